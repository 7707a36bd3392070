/*
 * Shows the outcome of a request on the UI thread. With no response or no actions it shows a plain
 * dialog with the message and a close button; otherwise it hands the first action, its navigation
 * type and the response's message and status to AlertDialogActivity started for a result.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.AlertDialogActivity;

import java.io.Serializable;

//显示接口返回窗口
final class ResultDialogRunnable implements Runnable{
	ResultDialogRunnable(final ResponseStatus result, final Activity activity, 
			final String message){
		this.result = result;
		this.activity = activity;
		this.message = message;
	}
	@Override
	public final void run() {
		if(result == null || result.actions == null || result.actions.size() <= 0){
			new AlertDialog.Builder(activity)
			.setIcon(R.drawable.ic_audio_mic_small)
			.setTitle(R.string.zhui_action_result).setMessage(message)
			.setNegativeButton(
					R.string.zhui_common_dialog_close,
					new ResultDialogCloseListener(this)).show();
			}else{
			Intent intent = new Intent(activity,
					AlertDialogActivity.class);
			intent.putExtra("ReturnCode", result.message);
			intent.putExtra("Status", result.success);
			// Only the first action is passed, and it must be Serializable for the ActionItem
			// extra cast to succeed.
			intent.putExtra("UIControl", ((ActionItem) result.actions
					.get(0)).naviType);
			intent.putExtra("ActionItem",
					(Serializable) result.actions.get(0));
			activity.startActivityForResult(intent,60234);
			}
	}
	private ResponseStatus result;
	private Activity activity;
	private String message;
}
