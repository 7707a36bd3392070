/*
 * Lays out the viewer in code in a RelativeLayout. A two-column toolbar grid is pinned to the
 * bottom and a web view fills the space above it. Zoom controls sit centred just above the toolbar
 * and start hidden, with a zoom button at the top left and a close button at the top right. The
 * image is loaded into the web view as a page, so zooming is WebView's own. getImageUrl is shared
 * with the dialog preview.
 */
package cn.ralrotra.client2022818;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.ImageListAdapter;
import unnamed.ViewerButtonListener;
import unnamed.ViewerChromeClient;
import unnamed.ViewerCloseListener;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerTouchListener;
import unnamed.ViewerWebClient;

/**
 * Shows the image of extra SourceID full screen and zoomable, with a toolbar of "home" and "more" (save).
 */
public class ImageViewerActivity extends Activity {
	
	public ZoomControls controls;
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, which comes at the end of
		// onCreate.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		RelativeLayout root = new RelativeLayout(this);
		root.setOnTouchListener(new ViewerTouchListener(this));
		
		ArrayList items = new ArrayList();
		// The toolbar entries are ActionItems that carry only a displayType for ImageListAdapter
		// to render.
		ActionItem home = new ActionItem();
		home.displayType = 100;
		items.add(home);
		ActionItem more = new ActionItem();
		more.displayType = 105;
		items.add(more);
		GridView toolbar = new GridView(this);
		// Needs an id so the web view and the zoom controls can be placed ABOVE it.
		toolbar.setId(View.generateViewId());
		toolbar.setNumColumns(2);
		toolbar.setAdapter(new ImageListAdapter(this, this, items));
		toolbar.setOnTouchListener(new ViewerTouchListener(this));
		RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		root.addView(toolbar, barParams);
		
		webView = new WebView(this);
		// A wide viewport with overview mode starts the image fitted to the width, and zoom
		// support allows zooming in from there.
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new ViewerWebClient(this));
		webView.setWebChromeClient(new ViewerChromeClient(this));
		webView.setOnTouchListener(new ViewerFocusTouchListener(this));
		RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		webParams.addRule(RelativeLayout.ABOVE, toolbar.getId());
		root.addView(webView, webParams);
		
		controls = new ZoomControls(this);
		controls.setOnZoomInClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.zoomIn();
			}
		});
		controls.setOnZoomOutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.zoomOut();
			}
		});
		// Hidden at first; the public controls field lets other classes show them.
		controls.hide();
		RelativeLayout.LayoutParams zoomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		zoomParams.addRule(RelativeLayout.ABOVE, toolbar.getId());
		zoomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		root.addView(controls, zoomParams);
		
		ImageButton zoomButton = new ImageButton(this);
		zoomButton.setImageResource(android.R.drawable.ic_menu_zoom);
		zoomButton.setOnClickListener(new ViewerButtonListener(this));
		// Added with no rules, so it sits at the top left over the web view; views added later are
		// drawn on top.
		root.addView(zoomButton, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		
		ImageButton closeButton = new ImageButton(this);
		closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		closeButton.setOnClickListener(new ViewerCloseListener(this));
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		root.addView(closeButton, closeParams);
		
		setContentView(root);
		webView.loadUrl(getImageUrl(this, getSourceId(this)));
	}
	
	/** The address of an image source: a web address as it is, else the server's image sized to the screen. */
	public static String getImageUrl(Activity activity, String sourceId) {
		// Any address starting with "http", https included, is used unchanged. Other ids and null
		// go to AppLog.getResizedImageUrl with the screen's pixel size, for example 720 by 1280.
		if (sourceId != null && sourceId.startsWith("http")) {
			return sourceId;
		}
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return AppLog.getResizedImageUrl(activity, sourceId, metrics.widthPixels, metrics.heightPixels);
	}
	
	public static String getSourceId(ImageViewerActivity activity) {
		return activity.getIntent().getStringExtra("SourceID");
	}
	
}
