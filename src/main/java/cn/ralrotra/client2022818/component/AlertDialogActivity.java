/*
 * Shows a modal reminder dialog. onCreate reads the navigation type and the ActionItem, labels the
 * button, and builds a dialog that back cannot cancel. Helper classes read those values through
 * the static accessors.
 */
package cn.ralrotra.client2022818.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import cn.ralrotra.client2022818.R;

import unnamed.ActionItem;
import unnamed.AlertClickListener;
import unnamed.BackKeyListener;

/**
 * Shows an action's result (extra "ReturnCode") over the page that asked for it; OK follows the result's
 * naviType (AlertClickListener), which the page below reads as this activity's result.
 */
public class AlertDialogActivity extends Activity
{
	private int naviType;
	private ActionItem actionItem;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 0 means no navigation type was passed; hasNaviType checks exactly that.
		naviType = getIntent().getIntExtra("UIControl", 0);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// The item's title becomes the button label; a missing item, null title or empty title
		// falls back to the default OK text.
		String button = actionItem != null && actionItem.title != null && actionItem.title.length() > 0
				? actionItem.title : getString(R.string.dialog_button_ok);
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.dialog_title_reminder)
				.setMessage(getIntent().getStringExtra("ReturnCode"))
				.setPositiveButton(button, new AlertClickListener(this))
				.setCancelable(false)
				.create();
		// Because the dialog is not cancelable, back does not close it, and key presses go to
		// BackKeyListener.
		dialog.setOnKeyListener(new BackKeyListener(this));
		dialog.show();
	}

	public static boolean hasNaviType(AlertDialogActivity a)
	{
		return a.naviType != 0;
	}

	public static int getNaviType(AlertDialogActivity a)
	{
		return a.naviType;
	}

	public static ActionItem getActionItem(AlertDialogActivity a)
	{
		return a.actionItem;
	}
}
