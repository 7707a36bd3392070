/*
 * Opens FileListActivity from the ActionView's activity for a result, marked with the isExtends
 * flag; the chosen file returns to that activity under request code 3.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2022818.FileListActivity;
import cn.ralrotra.client2022818.view.ActionView;

//选择文件按钮
public final class PickFileClickListener implements View.OnClickListener {
	public PickFileClickListener(final ActionView view){
		this.actionView = view;
	}
	@Override
	public final void onClick(final View v) {
		final Context context = v.getContext();
		final Intent it = new Intent(context,
				FileListActivity.class);
		it.putExtra("isExtends", true);
		ActionView.getActivity(actionView).startActivityForResult(it, 3);
	}
	private ActionView actionView;
}
