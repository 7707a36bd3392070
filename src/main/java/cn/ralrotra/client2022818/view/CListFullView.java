/*
 * Lists result rows and, while page is below pageCount, adds a trailing "more" row. bind seeds the
 * first page. prepareLoad advances page and marks loading, then loadRunnable fetches that page on
 * a background thread. The answer is posted back to the UI thread, where done rolls the page back
 * on error, marks the load complete and refreshes the adapter. loadComplete decides whether the
 * more row shows the arrow and count or a spinner.
 */
package cn.ralrotra.client2022818.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.ExpandListClickListener;
import unnamed.ListHolder;
import unnamed.ListInfo;
import unnamed.ResultListAdapter;

/**
 * A list of results (viewType 4) ending, while pages remain, in a "more" row (arrow and page count) whose tap
 * appends the next page.
 */
public class CListFullView extends LinearLayout {
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem item;
	private int page;
	private int pageCount;
	private boolean loadComplete;
	private boolean loading;
	private ArrayList items = new ArrayList();
	private Runnable loadRunnable = new Runnable() {
		public void run() {
			load();
		}
	};
	private RowAdapter adapter = new RowAdapter();

	public CListFullView(Context context) {
		super(context);
		inflate(context, R.layout.clist_full, this);
	}

	public void bind(BaseActivity activity, ActionItem item, ListInfo info) {
		this.activity = activity;
		this.item = item;
		this.page = 1;
		this.pageCount = info.paging.pageCount;
		// Starts complete, so the more row first shows its arrow and page count.
		this.loadComplete = true;
		this.items.addAll(info.resultItems);
		((ListView) findViewById(R.id.clist_list)).setAdapter(adapter);
		activity.applyResponse(info);
	}

	// Background: the next page; on failure the page number goes back.
	private void load() {
		try {
			// Fetches whatever page currently holds, so prepareLoad must advance it before this
			// runs.
			final ListInfo answer = AppLog.loadList(activity, item, "", page, 0, false);
			handler.post(new Runnable() {
				public void run() {
					if (answer.status.success) {
						items.addAll(answer.resultItems);
						pageCount = answer.paging.pageCount;
						activity.applyResponse(answer);
					}
					done(answer.status.success ? null : answer.status.message);
				}
			});
		} catch (final Exception e) {
			handler.post(new Runnable() {
				public void run() {
					done(e.getMessage());
				}
			});
		}
	}

	private void done(String error) {
		if (error != null) {
			// Rolls back so the next tap asks for the same page. For example, page 1 of 3 is
			// advanced to 2, the load fails, and the row shows 1/3 again.
			page--;
		}
		loadComplete = true;
		loading = false;
		adapter.notifyDataSetChanged();
		if (error != null) {
			new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.app_opentitle)
					.setMessage(error).setNegativeButton(R.string.app_cancel, null).show();
		}
	}

	private class RowAdapter extends BaseAdapter {
		public int getCount() {
			// With 20 items on page 1 of 3, the count is 21; on the last page there is no extra
			// row.
			return items.size() + (page < pageCount ? 1 : 0);
		}

		public Object getItem(int position) {
			return position < items.size() ? items.get(position) : null;
		}

		public long getItemId(int position) {
			return position;
		}

		public int getViewTypeCount() {
			return 2;
		}

		public int getItemViewType(int position) {
			// Two view types keep a recycled more row from being passed to bindRow, and a result
			// row from reaching the more branch.
			return position < items.size() ? 0 : 1;
		}

		public View getView(int position, View row, ViewGroup parent) {
			if (position < items.size()) {
				return ResultListAdapter.bindRow(activity, items.get(position), row);
			}
			if (row == null) {
				row = activity.getLayoutInflater().inflate(R.layout.clistfull_more, null);
				// The click listener is attached only when the row is inflated; a recycled more
				// row keeps the listener it already has.
				row.setOnClickListener(new ExpandListClickListener(new ListHolder(CListFullView.this)));
			}
			((TextView) row.findViewById(R.id.zhui_list_loadingcount))
					.setText(activity.getString(R.string.cweibodetail_morecomment) + " " + page + "/" + pageCount);
			// While a load runs, the arrow and count are hidden and only the loading container
			// shows.
			row.findViewById(R.id.zhui_list_arrow).setVisibility(loadComplete ? View.VISIBLE : View.GONE);
			row.findViewById(R.id.zhui_list_loadingcount).setVisibility(loadComplete ? View.VISIBLE : View.GONE);
			row.findViewById(R.id.clistfull_loading_container).setVisibility(loadComplete ? View.GONE : View.VISIBLE);
			return row;
		}
	}

	public static void setLoadComplete(CListFullView v, boolean complete) {
		v.loadComplete = complete;
	}

	public static void prepareLoad(CListFullView v) {
		v.page++;
		v.loading = true;
	}

	public static Runnable getLoadRunnable(CListFullView v) {
		return v.loadRunnable;
	}
}
