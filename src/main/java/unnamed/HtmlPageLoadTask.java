/*
 * Loads one HTML page off the UI thread, then either opens it in a new BaseActivity or puts a
 * matching detail view into a given container. The constructor shows a cancelable spinner at once.
 * doInBackground calls loadHtmlPage, which stores the result in the htmlPage field, and
 * onPostExecute reads that field rather than its argument. openMode chooses the outcome: 0 starts
 * the activity, 1 starts it for a result, and any negative value adds a view to container.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.LayoutRelative;
import cn.ralrotra.client2022818.view.CommodityDetailPageView;
import cn.ralrotra.client2022818.view.ContentShowView;
import cn.ralrotra.client2022818.view.PersonDetailPageView;
import cn.ralrotra.client2022818.view.WeiboDetailPageView;

/**
 * Works like ModulePageOpenTask for HTML pages. pageType picks both the loader used in the
 * background and the view used for in-container display.
 */
public final class HtmlPageLoadTask extends AsyncTask {
private ActionItem action;
private Context context;
private HtmlPageData htmlPage;
private int openMode;
private Intent intent;
private String param;
private InnerItem innerItem;
private LayoutRelative container;
private RelativeLayout.LayoutParams layoutParams;
private ProgressDialog progressDialog;

public HtmlPageLoadTask(Context context, ActionItem action, Intent intent, String param, int openMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
	this.context = context;
	this.action = action;
	// The intent argument is not kept; onPostExecute builds its own Intent after the load.
	this.intent = null;
	this.openMode = openMode;
	this.innerItem = innerItem;
	this.container = container;
	this.layoutParams = layoutParams;
	this.param = param;
	progressDialog = new ProgressDialog(context);
	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	progressDialog.setMessage(context.getString(R.string.please_wait));
	// Cancelling the dialog only hides it; no listener is set that stops the background load, so
	// onPostExecute still runs.
	progressDialog.setCancelable(true);
	progressDialog.setCanceledOnTouchOutside(true);
	progressDialog.show();
}

private HtmlPageData loadHtmlPage() {
	try {
		switch (action.pageType) {
		case 2://商品详细页
			// Detail page types 2, 3 and 301 ask for a fixed width of 200, with an empty sourceId,
			// optimisation flag 0 and a final true argument.
			htmlPage = AppLog.loadHtmlPage(context, action.zoneId, action.actionId, "", action.actionParam + param, 1, 0, "", "", 200, action, true);
			break;
		case 3://某一条微博的详细页
		case 301://个人详细页
			htmlPage = AppLog.loadHtmlPage(context, action.zoneId, action.actionId, "", action.actionParam + param, 1, 0, "", "", 200, action, true);
			break;
		default:
			DisplayMetrics displaymetrics = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			// Other types request the screen width minus a 40-pixel margin: a 1080-pixel display
			// gives 1040. The 280 fallback applies only when the display is exactly 40 pixels
			// wide.
			int width = displaymetrics.widthPixels - 40;
			if (width == 0)
				width = 280;
			// NoOptimize comes from the private htmlshow preferences and is 0 when it was never
			// stored.
			int noOptimize = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).getInt("NoOptimize", 0);
			htmlPage = AppLog.loadHtmlPage(context, action.zoneId, action.actionId, action.sourceId, action.actionParam + param, 1, noOptimize, "", "", width, action, false);
			break;
		}
	} catch (Exception e) {
		e.printStackTrace();
		// On failure htmlPage keeps what it held, normally null, and the error text is shown here
		// rather than in onPostExecute.
		progressDialog.dismiss();
		ActionLauncher.showMessage((Activity)context, e.getMessage(), null);
	}
	return htmlPage;
}

@Override
protected Object doInBackground(Object[] params) {
	return loadHtmlPage();
}

@Override
protected void onPostExecute(Object result) {
	// A null page means the load threw and was already reported; a page with a failed status shows
	// its own message.
	if (htmlPage == null || !htmlPage.status.success) {
		if (htmlPage != null)
			ActionLauncher.showMessage((Activity) context, htmlPage.status.message, htmlPage.status);
	} else {
		if (openMode >= 0) {
			intent = new Intent(context, BaseActivity.class);
			intent.putExtra("HtmlPageInfo", htmlPage);
			intent.putExtra("ActionItem", action);
			intent.putExtra("ZID", action.zoneId);
			intent.putExtra("ActionID", action.actionId);
			intent.putExtra("SourceID", action.sourceId);
			intent.putExtra("ActionParam", action.actionParam);
			intent.putExtra("InnerItem", innerItem);
			// Without keepHistory the page leaves no back-stack entry.
			if (!action.keepHistory)
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			// openMode values above 1 build the intent but start nothing.
			if (openMode == 0) {//打开新窗口
				context.startActivity(intent);
			} else if (openMode == 1) {
				((Activity) context).startActivityForResult(intent, 60234);
			}
		} else {//在父View中而不是新窗口显示页面
			// Case 0 shares the default branch, so any unlisted pageType is shown as a
			// ContentShowView. Only the weibo view is filled through bind instead of init.
			switch (action.pageType) {
			case 0://详细页
			default:
				ContentShowView contentShowView = new ContentShowView(context);
				contentShowView.setLayoutParams(layoutParams);
				contentShowView.init((BaseActivity) context, action, htmlPage);
				container.addView(contentShowView);
				break;
			case 2://商品
				CommodityDetailPageView commodityDetailPageView = new CommodityDetailPageView(context);
				commodityDetailPageView.setLayoutParams(layoutParams);
				commodityDetailPageView.init((BaseActivity) context, action, htmlPage);
				container.addView(commodityDetailPageView);
				break;
			case 3://微博
				WeiboDetailPageView weiboDetailPageView = new WeiboDetailPageView(context);
				weiboDetailPageView.setLayoutParams(layoutParams);
				weiboDetailPageView.bind((BaseActivity) context, action, htmlPage);
				container.addView(weiboDetailPageView);
				break;
			case 301://个人详细页
				PersonDetailPageView personDetailView = new PersonDetailPageView(context);
				personDetailView.setLayoutParams(layoutParams);
				personDetailView.init((BaseActivity) context, action, htmlPage);
				container.addView(personDetailView);
				break;
			}
		}
	}
	// This runs on every path, including failures, so the spinner goes away even when loadHtmlPage
	// already dismissed it.
	progressDialog.dismiss();
	super.onPostExecute(result);
}

}
