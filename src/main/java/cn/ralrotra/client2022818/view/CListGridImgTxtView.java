/*
 * A two-column grid of image-and-title cells built from the result items of a ListInfo. bind()
 * shows the first page and gives the activity resume and refresh callbacks. The listener and
 * callback objects it installs reach the paging state (page, loading, clearItems,
 * lastScrollPosition) and loadTask through the static accessors. load() runs off the UI thread and
 * posts back to the handler, which dismisses the progress dialog, clears loading and either shows
 * an error or merges the answer into items and notifies the adapter.
 */
package cn.ralrotra.client2022818.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.GridImageClickListener;
import unnamed.GridImgTxtCallbackImpl;
import unnamed.GridImgTxtRefreshImpl;
import unnamed.GridScrollListener;
import unnamed.ListInfo;
import unnamed.ResultItem;

/**
 * A grid of image and title cells (viewType 3); scrolling to the end loads the next page, reload() page 1, a
 * cell opens its result.
 */
public class CListGridImgTxtView extends LinearLayout {
	/**
	 * Cells are square with a side of screenWidth / COLUMNS, so a 720-pixel screen gives 360-pixel
	 * cells.
	 */
	private static final int COLUMNS = 2;
	/**
	 * Created on the constructing thread, so the Runnables that load() posts run on that thread's
	 * looper and change items and the adapter there.
	 */
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem request;
	/**
	 * A 1-based page number that is passed to loadList; bind and refresh set it to 1 and nextPage
	 * advances it.
	 */
	private int page;
	private ListInfo result;
	/**
	 * Set while a background load runs and cleared in the posted callback, so refresh() starts no
	 * second load meanwhile.
	 */
	private boolean loading;
	/**
	 * When true, the next successful answer clears items before adding. Nothing here resets it
	 * after a load, so it stays set until setClearItems changes it.
	 */
	private boolean clearItems;
	private int lastScrollPosition;
	private int cellSize;
	/**
	 * A raw list of ResultItem objects backing CellAdapter; each successful load adds one page to
	 * it.
	 */
	private ArrayList items = new ArrayList();
	private ProgressDialog progressDialog;
	private Runnable loadTask = new Runnable() {
		public void run() {
			load();
		}
	};
	private GridView gridView;
	private CellAdapter adapter = new CellAdapter();

	public CListGridImgTxtView(Context context) {
		super(context);
		inflate(context, R.layout.clist_imgtxt, this);
		gridView = (GridView) findViewById(R.id.clist_grid);
	}

	/**
	 * Must run before the view is used, because the adapter, the dialog and activity come from
	 * here; info's items are appended to whatever items already holds.
	 */
	public void bind(BaseActivity activity, ActionItem item, ListInfo info) {
		this.activity = activity;
		this.request = item;
		this.page = 1;
		this.result = info;
		this.lastScrollPosition = -1;
		// Integer division drops the remainder, so a 721-pixel screen still gives 360-pixel cells.
		this.cellSize = activity.screenWidth / COLUMNS;
		this.items.addAll(info.resultItems);
		this.progressDialog = AppLog.newProgressDialog(activity);
		gridView.setNumColumns(COLUMNS);
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(new GridScrollListener(this));
		activity.setResumeListener(new GridImgTxtCallbackImpl(this));
		activity.setRefreshListener(new GridImgTxtRefreshImpl(this));
		activity.applyResponse(info);
	}

	// Background: the current page; the answer replaces (clearItems) or extends the cells.
	private void load() {
		// Set on the background thread itself, not by the caller.
		loading = true;
		try {
			// Blocks this thread and uses page as it is at call time.
			final ListInfo answer = AppLog.loadList(activity, request, "", page, 0, false);
			handler.post(new Runnable() {
				public void run() {
					progressDialog.dismiss();
					loading = false;
					// On a failed status, items and result keep their old values.
					if (!answer.status.success) {
						showError(answer.status.message);
						return;
					}
					// Replaced so that getPageCount reads the paging of the latest answer.
					result = answer;
					if (clearItems) {
						items.clear();
					}
					items.addAll(answer.resultItems);
					adapter.notifyDataSetChanged();
					activity.applyResponse(answer);
				}
			});
		} catch (final Exception e) {
			handler.post(new Runnable() {
				public void run() {
					progressDialog.dismiss();
					loading = false;
					showError(e.getMessage());
				}
			});
		}
	}

	private void showError(String message) {
		// The cancel button has a null listener, so it only closes the dialog.
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.app_opentitle)
				.setMessage(message).setNegativeButton(R.string.app_cancel, null).show();
	}

	/**
	 * Positions are indexes into items, and each item id is simply its position.
	 */
	private class CellAdapter extends BaseAdapter {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled cell gets its size, image, title and click listener set again, so it shows
		 * none of its previous item.
		 */
		public View getView(int position, View cell, ViewGroup parent) {
			if (cell == null) {
				cell = activity.getLayoutInflater().inflate(R.layout.clist_imgtxt_cell, null);
			}
			ResultItem item = (ResultItem) items.get(position);
			ImageView image = (ImageView) cell.findViewById(R.id.imgtxt_image);
			image.setLayoutParams(new LinearLayout.LayoutParams(cellSize, cellSize));
			// Requests the image at a URL resized to the cell's square size.
			activity.imageLoader.loadImage(activity, AppLog.getResizedImageUrl(activity, item.imageUrl, cellSize, cellSize),
					image, activity.defaultImage, 0, 0, null, 0);
			((TextView) cell.findViewById(R.id.imgtxt_title)).setText(item.title);
			cell.setOnClickListener(new GridImageClickListener(activity, item));
			return cell;
		}
	}

	public static BaseActivity getActivity(CListGridImgTxtView v) {
		return v.activity;
	}

	public static ListInfo getResult(CListGridImgTxtView v) {
		return v.result;
	}

	public static int getLastScrollPosition(CListGridImgTxtView v) {
		return v.lastScrollPosition;
	}

	public static void setLastScrollPosition(CListGridImgTxtView v, int position) {
		v.lastScrollPosition = position;
	}

	public static int getPage(CListGridImgTxtView v) {
		return v.page;
	}

	public static void nextPage(CListGridImgTxtView v) {
		v.page++;
	}

	public static int getPageCount(CListGridImgTxtView v) {
		// Reads the paging of the last successful answer, or of the ListInfo passed to bind.
		return v.result.paging.pageCount;
	}

	public static boolean isLoading(CListGridImgTxtView v) {
		return v.loading;
	}

	public static void setClearItems(CListGridImgTxtView v, boolean clear) {
		v.clearItems = clear;
	}

	public static ProgressDialog getProgressDialog(CListGridImgTxtView v) {
		return v.progressDialog;
	}

	public static Runnable getLoadTask(CListGridImgTxtView v) {
		return v.loadTask;
	}

	/** Page 1 again, unless a load runs. */
	public static void refresh(CListGridImgTxtView v) {
		if (v.loading) {
			return;
		}
		v.page = 1;
		// With clearItems set, the page-1 answer replaces the cells instead of being appended.
		v.clearItems = true;
		v.lastScrollPosition = -1;
		// Shown on the calling thread; the callback that load() posts dismisses it.
		v.progressDialog.show();
		new Thread(v.loadTask).start();
	}
}
