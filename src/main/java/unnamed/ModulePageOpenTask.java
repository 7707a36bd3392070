/*
 * Loads a module page in the background, then opens it in a BaseActivity or adds a ModulePageView
 * to a container. openMode works as in HtmlPageLoadTask: 0 starts an activity, 1 starts one for
 * result code 60234, and negative values embed the view. The loaded page is held in the modulePage
 * field, which onPostExecute reads instead of its result argument.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.LayoutRelative;
import cn.ralrotra.client2022818.view.ModulePageView;

public final class ModulePageOpenTask extends AsyncTask {
private ActionItem action;
private Context context;
private ModulePageData modulePage;
private int openMode;
private Intent intent;
private String param;
private InnerItem innerItem;
private LayoutRelative container;
private RelativeLayout.LayoutParams layoutParams;
private ProgressDialog progressDialog;

public ModulePageOpenTask(Context context, ActionItem action, Intent intent, String param, int openMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
	this.context = context;
	this.action = action;
	// The passed intent is ignored; a fresh one is built after loading.
	this.intent = null;
	this.openMode = openMode;
	this.innerItem = innerItem;
	this.container = container;
	this.layoutParams = layoutParams;
	this.param = param;
	progressDialog = new ProgressDialog(context);
	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	progressDialog.setMessage(context.getString(R.string.please_wait));
	progressDialog.setCancelable(true);
	progressDialog.setCanceledOnTouchOutside(true);
	progressDialog.show();
}

private ModulePageData loadPage() {
	try {
		// The request parameter is actionParam with param appended by string concatenation, so a
		// null param adds the text "null".
		modulePage = AppLog.loadModulePage(context, action, action.actionParam + param);
	} catch (Exception e) {
		e.printStackTrace();
		// A failure leaves modulePage null and reports the exception message here, so
		// onPostExecute adds nothing more.
		progressDialog.dismiss();
		ActionLauncher.showMessage((Activity)context, e.getMessage(), null);
	}
	return modulePage;
}

@Override
protected Object doInBackground(Object[] params) {
	return loadPage();
}

@Override
protected void onPostExecute(Object result) {
	if (modulePage == null || !modulePage.status.success) {
		if (modulePage != null)
			ActionLauncher.showMessage((Activity) context, modulePage.status.message, modulePage.status);
	} else {
		if (openMode >= 0) {
			intent = new Intent(context, BaseActivity.class);
			// The loaded page goes under the ModulePage key, where HtmlPageLoadTask uses
			// HtmlPageInfo.
			intent.putExtra("ModulePage", modulePage);
			intent.putExtra("ActionItem", action);
			intent.putExtra("ZID", action.zoneId);
			intent.putExtra("ActionID", action.actionId);
			intent.putExtra("SourceID", action.sourceId);
			intent.putExtra("ActionParam", action.actionParam);
			intent.putExtra("InnerItem", innerItem);
			// Without keepHistory the page leaves no back-stack entry.
			if (!action.keepHistory)
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			if (openMode == 0) {
				context.startActivity(intent);
			} else if (openMode == 1) {
				((Activity) context).startActivityForResult(intent, 60234);
			}
		} else {//在父View中而不是新窗口显示页面
			ModulePageView modulePageView = new ModulePageView(context);
			modulePageView.setLayoutParams(layoutParams);
			modulePageView.init((BaseActivity) context, action, modulePage);
			container.addView(modulePageView);
		}
	}
	// This is reached on every path, even after loadPage has already dismissed the dialog.
	progressDialog.dismiss();
	super.onPostExecute(result);
}

}
