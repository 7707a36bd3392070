/*
 * Shows a swipeable gallery of images under a channel bar. bind seeds the images and channels from
 * the first answer. reloadChannel, or the retry button, starts loadTask on a new thread with a
 * progress dialog open. load fetches the page for the current request and posts the answer to the
 * UI thread. There the images are replaced or extended depending on clearItems, the channel bar is
 * rebuilt, and the gallery jumps to the first image. The static accessors let the adapters and
 * listeners read and change this shared state.
 */
package cn.ralrotra.client2022818.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.GalleryImageAdapter;
import unnamed.GalleryTextAdapter;
import unnamed.ListInfo;

/**
 * A swipeable gallery of large images (viewType 2) under a channel bar; an image tap shows its children, a
 * channel tap that channel.
 */
public class CListGalleryView extends LinearLayout {
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem request;
	private ActionItem selectedChannel;
	private int selectedIndex;
	private int page;
	private boolean clearItems;
	private int imageWidth;
	private int imageHeight;
	private ArrayList imageItems = new ArrayList();
	private ArrayList channels = new ArrayList();
	private ProgressDialog progressDialog;
	private Runnable loadTask = new Runnable() {
		public void run() {
			load();
		}
	};
	private GridView channelBar;
	private Gallery gallery;
	private GalleryImageAdapter adapter;

	public CListGalleryView(Context context) {
		super(context);
		inflate(context, R.layout.clist_gallery, this);
		channelBar = (GridView) findViewById(R.id.clist_channels);
		gallery = (Gallery) findViewById(R.id.clist_gallery);
	}

	public void bind(BaseActivity activity, ActionItem item, ListInfo info) {
		this.activity = activity;
		// request is what load sends, while selectedChannel keeps the original item so its
		// position can be found in the channel list.
		this.request = item.copy();
		this.selectedChannel = item;
		this.page = 1;
		this.imageWidth = activity.screenWidth;
		// Images are 4:3, so a 720px-wide screen gives 720×540.
		this.imageHeight = activity.screenWidth * 3 / 4;
		this.imageItems.addAll(info.imageItems);
		this.progressDialog = AppLog.newProgressDialog(activity);
		this.adapter = new GalleryImageAdapter(this, activity);
		gallery.setAdapter(adapter);
		showChannels(info.channels);
		activity.applyResponse(info);
	}

	private void showChannels(ArrayList channels) {
		this.channels = channels;
		// The selected index is found again every time the channel list is replaced, so it follows
		// the channels of each new answer.
		this.selectedIndex = CListGridView.indexOf(channels, selectedChannel);
		CListGridView.showChannels(channelBar, channels, new GalleryTextAdapter(this, channels));
	}

	// Background: the current request's page; the answer replaces or extends the images.
	private void load() {
		try {
			// Reads request and page when the thread runs, so they must be set before the thread
			// starts.
			final ListInfo result = AppLog.loadList(activity, request, "", page, 0, false);
			handler.post(new Runnable() {
				public void run() {
					progressDialog.dismiss();
					if (!result.status.success) {
						// A failure reported by the server keeps the current images and offers no
						// retry; an exception (below) offers retry.
						showError(result.status.message, false);
						return;
					}
					// When set, the answer replaces the images; otherwise it is appended.
					if (clearItems) {
						imageItems.clear();
					}
					imageItems.addAll(result.imageItems);
					showChannels(result.channels);
					adapter.notifyDataSetChanged();
					// Every successful load moves the gallery back to the first image, even when
					// images were appended.
					gallery.setSelection(0);
					activity.applyResponse(result);
				}
			});
		} catch (final Exception e) {
			handler.post(new Runnable() {
				public void run() {
					progressDialog.dismiss();
					showError(e.getMessage(), true);
				}
			});
		}
	}

	private void showError(String message, boolean retry) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.icon)
				.setTitle(R.string.app_opentitle).setMessage(message).setNegativeButton(R.string.app_cancel, null);
		if (retry) {
			builder.setPositiveButton(R.string.app_retry, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Retry shows the dialog again and reruns the same task with request and page
					// unchanged.
					progressDialog.show();
					new Thread(loadTask).start();
				}
			});
		}
		builder.show();
	}

	public static BaseActivity getActivity(CListGalleryView v) {
		return v.activity;
	}

	public static ArrayList getImageItems(CListGalleryView v) {
		return v.imageItems;
	}

	public static int getImageWidth(CListGalleryView v) {
		return v.imageWidth;
	}

	public static int getImageHeight(CListGalleryView v) {
		return v.imageHeight;
	}

	public static Runnable getLoadTask(CListGalleryView v) {
		return v.loadTask;
	}

	public static ProgressDialog getProgressDialog(CListGalleryView v) {
		return v.progressDialog;
	}

	public static void setProgressDialog(CListGalleryView v, ProgressDialog dialog) {
		v.progressDialog = dialog;
	}

	public static ActionItem getRequest(CListGalleryView v) {
		return v.request;
	}

	public static void setClearItems(CListGalleryView v, boolean clear) {
		v.clearItems = clear;
	}

	public static void setPage(CListGalleryView v, int page) {
		v.page = page;
	}

	public static int getSelectedIndex(CListGalleryView v) {
		return v.selectedIndex;
	}

	public static void setSelectedChannel(CListGalleryView v, ActionItem channel) {
		v.selectedChannel = channel;
		// Uses the list's own indexOf, which gives -1 when the channel is not in the current list.
		v.selectedIndex = v.channels.indexOf(channel);
	}

	/** Page 1 of the selected channel replaces the images. */
	public static void reloadChannel(CListGalleryView v) {
		// Builds a fresh request from the selected channel and asks for page 1 with clearing on.
		// The channel adapter is refreshed so its highlight follows selectedIndex before the load
		// starts, so setSelectedChannel should be called first.
		v.request = v.selectedChannel.copy();
		v.page = 1;
		v.clearItems = true;
		((GalleryTextAdapter) v.channelBar.getAdapter()).notifyDataSetChanged();
		v.progressDialog.show();
		new Thread(v.loadTask).start();
	}
}
