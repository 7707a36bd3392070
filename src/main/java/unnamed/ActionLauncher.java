/*
 * Routes an ActionItem to a screen, a background task or another app. openAction, runAction and
 * openActionWithContext all end in launchAction, except action type 4. runAction hands type 4 to
 * an ActionRunTask on its own thread and shows a cancelable spinner meanwhile. launchAction checks
 * pageCount first, then the task types 1–3, and then builds an Intent for the remaining types and
 * fills its extras.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.ImageViewerActivity;
import cn.ralrotra.client2022818.MyApplication;
import cn.ralrotra.client2022818.PaylistActivity;
import cn.ralrotra.client2022818.R;

import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

// 统一动作执行；所有添加新的动作执行请通过该类来执行
public final class ActionLauncher {
	
	/**
	 * Created when the class is first loaded, so it posts to the looper of the thread that first
	 * touches ActionLauncher; showMessage relies on it to show dialogs from worker threads.
	 */
	static Handler mainHandler = new Handler();
	
	// 动作执行
	// activity: 当前的Context
	// actionItem：要执行的ActionItem
	// pagedUrlSuffix：追加到动作参数后的后缀
	// activityMode：0为startActivity，1为startActivityForResult
	private static void launchAction(final Context activity, ActionItem actionItem, String pagedUrlSuffix, final int activityMode, InnerItem innerItem)
	{
		//分页处理
		if (actionItem.pageCount > 0)
		{
			// Paging wins over actionType: an item of type 11 with pageCount 2 opens through
			// ModulePageOpenTask and never reaches the Intent switch below.
			ModulePageOpenTask moduleLoadTask = new ModulePageOpenTask(activity, actionItem, null, pagedUrlSuffix, activityMode, innerItem, null, null);
			moduleLoadTask.execute();
			
			return;
		}
			
		// Types 1, 2 and 3 each start their own async task and return here, so the Intent extras
		// and flags set further down never apply to them.
		switch (actionItem.actionType) {
			// 打开二级列表
			case 1:{
				ListLoadTask listLoad = new ListLoadTask(activity, actionItem, null, pagedUrlSuffix, activityMode, innerItem, null, null);
				listLoad.execute();
			
				return;
			}
			
			// 打开二级卡片
			case 2:{
				HtmlPageLoadTask webLoad = new HtmlPageLoadTask(activity, actionItem, null, pagedUrlSuffix, activityMode, innerItem, null, null);
				webLoad.execute();
				
				return;
			}
			
			// 接口调用
			case 3:{
				ApiFormLoadTask typeThree = new ApiFormLoadTask(activity, actionItem, null, pagedUrlSuffix, 0, activityMode, innerItem, null, null);
				typeThree.execute();
			
				return;
			}
		}
		
		// 主Intent
		Intent intent = null;
		// 是否向目标Activity传递动作参数
		boolean passParams = false;
		
		// Any type not listed here leaves intent null, and nothing is launched; type 16 does this
		// explicitly.
		switch (actionItem.actionType) {
		// 图文详情
		case 11:
			intent = new Intent(activity, ImageViewerActivity.class);
			passParams = true;
			break;
		case 10:
			intent = new Intent(activity, BaseActivity.class);
			passParams = true;
			break;
		// 包名ID
		case 14:
			String packageName;
			
			// Removes every occurrence of the literal marker, e.g. "&PackageID=com.example.app"
			// becomes "com.example.app".
			packageName = actionItem.actionParam.replace("&PackageID=", "");
			
			intent = new Intent("android.intent.action.MAIN", null);
			intent.addCategory("android.intent.category.LAUNCHER");
			
			AppLog.debug("CheckNewService", packageName);
			
			// 查询所有可启动的应用程序 
			List<ResolveInfo> apps = activity.getPackageManager().queryIntentActivities(intent, 0);
			String className = "";
			
			for (int i = 0; i < apps.size(); ++i) {
				AppLog.debug("CheckNewService", apps.get(i).activityInfo.packageName);
				
				if (apps.get(i).activityInfo.packageName.equals(packageName)) {
					className = apps.get(i).activityInfo.name;
					
					break;
				}
			}
			
			// If no launchable activity matched, it falls back to BaseActivity with the action's
			// parameters, so the user still gets a screen.
			if (className.equals("")) {
				intent = new Intent(activity, BaseActivity.class);
				passParams = true;
			}
			else {
				// An explicit component in the other app; passParams is false, so none of this
				// item's parameter extras are sent there.
				intent = new Intent();
				intent.setClassName(packageName, className);
				
				passParams = false;
			}
			
			break;
		// 支付
		case 15: {
			intent = new Intent(activity, PaylistActivity.class);
			
			Bundle bundle = new Bundle();
			// The later putExtra("ActionItem", act) uses the same key, so PaylistActivity ends up
			// with the copy that has the suffix appended, not this original.
			bundle.putSerializable("ActionItem", actionItem);
			intent.putExtras(bundle);
			passParams = true;
			
			break;
		}
		case 16:
			break;
		// 发出Dial
		case 100:
			// sourceId is used as the number; ACTION_DIAL opens the dialer with it filled in and
			// places no call.
			Uri uri = Uri.parse("tel:" + actionItem.sourceId);
			
			intent = new Intent(Intent.ACTION_DIAL, uri);
			passParams = false;
			
			break;
		// 以ACTION_VIEW打开数据
		case 101:
		case 102:
			// Types 101 and 102 both hand sourceId to the system as a URI and let it choose the
			// viewer.
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(actionItem.sourceId));
			passParams = false;
			
			break;
		// 二维码扫描
		case 103: {
			intent = new Intent(activity, CaptureActivity.class);
			
			Bundle bundle = new Bundle();
			bundle.putSerializable("ActionItem", actionItem);
			intent.putExtras(bundle);
			passParams = true;
			
			break;
		}
		// 分享： 微信 / 微信朋友圈
		case 104:
		case 105:
			// The installation check runs only when wxApi is non-null; with a null wxApi the share
			// task still starts.
			if (MyApplication.wxApi != null) {
				if (!MyApplication.wxApi.isWXAppInstalled()) {
					showMessage((Activity)activity, activity.getString(R.string.need_wxinstalled), null);
					
					return;
				}
			}
			
			// The final flag is true only for type 105, which is how the task tells the two share
			// targets apart.
			WeChatShareTask task = new WeChatShareTask(actionItem.imageUrl, actionItem.sourceId, actionItem.description, actionItem.title, actionItem.actionType == 105);
		
			task.execute();
			
			return;
		}
				
		if (intent != null) {
			// InnerItem is attached to every Intent that reaches this point, including dial, view
			// and external-app launches.
			intent.putExtra("InnerItem", innerItem);
			
			if (passParams) {
				// 处理参数
				ActionItem act = actionItem.copy();
				
				// The copy carries the paged parameter, e.g. "id=5" with suffix "&page=2" gives
				// "id=5&page=2", while the "ActionParam" extra below keeps the caller's unsuffixed
				// "id=5".
				act.actionParam = actionItem.actionParam + pagedUrlSuffix;

				intent.putExtra("ActionItem", act);
				intent.putExtra("ZID", actionItem.zoneId);
				intent.putExtra("ActionID", actionItem.actionId);
				intent.putExtra("SourceID", actionItem.sourceId);
				intent.putExtra("ActionParam", actionItem.actionParam);
				
				if (!actionItem.keepHistory) {
					// 不保留在历史记录中
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				}
				
				if (actionItem.logged) {
				}
			}
			else {
				// 这些数据不允许到其他Activity
				intent.setFlags(10239);
			}
			
			// Mode 0 uses startActivity and mode 1 uses startActivityForResult with request code
			// 60234; any other mode builds the Intent but launches nothing.
			if (activityMode == 0) {
				activity.startActivity(intent);
			}
			else if (activityMode == 1) {
				((Activity)activity).startActivityForResult(intent, 60234);
			}
			
		}
	}
	
	// 动作请求
	public static int openAction(Activity activity, ActionItem actionItem, InnerItem innerItem)
	{
		// Same as runAction with an empty page suffix and no type-4 parameters.
		return runAction(activity, actionItem, "", null, innerItem);
	}
	
	/**
	 * Calls launchAction directly in mode 0, because a plain Context cannot receive results; type
	 * 4 therefore matches no case and launches nothing. It always returns 0.
	 */
	public static int openActionWithContext(Context context, ActionItem actionItem, InnerItem innerItem)
	{
		launchAction(context, actionItem, "", 0, innerItem);
		
		return 0;
	}
	
	// 动作请求
	// activity: 当前的Activity
	// actionItem：要执行的ActionItem
	// params：动作类型为4时使用的参数
	public static int runAction(Activity activity, ActionItem actionItem, String pagedUrlSuffix, ActionParam[] params, InnerItem innerItem)
	{
		// Every type except 4 is launched in result mode 1.
		if (actionItem.actionType != 4)
		{
			launchAction(activity, actionItem, pagedUrlSuffix, 1, innerItem);
		}
		else if (actionItem.actionType == 4) // 动作类型4在后台线程中执行，并显示等待对话框
		{
			// The dialog is passed to ActionRunTask together with the parameters; the user can
			// dismiss it with back or a touch outside.
			ProgressDialog progressDialog = new ProgressDialog(activity);
			
			progressDialog.setProgressStyle(
				ProgressDialog.STYLE_SPINNER);		
			
			progressDialog.setMessage(activity.getString(R.string.please_wait));
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(true);
			progressDialog.show();
			
			ActionRunTask actionRunTask = 
				new ActionRunTask(params, activity, actionItem, pagedUrlSuffix, innerItem, progressDialog);
			
			actionRunTask.start();
		}
		
		// Returns 0 on both paths.
		return 0;
	}
	
	// 对多项act数组，显示选择对话框
	public static void showActionChooser(Activity activity, ArrayList actionItems, InnerItem innerItem)
	{
		// Adds one slot for Cancel in the last position, e.g. 3 actions give an array of 4 with
		// Cancel at index 3. Each list element is cast to ActionItem.
		final CharSequence[] items = new CharSequence[actionItems.size() + 1];
		
		for (int i = 0; i < actionItems.size(); ++i)
		{
			items[i] = ((ActionItem)actionItems.get(i)).title;
		}
		
		items[items.length - 1] = activity.getString(R.string.cancel);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		builder.setTitle(activity.getString(R.string.select));
		// The listener gets both the labels and the list, so it can tell the extra Cancel index
		// apart from a real action by its position.
		builder.setItems(items, new ActionChooserListener(items, activity, actionItems, innerItem));
		
		try {
			// Any exception from showing is swallowed, so a failure leaves no dialog and no error.
			builder.create().show();
		}
		catch (Exception e) {
			
		}
	}
	
	public static void loadImage(Activity activity, long imageSize)
	{
		ImageLoadTask task = new ImageLoadTask(activity);
		
		task.execute(imageSize);
	}
	
	public static void shareContent(Activity activity, String title, String content)
	{
		ShareTask task = new ShareTask(activity);
		
		// The task receives content first and title second, which is the reverse of this method's
		// parameters.
		task.execute(content, title);
	}
	
	static void showMessage(Activity activity, String message, ResponseStatus callback)
	{
		// Posting through mainHandler lets this be called from background tasks.
		mainHandler.post(new ResultDialogRunnable(callback, activity, message));
	}
	
}
