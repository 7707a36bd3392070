package cn.ralrotra.client2022818.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.ModulePageLayout;
import cn.ralrotra.client2022818.component.MyScrollView;


import unnamed.ResponseStatus;
import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.RefreshCallback;
import unnamed.ModulePageData;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageLoadTask;
import unnamed.ModulePageRefreshTask;

/**
 * A module page: the page data shown natively by ModulePageLayout, or as HTML in the WebView. The
 * view is its activity's refresh hook; a refresh reloads the page through ModulePageLoadTask.
 */
public class ModulePageView extends LinearLayout implements RefreshCallback {

	private BaseActivity activity;
	private ActionItem actionItem;
	private String actionParam;
	private ModulePageData pageInfo;
	private volatile boolean loading;
	private Handler handler = new Handler();
	private ProgressDialog progressDialog;
	private WebView webView;
	private MyScrollView contentLayout;
	private ModulePageLayout contentBuilder;
	private ModulePageLoadTask loadTask = new ModulePageLoadTask(this);
	private ModulePageRefreshTask refreshTask = new ModulePageRefreshTask(this);

	public ModulePageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.module_page, this);
	}

	/**
	 * Shows the page data (never null) and registers the view as the activity's refresh hook.
	 */
	public void init(BaseActivity activity, ActionItem action, ModulePageData page) {
		this.activity = activity;
		this.actionItem = action;
		this.actionParam = action.actionParam;
		this.webView = (WebView) findViewById(R.id.module_webview);
		this.contentLayout = (MyScrollView) findViewById(R.id.module_scroll);
		this.contentBuilder = (ModulePageLayout) findViewById(R.id.module_layout);
		this.progressDialog = AppLog.newProgressDialog(activity);
		this.pageInfo = page;
		this.loading = true;
		refreshView(this);
		activity.setRefreshListener(this);
	}

	@Override
	public void onRefresh() {
		if (!this.loading) {
			this.progressDialog.show();
			new Thread(this.loadTask).start();
		}
	}

	/**
	 * Shows a refused load: the status actions, then retry (unless noRetry), then cancel.
	 */
	public void showActionMenu(Context ctx, ResponseStatus status) {
		// The load task leaves loading set after a refused status; the retry entry needs it clear.
		this.loading = false;
		this.progressDialog.dismiss();
		CharSequence[] items = status.menuItems(ctx);
		try {
			new AlertDialog.Builder(ctx).setTitle(ctx.getString(R.string.app_opentitle) + ":" + status.message)
					.setIcon(R.drawable.icon).setItems(items, new ModulePageItemClickListener(this, status, ctx, items))
					.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isLoading(ModulePageView v) {
		return v.loading;
	}

	public static void setLoading(ModulePageView v, boolean b) {
		v.loading = b;
	}

	public static ModulePageData getPageInfo(ModulePageView v) {
		return v.pageInfo;
	}

	public static void setPageInfo(ModulePageView v, ModulePageData d) {
		v.pageInfo = d;
	}

	public static BaseActivity getActivity(ModulePageView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(ModulePageView v) {
		return v.actionItem;
	}

	public static String getActionParam(ModulePageView v) {
		return v.actionParam;
	}

	public static Handler getMainHandler(ModulePageView v) {
		return v.handler;
	}

	/** May be called off the UI thread: the refresh runs on the view's handler. */
	public static void refreshView(ModulePageView v) {
		v.handler.post(v.refreshTask);
	}

	public static ProgressDialog getProgressDialog(ModulePageView v) {
		return v.progressDialog;
	}

	public static Runnable getLoadTask(ModulePageView v) {
		return v.loadTask;
	}

	public static WebView getWebView(ModulePageView v) {
		return v.webView;
	}

	public static View getContentLayout(ModulePageView v) {
		return v.contentLayout;
	}

	public static ModulePageLayout getContentBuilder(ModulePageView v) {
		return v.contentBuilder;
	}

	public static void finishRefresh(ModulePageView v) {
		v.loading = false;
		if (v.progressDialog.isShowing()) {
			v.progressDialog.dismiss();
		}
	}
}
