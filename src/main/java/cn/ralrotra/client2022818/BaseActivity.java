/*
 * Hosts content screens in one shared frame of header, optional tab strip, page container and menu
 * bar. onCreate builds the frame. It then stops, or shows a page from whichever preloaded-data
 * extra is present, or falls back to loadAction. loadAction empties the container and clears every
 * registered callback, then starts a load task, embeds a web view or hands the action to
 * ActionLauncher. The loaded page can hook into the activity lifecycle through the setters, and
 * the lifecycle overrides forward to whichever callbacks are set. The tab strip keeps currentIndex
 * and the indicator's left margin in step, and showPage moves both before loading the chosen
 * sibling action.
 */
package cn.ralrotra.client2022818;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.analytics.NdAnalytics;

import cn.ralrotra.client2022818.component.LayoutRelative;
import cn.ralrotra.client2022818.view.ActionView;
import cn.ralrotra.client2022818.view.BaseMenuBar;
import cn.ralrotra.client2022818.view.CListFullView;
import cn.ralrotra.client2022818.view.CListGalleryView;
import cn.ralrotra.client2022818.view.CListGridImgTxtView;
import cn.ralrotra.client2022818.view.CListGridView;
import cn.ralrotra.client2022818.view.CListMapView;
import cn.ralrotra.client2022818.view.CListView;
import cn.ralrotra.client2022818.view.CShakeView;
import cn.ralrotra.client2022818.view.CommodityDetailPageView;
import cn.ralrotra.client2022818.view.ContentShowView;
import cn.ralrotra.client2022818.view.InnerWebView;
import cn.ralrotra.client2022818.view.ModulePageView;
import cn.ralrotra.client2022818.view.PersonDetailPageView;
import cn.ralrotra.client2022818.view.WeiboDetailPageView;

import java.util.ArrayList;

import unnamed.ResumeCallback;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiFormLoadTask;
import unnamed.ActivityToggleClickListener;
import unnamed.ActivityToggleClickListenerB;
import unnamed.AppLog;
import unnamed.DestroyCallback;
import unnamed.HtmlPageData;
import unnamed.HtmlPageLoadTask;
import unnamed.ImageLoader;
import unnamed.RefreshCallback;
import unnamed.InnerItem;
import unnamed.LabeledItemView;
import unnamed.ListInfo;
import unnamed.ListLoadTask;
import unnamed.MapViewPauseHelper;
import unnamed.MapViewRestoreHelper;
import unnamed.ModulePageData;
import unnamed.ModulePageOpenTask;
import unnamed.ProgressiveCountTask;
import unnamed.ResultCallback;
import unnamed.SaveStateCallback;

/**
 * The page host: header, optional tab strip, the page container and the menu bar. An opened action arrives as
 * the "ActionItem" extra, with the data its loader already fetched ("ListInfo", "HtmlPageInfo", "ModulePage",
 * "ApiFormShowList"); screens started with "isExtends" fill the container themselves.
 */
public class BaseActivity extends Activity
{
	public View headerView;
	public BaseMenuBar menuBarView;
	/**
	 * Created in onCreate on the main thread with no looper argument, so anything posted to it
	 * runs on the UI thread.
	 */
	public Handler handler;
	public ImageLoader imageLoader;
	public Bitmap defaultImage;
	public Bitmap defaultIcon;
	/**
	 * Full display width in pixels; buildTabs divides it among at most four tab cells.
	 */
	public int screenWidth;
	/**
	 * Every page view is added here at full size, and loadAction empties it before each load.
	 */
	public LayoutRelative container;

	private TextView titleView;
	private TextView subTitleView;
	private View tabBar;
	private LinearLayout tabStrip;
	private View tabIndicator;
	/**
	 * The sibling actions shown as tabs. While it is null or empty, showPage does nothing.
	 */
	private ArrayList tabActions;
	/**
	 * Width of one tab cell and of the indicator; the indicator's left margin is always an index
	 * times this width.
	 */
	private int tabWidth;
	private int currentIndex;
	/**
	 * Set only through the static setAnimating; while it is true, showPage ignores further tab
	 * taps.
	 */
	private boolean animating;

	/**
	 * The action on screen and its inner item, kept so reload and showPage can load again.
	 */
	private ActionItem currentItem;
	private InnerItem currentInner;

