/*
 * Launch activity that builds the home screen and keeps its config loaded. onCreate inflates the
 * layout, adds a four-column menu grid to the menu bar, may start device registration, sets tsid,
 * and starts the first load. setConfig stores a loaded config and arms a new icon latch;
 * showConfig then fills the menu cells, the group grid and the banner icon. reload lets only one
 * load run at a time by using the loading and reloadPending flags under the activity's monitor.
 * Other screens reach reload by restarting main with a RELOAD extra. The static accessors hand
 * private state to the helper classes.
 */
package cn.ralrotra.client2022818;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionItem;
import unnamed.DismissResultClickListener;
import unnamed.DisplayUtil;
import unnamed.ExitClickListener;
import unnamed.MenuGroupClickListener;
import unnamed.LoadIconTask;
import unnamed.MainConfig;
import unnamed.MenuAdapter;
import unnamed.MenuGroup;
import unnamed.PrefsHelper;
import unnamed.RefreshTask;
import unnamed.RegisterTask;

/**
 * The launcher: splash, then the home screen of the server's config (/content/Main): the grid of menu groups,
 * the menu bar's cells and the banner. Registers the device on the first start.
 */
public class main extends BaseActivity
{
	/**
	 * Static, so it is shared by every instance; while it is true, onCreate never starts a
	 * RegisterTask.
	 */
	public static boolean registered;

	/**
	 * Static: the first onCreate that finds it null computes it, and later instances reuse that
	 * value.
	 */
	public static String tsid;

