/*
 * A paged list with a header text and an empty-state text. bind() stores the item and the first
 * ListInfo, creates CListLoadTask, installs the scroll listener and the resume and refresh
 * callbacks, and runs CListUpdateTask straight away to render the rows. Those helpers read and
 * write loading, refreshing, cancelled, page, response and lastScrollPosition through the static
 * accessors. postUpdate runs another update on the handler. refreshList resets the page and scroll
 * position, sets refreshing and starts the load task on a new thread.
 */
package cn.ralrotra.client2022818.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;

import java.util.ArrayList;

import unnamed.ResponseStatus;
import unnamed.ActionItem;
import unnamed.CListResumeCallback;
import unnamed.CListItemClickListener;
import unnamed.CListRefreshCallback;
import unnamed.CListLoadTask;
import unnamed.CListScrollListener;
import unnamed.CListUpdateTask;
import unnamed.ListInfo;

/**
 * A paged list (viewType 5, 6 and the others): header, rows and a "more" row; scrolling to the end loads the
 * next page, reload() page 1.
 */
public class CListView extends LinearLayout {
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem item;
	/**
	 * Set to false by bind and only read through getEntry.
	 */
	private boolean entry;
	private TextView headerView;
	private TextView emptyView;
	private ListView listView;
	/**
	 * Both lists start empty and are filled by other code through getResultItems and
	 * getImageItems.
	 */
	private ArrayList resultItems = new ArrayList();
	private ArrayList imageItems = new ArrayList();
	private Runnable loadTask;
	/**
	 * A 1-based page number; bind and refreshList set it to 1 and nextPage advances it.
	 */
	private int page;
	/**
	 * The latest ListInfo; getPageCount reads its paging.
	 */
	private ListInfo response;
	private boolean loading;
	/**
	 * Set by refreshList and cleared here only through setRefreshing.
	 */
	private boolean refreshing;
	/**
	 * Only written through setCancelled; this class never reads it.
	 */
	private boolean cancelled;
	/**
	 * -1 after bind and after each refreshList.
	 */
	private int lastScrollPosition;

	public CListView(Context context) {
		super(context);
		inflate(context, R.layout.clist_view, this);
		headerView = (TextView) findViewById(R.id.clist_header);
		emptyView = (TextView) findViewById(R.id.clist_empty);
		listView = (ListView) findViewById(R.id.clist_list);
	}

	public void bind(BaseActivity activity, ActionItem item, ListInfo info) {
		this.activity = activity;
		this.item = item;
		this.entry = false;
		this.page = 1;
		this.lastScrollPosition = -1;
		this.response = info;
		this.loadTask = new CListLoadTask(this);
		listView.setOnScrollListener(new CListScrollListener(this));
		activity.setResumeListener(new CListResumeCallback(this));
		activity.setRefreshListener(new CListRefreshCallback(this));
		// Runs synchronously on the thread calling bind, rendering info before bind returns.
		new CListUpdateTask(this).run();
	}

	/** The header above the rows, and as the text of the list while it has no rows. */
	public void showEmptyView(String header) {
		// updateHeader also hides the header when the text is null or empty.
		updateHeader(this, header);
		emptyView.setText(header);
		// The ListView shows emptyView only while its adapter has no items.
		listView.setEmptyView(emptyView);
	}

	public void showStatusDialog(BaseActivity activity, ResponseStatus status) {
		// The listener gets the same items array as the dialog, so a tapped index maps to its
		// entry; an exception while showing is printed and no dialog appears.
		CharSequence[] items = status.menuItems(activity);
		try {
			new AlertDialog.Builder(activity).setIcon(R.drawable.icon)
					.setTitle(activity.getString(R.string.app_opentitle) + ":" + status.message)
					.setItems(items, new CListItemClickListener(this, status, activity, items)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static BaseActivity getActivity(CListView v) {
		return v.activity;
	}

	/**
	 * Returns the ActionItem passed to bind.
	 */
	public static ActionItem getUrl(CListView v) {
		return v.item;
	}

	public static boolean getEntry(CListView v) {
		return v.entry;
	}

	public static Handler getHandler(CListView v) {
		return v.handler;
	}

	public static ArrayList getResultItems(CListView v) {
		return v.resultItems;
	}

	public static ArrayList getImageItems(CListView v) {
		return v.imageItems;
	}

	public static ListView getListView(CListView v) {
		return v.listView;
	}

	public static Runnable getLoadTask(CListView v) {
		return v.loadTask;
	}

	public static int getPage(CListView v) {
		return v.page;
	}

	public static void nextPage(CListView v) {
		v.page++;
	}

	public static int getPageCount(CListView v) {
		return v.response.paging.pageCount;
	}

	public static ListInfo getResponse(CListView v) {
		return v.response;
	}

	public static void setResponse(CListView v, ListInfo info) {
		v.response = info;
	}

	public static boolean isLoading(CListView v) {
		return v.loading;
	}

	public static void setLoading(CListView v, boolean b) {
		v.loading = b;
	}

	public static boolean isRefreshing(CListView v) {
		return v.refreshing;
	}

	public static void setRefreshing(CListView v, boolean b) {
		v.refreshing = b;
	}

	public static void setCancelled(CListView v, boolean b) {
		v.cancelled = b;
	}

	public static int getLastScrollPosition(CListView v) {
		return v.lastScrollPosition;
	}

	public static void setLastScrollPosition(CListView v, int position) {
		v.lastScrollPosition = position;
	}

	/**
	 * Posting lets the load thread call this; the update then runs on the handler's thread.
	 */
	public static void postUpdate(CListView v) {
		v.handler.post(new CListUpdateTask(v));
	}

	/** Page 1 again, unless a load runs; the update replaces the rows. */
	public static void refreshList(CListView v, BaseActivity activity) {
		if (v.loading) {
			return;
		}
		// Set before the thread starts; unlike the grid views, no progress dialog is shown here.
		v.refreshing = true;
		v.page = 1;
		v.lastScrollPosition = -1;
		new Thread(v.loadTask).start();
	}

	public static void updateHeader(CListView v, String header) {
		v.headerView.setText(header);
		// A null or "" header is GONE, while "News" shows.
		v.headerView.setVisibility(header == null || header.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
