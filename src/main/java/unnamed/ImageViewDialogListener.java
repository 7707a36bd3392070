/*
 * On any dialog button, starts the image viewer activity from the stored activity, passing the
 * stored source id under the "SourceID" extra key. The button index is ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2022818.ImageViewerActivity;

/**
 * 打开图片查看器的对话框 "点击" 事件
 */
final class ImageViewDialogListener implements DialogInterface.OnClickListener {
	/** "图片查看" 的上下文 */
	private Activity activity;
	/** 资源 ID */
	private String sourceId;

	ImageViewDialogListener(Activity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.activity,
				ImageViewerActivity.class);
		intent.putExtra("SourceID", this.sourceId);
		// Starting from an Activity keeps the viewer in that activity's task.
		this.activity.startActivity(intent);
	}
}