	/**
	 * Callbacks and helpers that the current page registers. loadAction resets them all to null,
	 * so a replaced page gets no further lifecycle calls.
	 */
	private RefreshCallback refreshListener;
	private ResumeCallback resumeListener;
	private ResultCallback resultListener;
	private DestroyCallback destroyListener;
	private SaveStateCallback saveStateListener;
	private MapViewPauseHelper pauseHelper;
	private MapViewRestoreHelper restoreHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyApplication.instance.register(this);
		handler = new Handler();
		// Read before any page or tab is built, because buildTabs uses it for cell widths.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		imageLoader = new ImageLoader(this);
		// Placeholder bitmaps are decoded once per activity and exposed as public fields.
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
		defaultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.default_icon);
		setContentView(R.layout.base_activity);
		headerView = findViewById(R.id.base_header);
		titleView = (TextView) findViewById(R.id.base_title);
		subTitleView = (TextView) findViewById(R.id.base_subtitle);
		tabBar = findViewById(R.id.base_tabs);
		tabStrip = (LinearLayout) findViewById(R.id.base_tab_strip);
		tabIndicator = findViewById(R.id.base_tab_indicator);
		container = (LayoutRelative) findViewById(R.id.base_container);
		menuBarView = (BaseMenuBar) findViewById(R.id.base_menubar);

		Intent intent = getIntent();
		// With isExtends the frame is still built, but nothing is loaded, so the container is left
		// to the caller.
		if (intent.getBooleanExtra("isExtends", false))
		{
			return;
		}
		ActionItem item = (ActionItem) intent.getSerializableExtra("ActionItem");
		// Without an action the screen stays an empty frame with no title.
		if (item == null)
		{
			return;
		}
		InnerItem inner = (InnerItem) intent.getSerializableExtra("InnerItem");
		currentItem = item;
		currentInner = inner;
		// Tabs are built only when an inner item came with the action.
		if (inner != null)
		{
			buildTabs(item, inner);
		}
		setHeaderTitle(item.title, null);

		// When one of these extras is present, its data is shown without a new request. The order
		// decides which one wins if more than one is set, and with none of them loadAction fetches
		// the data.
		if (intent.hasExtra("ListInfo"))
		{
			showList(item, (ListInfo) intent.getSerializableExtra("ListInfo"));
		} else if (intent.hasExtra("HtmlPageInfo"))
		{
			showHtmlPage(item, (HtmlPageData) intent.getSerializableExtra("HtmlPageInfo"));
		} else if (intent.hasExtra("ModulePage"))
		{
			ModulePageView view = page(new ModulePageView(this));
			view.init(this, item, (ModulePageData) intent.getSerializableExtra("ModulePage"));
			container.addView(view);
		} else if (intent.hasExtra("ApiFormShowList"))
		{
			ActionView view = page(new ActionView(this));
			view.init(this, item, (ActionGroup) intent.getSerializableExtra("ApiFormShowList"));
			container.addView(view);
		} else
		{
			loadAction(item, inner);
		}
	}

	/**
	 * Gives a page view full-size params for the RelativeLayout container and returns it with its
	 * own type, so the caller can go straight on to init or bind.
	 */
	private <T extends View> T page(T view)
	{
		view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

	// The list views by viewType, as ListLoadTask embeds them
	private void showList(ActionItem item, ListInfo info)
	{
		View view;
		// viewType 1 to 4 pick the grid, gallery, image-text grid and full views. Types 11, 12, 18
		// and 19 share the shake view, which is bound without the list data.
		switch (item.viewType)
		{
		case 1: {
			CListGridView v = page(new CListGridView(this));
			v.bind(this, item, info);
			view = v;
			break;
		}
		case 2: {
			CListGalleryView v = page(new CListGalleryView(this));
			v.bind(this, item, info);
			view = v;
			break;
		}
		case 3: {
			CListGridImgTxtView v = page(new CListGridImgTxtView(this));
			v.bind(this, item, info);
			view = v;
			break;
		}
		case 4: {
			CListFullView v = page(new CListFullView(this));
			v.bind(this, item, info);
			view = v;
			break;
		}
		case 11:
		case 12:
		case 18:
		case 19: {
			CShakeView v = page(new CShakeView(this));
			v.bind(this, item);
			view = v;
			break;
		}
		case 10:
			// The map view is used only when the zhui_map_enable string is "1". Otherwise there is
			// no break, and case 10 falls through to the plain list in default.
			if (getString(R.string.zhui_map_enable).equals("1"))
			{
				CListMapView v = page(new CListMapView(this));
				v.bind(this, info);
				view = v;
				break;
			}
		default: {
			CListView v = page(new CListView(this));
			v.bind(this, item, info);
			view = v;
			break;
		}
		}
		container.addView(view);
	}

	// The page views by pageType, as HtmlPageLoadTask embeds them
	private void showHtmlPage(ActionItem item, HtmlPageData data)
	{
		View view;
		// pageType 2, 3 and 301 have their own detail views; every other value uses the generic
		// content view.
		switch (item.pageType)
		{
		case 2: {
			CommodityDetailPageView v = page(new CommodityDetailPageView(this));
			v.init(this, item, data);
			view = v;
			break;
		}
		case 3: {
			WeiboDetailPageView v = page(new WeiboDetailPageView(this));
			v.bind(this, item, data);
			view = v;
			break;
		}
		case 301: {
			PersonDetailPageView v = page(new PersonDetailPageView(this));
			v.init(this, item, data);
			view = v;
			break;
		}
		default: {
			ContentShowView v = page(new ContentShowView(this));
			v.init(this, item, data);
			view = v;
			break;
		}
		}
		container.addView(view);
	}

	/** Loads the action into this screen's container (a null action does nothing). */
	public void loadAction(ActionItem item, InnerItem inner)
	{
		// Also covers reload when no action was ever set.
		if (item == null)
		{
			return;
		}
		currentItem = item;
		currentInner = inner;
		// Drops the old page's callbacks so lifecycle events never reach a page that is no longer
		// shown; the new page has to register its own.
		refreshListener = null;
		resumeListener = null;
		resultListener = null;
		destroyListener = null;
		saveStateListener = null;
		pauseHelper = null;
		restoreHelper = null;
		// Emptied before the tasks start; each task is handed the container and these full-size
		// params.
		container.removeAllViews();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// A positive pageCount takes precedence over actionType and opens a module page.
		if (item.pageCount > 0)
		{
			new ModulePageOpenTask(this, item, null, "", -1, inner, container, lp).execute();
			return;
		}
		// Type 1 loads a list, 2 an HTML page and 3 an API form, each through its task. Types 10
		// and 14 embed a web view on item.sourceId at once, and any other type goes to
		// ActionLauncher.
		switch (item.actionType)
		{
		case 1:
			new ListLoadTask(this, item, null, "", -1, inner, container, lp).execute();
			break;
		case 2:
			new HtmlPageLoadTask(this, item, null, "", -1, inner, container, lp).execute();
			break;
		case 3:
			new ApiFormLoadTask(this, item, null, "", 0, -1, inner, container, lp).execute();
			break;
		case 10:
		case 14: {
			InnerWebView view = page(new InnerWebView(this));
			view.init(this, item, item.sourceId);
			container.addView(view);
			break;
		}
		default:
			ActionLauncher.openAction(this, item, inner);
			break;
		}
	}

	public void reload()
	{
		// A page that registered a refresh callback refreshes itself. Otherwise the whole action
		// is loaded again, which rebuilds the page and clears every callback.
		if (refreshListener != null)
		{
			refreshListener.onRefresh();
		} else
		{
			loadAction(currentItem, currentInner);
		}
	}

	public void setHeaderTitle(String title, String subTitle)
	{
		titleView.setText(title);
		subTitleView.setText(subTitle);
		// A null or empty subtitle hides the view instead of leaving a blank line.
		subTitleView.setVisibility(subTitle == null || subTitle.length() == 0 ? View.GONE : View.VISIBLE);
	}

	public void applyResponse(ListInfo response)
	{
		// Only a present status with a non-empty title replaces the header. A null title also
		// passes the check, because "".equals(null) is false, so the header text is set to null.
		if (response != null && response.status != null && !"".equals(response.status.title))
		{
			setHeaderTitle(response.status.title, null);
		}
	}

	public void applyResponse(HtmlPageData response)
	{
		if (response != null && response.status != null && !"".equals(response.status.title))
		{
			setHeaderTitle(response.status.title, null);
		}
	}

	// One tab cell per sibling action; the indicator marks the opened one
	private void buildTabs(ActionItem item, InnerItem inner)
	{
		// Tabs come from the inner item's group when it has one, otherwise from its module's
		// actions.
		tabActions = inner.group != null ? inner.group.items : inner.module.actions;
		if (tabActions == null || tabActions.size() == 0)
		{
			return;
		}
		// Cells split the screen for up to four actions; more than four keep a quarter width each.
		// For example, 720 px with 6 actions gives 180 px per cell, and with 3 actions 240 px.
		tabWidth = screenWidth / Math.min(tabActions.size(), 4);
		currentIndex = 0;
		for (int i = 0; i < tabActions.size(); i++)
		{
			ActionItem action = (ActionItem) tabActions.get(i);
			// The opened action is matched by zoneId and actionId. With no match the indicator
			// stays at index 0, and with duplicates the last match wins.
			if (action.zoneId == item.zoneId && action.actionId == item.actionId)
			{
				currentIndex = i;
			}
			LabeledItemView cell = new LabeledItemView(this, this);
			cell.titleView.setText(action.title);
			// Both the cell and its title label get a click listener that carries the tab index.
			cell.setOnClickListener(new ActivityToggleClickListener(this, i));
			cell.titleView.setOnClickListener(new ActivityToggleClickListenerB(this, i));
			tabStrip.addView(cell, new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabIndicator.getLayoutParams();
		lp.width = tabWidth;
		// Puts the indicator under the opened tab: index 2 at 180 px starts at a left margin of
		// 360.
		lp.leftMargin = currentIndex * tabWidth;
		tabIndicator.setLayoutParams(lp);
		tabBar.setVisibility(View.VISIBLE);
	}

	public void showPage(int index, boolean animate)
	{
		if (animating || tabActions == null || index == currentIndex || index < 0 || index >= tabActions.size())
		{
			return;
		}
		// Signed pixel distance for the indicator. At 180 px, moving from index 1 to 3 gives 360,
		// and moving from 3 to 0 gives -540.
		int d = (index - currentIndex) * tabWidth;
		if (animate)
		{
			// An animated move passes the total distance and a signed step of one eighth of a tab
			// width, at least 1 px, to ProgressiveCountTask; 180 px gives steps of 22.
			int step = Math.max(1, tabWidth / 8);
			new ProgressiveCountTask(this).execute(new Integer[] { Math.abs(d), d < 0 ? -step : step });
		} else
		{
			moveBy(this, d);
		}
		// Updated at once, before any animation ends, so the next move is measured from the target
		// tab.
		currentIndex = index;
		ActionItem action = (ActionItem) tabActions.get(index);
		setHeaderTitle(action.title, null);
		loadAction(action, currentInner);
	}

	/**
	 * Static so code outside the class can set the private flag that showPage checks.
	 */
	public static void setAnimating(BaseActivity a, boolean animating)
	{
		a.animating = animating;
	}

	/**
	 * Adds dx to the current margin, so repeated steps accumulate; passing the full distance moves
	 * the indicator in one jump.
	 */
	public static void moveBy(BaseActivity a, int dx)
	{
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) a.tabIndicator.getLayoutParams();
		lp.leftMargin += dx;
		a.tabIndicator.setLayoutParams(lp);
	}

	/**
	 * Each setter replaces any earlier callback, so only one of each kind is held at a time.
	 */
	public void setRefreshListener(RefreshCallback l)
	{
		refreshListener = l;
	}

	public void setResumeListener(ResumeCallback l)
	{
		resumeListener = l;
	}

	public void setResultListener(ResultCallback l)
	{
		resultListener = l;
	}

	public void setDestroyListener(DestroyCallback l)
	{
		destroyListener = l;
	}

	public void setSaveStateListener(SaveStateCallback l)
	{
		saveStateListener = l;
	}

	public void setPauseHelper(MapViewPauseHelper h)
	{
		pauseHelper = h;
	}

	public void setRestoreHelper(MapViewRestoreHelper h)
	{
		restoreHelper = h;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (resumeListener != null)
		{
			resumeListener.onResume();
		}
		// The LogDevice string chooses the analytics: "1" starts a session with NdAnalytics, "2"
		// uses AppLog, and any other value logs nothing. onPause mirrors this choice.
		String logDevice = getString(R.string.LogDevice);
		if (logDevice.equals("1"))
		{
			NdAnalytics.onStartSession(this);
		} else if (logDevice.equals("2"))
		{
			AppLog.onResume(this);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (pauseHelper != null)
		{
			pauseHelper.pauseMap();
		}
		String logDevice = getString(R.string.LogDevice);
		if (logDevice.equals("1"))
		{
			NdAnalytics.onStopSession(this);
		} else if (logDevice.equals("2"))
		{
			AppLog.onPause(this);
		}
	}

	@Override
	protected void onDestroy()
	{
		// The page's destroy callback runs before the framework's teardown.
		if (destroyListener != null)
		{
			destroyListener.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (saveStateListener != null)
		{
			saveStateListener.onSaveInstanceState(outState);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		if (restoreHelper != null)
		{
			restoreHelper.onRestoreState(savedInstanceState);
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back first closes an open menu bar; only when the bar is closed does it finish the
		// screen.
		if (menuBarView.isShowing())
		{
			menuBarView.hide();
		} else
		{
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			// The menu key toggles the bar only when the bar has items, and the key is consumed
			// either way.
			if (menuBarView.getChildCount() > 0)
			{
				menuBarView.toggle();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 60234: the request code of every page opened for a result; the codes are AlertClickListener's naviTypes
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The page's result callback sees every result, including 60234, before the handling
		// below.
		if (resultListener != null)
		{
			resultListener.handleResult(requestCode, resultCode, data);
		}
		// Result 1 closes this screen and 2 reloads it. Result 6 closes it and sets 2 as its own
		// result, so a caller that opened it with 60234 reloads. Any other code does nothing here.
		if (requestCode == 60234)
		{
			if (resultCode == 1)
			{
				finish();
			} else if (resultCode == 2)
			{
				reload();
			} else if (resultCode == 6)
			{
				setResult(2);
				finish();
			}
		}
	}
}
