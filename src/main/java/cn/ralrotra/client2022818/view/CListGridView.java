/*
 * A three-column image grid under a channel bar. bind() stores a copy of the item as the request,
 * keeps the item itself as the selected channel, creates the progress dialog and GridLoadTask, and
 * runs GridRefresher straight away to render the first result. The load task, refresher and
 * listeners share this view's state through the static accessors, and showResult posts a new
 * GridRefresher to the handler. A channel change goes through setSelectedChannel and then
 * reloadChannel, which starts page 1 of that channel on a new thread with clearItems set.
 */
package cn.ralrotra.client2022818.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;

import java.util.ArrayList;

import unnamed.ResponseStatus;
import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.GridItemClickListener;
import unnamed.GridLoadTask;
import unnamed.GridRefresher;
import unnamed.GridTextAdapter;
import unnamed.ListInfo;

/**
 * An image grid (viewType 1) under a channel bar: square result images (a tap opens the result) or image
 * items (a tap shows the item's children); a channel tap loads that channel.
 */
public class CListGridView extends LinearLayout {
	/**
	 * The cell side is screenWidth / 3, so a 1080-pixel screen gives 360-pixel cells.
	 */
	private static final int COLUMNS = 3;
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem request;
	/**
	 * Set to false by bind and only read through getExtraParams.
	 */
	private boolean extraParams;
	private int page;
	private ListInfo result;
	/**
	 * Set to true by bind; other code changes it through setFirstLoad.
	 */
	private boolean firstLoad;
	private boolean loading;
	private boolean clearItems;
	private ProgressDialog progressDialog;
	private Runnable loadTask;
	private ArrayList resultItems = new ArrayList();
	private ArrayList imageItems = new ArrayList();
	/**
	 * Starts empty; initChannels replaces it, and updateChannels replaces it with a non-empty
	 * list.
	 */
	private ArrayList channels = new ArrayList();
	private ActionItem selectedChannel;
	/**
	 * An index into channels. indexOf gives 0 when nothing matches, but setSelectedChannel gives
	 * -1 for a channel that is not in the list.
	 */
	private int selectedIndex;
	private int cellSize;
	private GridView channelBar;
	private GridView gridView;

	public CListGridView(Context context) {
		super(context);
		inflate(context, R.layout.clist_grid, this);
		channelBar = (GridView) findViewById(R.id.clist_channels);
		gridView = (GridView) findViewById(R.id.clist_grid);
	}

	public void bind(BaseActivity activity, ActionItem item, ListInfo info) {
		this.activity = activity;
		// request holds item.copy() while selectedChannel keeps the item itself; reloadChannel
		// makes a copy of the chosen channel in the same way.
		this.request = item.copy();
		this.selectedChannel = item;
		this.extraParams = false;
		this.page = 1;
		this.result = info;
		this.firstLoad = true;
		this.cellSize = activity.screenWidth / COLUMNS;
		gridView.setNumColumns(COLUMNS);
		this.progressDialog = AppLog.newProgressDialog(activity);
		this.loadTask = new GridLoadTask(this);
		// Runs synchronously on the thread calling bind rather than being posted.
		new GridRefresher(this).run();
	}

	/** The index of the channel with the selected channel's zone and action id, else 0. */
	static int indexOf(ArrayList channels, ActionItem selected) {
		// A null selection ends the loop at once and gives 0. With channels [(zone 1, action 3),
		// (zone 2, action 5)] and a selection of zone 2 and action 5, the result is 1.
		for (int i = 0; selected != null && i < channels.size(); i++) {
			ActionItem c = (ActionItem) channels.get(i);
			if (c.zoneId == selected.zoneId && c.actionId == selected.actionId) {
				return i;
			}
		}
		return 0;
	}

	/** Sets the channel bar: one cell per channel, hidden without channels. */
	static void showChannels(GridView bar, ArrayList channels, android.widget.ListAdapter adapter) {
		bar.setVisibility(channels.size() == 0 ? View.GONE : View.VISIBLE);
		// Every channel sits in one row. Math.max keeps the count at least 1, so an empty list
		// still sets one column.
		bar.setNumColumns(Math.max(channels.size(), 1));
		bar.setAdapter(adapter);
	}

