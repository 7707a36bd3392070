/*
 * Shows the share targets for an item. onCreate reads the ActionItem and the title, image URL and
 * description extras, builds the two targets and binds them to a grid with an adapter and a click
 * listener. The grid's helper classes read and update this screen's state through the static
 * accessors. That state includes the sharing flag, the progress dialog, formList and the
 * main-thread handler.
 */
package cn.ralrotra.client2022818;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ShareDialogCancelListener;
import unnamed.ShareItem;
import unnamed.ShareItemAdapter;
import unnamed.ShareItemClickListener;

/**
 * Share screen: a grid of share targets for the item that the page passed in its extras.
 */
public class ShareActivity extends Activity
{
	private ArrayList<ShareItem> shareItems;
	private ProgressDialog progressDialog;
	/**
	 * volatile, so a value set on one thread is seen by reads on another without locking.
	 */
	private volatile boolean sharing;
	private ActionItem actionItem;
	private String title;
	private String imageUrl;
	private String description;
	/**
	 * Only stored and read through setFormList and getFormList.
	 */
	private ActionGroup formList;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Null when the extra is absent.
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		title = extra("Title");
		imageUrl = extra("ImageURL");
		description = extra("Description");
		// Created on the main thread, so posts to it run on the UI thread.
		handler = new Handler();

		// The type of each target is sent as sharetype: 1 WeChat friends, 2 WeChat moments.
		shareItems = new ArrayList<ShareItem>();
		shareItems.add(new ShareItem(this, R.drawable.share_wechat_friends, getString(R.string.share_wechat_friends), 1));
		shareItems.add(new ShareItem(this, R.drawable.share_wechat_timeline, getString(R.string.share_wechat_timeline), 2));

		setContentView(R.layout.socialshare);
		GridView grid = (GridView) findViewById(R.id.share_grid);
		// The adapter gets the same list object that getShareItems returns.
		grid.setAdapter(new ShareItemAdapter(this, this, shareItems));
		grid.setOnItemClickListener(new ShareItemClickListener(this));
	}

	private String extra(String name)
	{
		String value = getIntent().getStringExtra(name);
		// Never returns null, so the string fields are at worst empty.
		return value != null ? value : "";
	}

	public static ArrayList getShareItems(ShareActivity a)
	{
		return a.shareItems;
	}

	public static void setProgressDialog(ShareActivity a, ProgressDialog d)
	{
		a.progressDialog = d;
	}

	public static ProgressDialog getProgressDialog(ShareActivity a)
	{
		return a.progressDialog;
	}

	/**
	 * The builder uses the given context, while the OK listener is tied to the activity; backing
	 * out of the dialog dismisses it without running that listener.
	 */
	public static void showMessage(ShareActivity a, Context c, String message)
	{
		new AlertDialog.Builder(c).setTitle(R.string.dialog_title_reminder).setMessage(message)
				.setPositiveButton(R.string.dialog_button_ok, new ShareDialogCancelListener(a)).show();
	}

	public static boolean isSharing(ShareActivity a)
	{
		return a.sharing;
	}

	public static void setSharing(ShareActivity a, boolean value)
	{
		a.sharing = value;
	}

	public static ActionItem getActionItem(ShareActivity a)
	{
		return a.actionItem;
	}

	public static String getShareTitle(ShareActivity a)
	{
		return a.title;
	}

	public static String getImageUrl(ShareActivity a)
	{
		return a.imageUrl;
	}

	public static String getDescription(ShareActivity a)
	{
		return a.description;
	}

	public static void setFormList(ShareActivity a, ActionGroup g)
	{
		a.formList = g;
	}

	public static ActionGroup getFormList(ShareActivity a)
	{
		return a.formList;
	}

	public static Handler getHandler(ShareActivity a)
	{
		return a.handler;
	}
}