	private View splashView;
	private View bannerView;
	private ImageView bannerIcon;
	private GridView menuView;
	private GridView groupView;
	private Runnable hideBannerRunnable;
	/**
	 * Replaced by a new one-count latch on every setConfig, so each loaded config has its own
	 * latch.
	 */
	private CountDownLatch iconLatch;
	private volatile boolean iconLoaded;
	/**
	 * Volatile because the load thread and the UI thread both touch these flags; loading and
	 * reloadPending are also changed under synchronized(m).
	 */
	private volatile boolean loading;
	private boolean reloadPending;
	private RefreshTask loadRunnable;
	private MainConfig config;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHeaderTitle(getString(R.string.app_name), null);
		getLayoutInflater().inflate(R.layout.main, container, true);
		splashView = findViewById(R.id.main_splash);
		bannerView = findViewById(R.id.main_banner);
		bannerIcon = (ImageView) findViewById(R.id.main_banner_icon);
		groupView = (GridView) findViewById(R.id.main_groups);
		groupView.setOnItemClickListener(new MenuGroupClickListener(this));
		menuView = new GridView(this);
		menuView.setNumColumns(4);
		menuBarView.addView(menuView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		hideBannerRunnable = new Runnable()
		{
			public void run()
			{
				bannerView.setVisibility(View.GONE);
			}
		};

		// Registers only when the static flag is false and the "loginstr" value is empty; a
		// missing key falls back to "", whose length is 0.
		if (!registered && getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "").length() == 0)
		{
			new RegisterTask(this).execute();
		}
		if (tsid == null)
		{
			// String.valueOf turns a null ANDROID_ID into the text "null", so hash always receives
			// a non-null string.
			tsid = DisplayUtil.hash(String.valueOf(Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID)));
		}
		// Must exist before reload, which starts a thread on getLoadRunnable.
		loadRunnable = new RefreshTask(this);
		reload(this);
	}

	/** RefreshTask's worker stores the loaded config; the icon latch is ready before the screen is built. */
	public void setConfig(MainConfig cfg)
	{
		config = cfg;
		iconLoaded = false;
		iconLatch = new CountDownLatch(1);
	}

	/** UI thread: the menu cells (the last one is "more"), the group grid and the banner icon of the config. */
	public void showConfig()
	{
		// Works on a copy, so the trailing "more" ActionItem is not added to config.menuItems and
		// repeated calls do not pile up extra cells.
		ArrayList items = new ArrayList(config.menuItems);
		items.add(new ActionItem());
		menuView.setAdapter(new MenuAdapter(this, this, items));
		List groups = new ArrayList();
		// Each MenuGroup becomes a one-entry map holding only its title, which the SimpleAdapter
		// binds to menuitem_name.
		for (int i = 0; i < config.menuGroups.size(); i++)
		{
			HashMap cell = new HashMap();
			cell.put("title", ((MenuGroup) config.menuGroups.get(i)).title);
			groups.add(cell);
		}
		groupView.setAdapter(new SimpleAdapter(this, groups, R.layout.menuitem, new String[] { "title" },
				new int[] { R.id.menuitem_name }));
		// The banner icon loads only when a banner exists and has a non-empty URL; otherwise
		// bannerIcon is left as it was.
		if (config.banner != null && config.banner.iconUrl.length() > 0)
		{
			new LoadIconTask(this, this, bannerIcon, config.banner.items).execute(new String[] { config.banner.iconUrl });
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls see this one rather than the launch
		// intent.
		setIntent(intent);
		if (intent.getBooleanExtra("RELOAD", false))
		{
			reload(this);
		}
	}

	@Override
	public void reload()
	{
		reload(this);
	}

	/** Loads the home config again; from another screen, brings main back to the front to do so. */
	public static void reload(Context ctx)
	{
		// On main, a call made while a load runs only sets reloadPending and returns. For example,
		// three quick calls start one load, and the second and third merge into a single pending
		// reload. That reload runs when setLoading(m, false) is called.
		if (ctx instanceof main)
		{
			main m = (main) ctx;
			synchronized (m)
			{
				if (m.loading)
				{
					m.reloadPending = true;
					return;
				}
				// Called while the monitor is held, which is allowed because Java monitors are
				// reentrant. With true it never starts a reload, but it clears reloadPending.
				setLoading(m, true);
			}
			// The thread starts outside the lock, so the load thread can itself take the monitor
			// when it calls setLoading.
			new Thread(getLoadRunnable(m)).start();
		} else
		{
			Intent intent = new Intent(ctx, main.class);
			// CLEAR_TOP with SINGLE_TOP brings an existing main to the front and calls its
			// onNewIntent, which sees RELOAD. NEW_TASK lets contexts that are not activities start
			// it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("RELOAD", true);
			ctx.startActivity(intent);
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back closes an open menu bar first; only when the bar is hidden does it ask whether to
		// exit.
		if (menuBarView.isShowing())
		{
			menuBarView.hide();
			return;
		}
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.dialog_title_reminder)
				.setMessage(R.string.confirm_exit_message)
				.setPositiveButton(R.string.confirm_dialog_yes, new ExitClickListener(this))
				.setNegativeButton(R.string.confirm_dialog_no, new DismissResultClickListener(this))
				.show();
	}

	public static View getSplashView(main m)
	{
		return m.splashView;
	}

	public static View getBannerView(main m)
	{
		return m.bannerView;
	}

	public static Handler getHandler(main m)
	{
		return m.handler;
	}

	public static Runnable getHideBannerRunnable(main m)
	{
		return m.hideBannerRunnable;
	}

	public static MainConfig getConfig(main m)
	{
		return m.config;
	}

	public static AdapterView getMenuView(main m)
	{
		return m.menuView;
	}

	public static CountDownLatch getIconLatch(main m)
	{
		return m.iconLatch;
	}

	public static void setIconLoaded(main m, boolean loaded)
	{
		m.iconLoaded = loaded;
	}

	public static boolean isIconLoaded(main m)
	{
		return m.iconLoaded;
	}

	/** A reload asked for while the config was loading starts once that load ends. */
	public static void setLoading(main m, boolean loading)
	{
		// The decision is made under the lock, but reload is called after the lock is released.
		// reloadPending is cleared on every call, true or false.
		boolean again;
		synchronized (m)
		{
			m.loading = loading;
			again = !loading && m.reloadPending;
			m.reloadPending = false;
		}
		if (again)
		{
			reload(m);
		}
	}

	public static Runnable getLoadRunnable(main m)
	{
		return m.loadRunnable;
	}

	public static PrefsHelper getPrefs()
	{
		// Builds a new PrefsHelper on every call, over the named preferences file of the
		// application instance.
		return new PrefsHelper(MyApplication.instance.getSharedPreferences("cn.ralrotra.client2022818_preferences", Context.MODE_PRIVATE));
	}

	public static boolean isServiceRunning(Context ctx, String className)
	{
		ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service, which is then matched by exact class
		// name.
		List services = manager.getRunningServices(Integer.MAX_VALUE);
		for (int i = 0; i < services.size(); i++)
		{
			if (((ActivityManager.RunningServiceInfo) services.get(i)).service.getClassName().equals(className))
			{
				return true;
			}
		}
		return false;
	}
}