	public void initChannels(ArrayList channels) {
		this.channels = channels;
		this.selectedIndex = indexOf(channels, selectedChannel);
		showChannels(channelBar, channels, new GridTextAdapter(this, channels));
	}

	/**
	 * The listener gets the same items array that the dialog lists, so a tapped index maps to its
	 * entry. An exception while building or showing the dialog is printed and no dialog appears.
	 */
	public void showStatusDialog(BaseActivity activity, ResponseStatus status) {
		CharSequence[] items = status.menuItems(activity);
		try {
			new AlertDialog.Builder(activity).setIcon(R.drawable.icon)
					.setTitle(activity.getString(R.string.app_opentitle) + ":" + status.message)
					.setItems(items, new GridItemClickListener(this, status, activity, items)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static BaseActivity getActivity(CListGridView g) {
		return g.activity;
	}

	public static ActionItem getRequest(CListGridView g) {
		return g.request;
	}

	public static boolean getExtraParams(CListGridView g) {
		return g.extraParams;
	}

	public static int getPage(CListGridView g) {
		return g.page;
	}

	public static void setPage(CListGridView g, int page) {
		g.page = page;
	}

	public static ListInfo getResult(CListGridView g) {
		return g.result;
	}

	public static void setResult(CListGridView g, ListInfo info) {
		g.result = info;
	}

	public static void setFirstLoad(CListGridView g, boolean firstLoad) {
		g.firstLoad = firstLoad;
	}

	public static void setLoading(CListGridView g, boolean loading) {
		g.loading = loading;
	}

	public static Handler getHandler(CListGridView g) {
		return g.handler;
	}

	public static ProgressDialog getProgressDialog(CListGridView g) {
		return g.progressDialog;
	}

	public static Runnable getLoadTask(CListGridView g) {
		return g.loadTask;
	}

	/**
	 * Posting lets the load thread call this; the refresher then runs on the handler's thread.
	 */
	public static void showResult(CListGridView g) {
		g.handler.post(new GridRefresher(g));
	}

	public static boolean isClearItems(CListGridView g) {
		return g.clearItems;
	}

	public static void setClearItems(CListGridView g, boolean clear) {
		g.clearItems = clear;
	}

	public static ArrayList getResultItems(CListGridView g) {
		return g.resultItems;
	}

	public static ArrayList getImageItems(CListGridView g) {
		return g.imageItems;
	}

	public static GridView getGridView(CListGridView g) {
		return g.gridView;
	}

	public static int getCellSize(CListGridView g) {
		return g.cellSize;
	}

	/** Later pages bring the same channels: the bar shows the new list, the selection stays. */
	public static void updateChannels(CListGridView g, ArrayList channels) {
		// An empty list is ignored, so the bar keeps its previous channels, and selectedIndex is
		// never recomputed here.
		if (channels.size() > 0) {
			g.channels = channels;
			showChannels(g.channelBar, channels, new GridTextAdapter(g, channels));
		}
	}

	public static int getSelectedIndex(CListGridView g) {
		return g.selectedIndex;
	}

	public static void setSelectedChannel(CListGridView g, ActionItem channel) {
		g.selectedChannel = channel;
		// ArrayList.indexOf compares by equals, unlike indexOf above, which matches by zone and
		// action ids.
		g.selectedIndex = g.channels.indexOf(channel);
	}

	/** Page 1 of the selected channel replaces the grid. */
	public static void reloadChannel(CListGridView g) {
		g.request = g.selectedChannel.copy();
		g.page = 1;
		// With clearItems set, page 1 replaces the grid; the channel bar's adapter is then told to
		// redraw the new selection.
		g.clearItems = true;
		((GridTextAdapter) g.channelBar.getAdapter()).notifyDataSetChanged();
		g.progressDialog.show();
		// The dialog is shown before the load thread starts.
		new Thread(g.loadTask).start();
	}
}
