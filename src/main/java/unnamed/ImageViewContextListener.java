/*
 * On any dialog button, starts the image viewer activity from the stored context, passing the
 * stored source id as the "SourceID" extra. Which button was pressed is not checked.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2022818.ImageViewerActivity;

/**
 * 打开图片查看器的对话框 "点击" 事件
 */
final class ImageViewContextListener implements
		DialogInterface.OnClickListener {
	private Context context;
	private String sourceId;

	ImageViewContextListener(Context context, String sourceId) {
		this.context = context;
		this.sourceId = sourceId;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		// The intent is built from the context given at construction, not from the dialog.
		Intent intent = new Intent(this.context, ImageViewerActivity.class);
		intent.putExtra("SourceID", this.sourceId);
		this.context.startActivity(intent);
	}
}
