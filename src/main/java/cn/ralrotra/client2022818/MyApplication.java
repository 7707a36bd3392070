/*
 * Sets up process-wide state when the app starts. It publishes itself in instance, loads the saved
 * login string into AppConfig, and creates and registers the WeChat API. It also starts the map
 * manager. Activities call register to join a list, and exitAll finishes every listed activity
 * that is still running.
 */
package cn.ralrotra.client2022818;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.BMapManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.MapGeneralListener;

/**
 * The application object: the stored login, the WeChat and map SDKs, and the registry of open activities that
 * the exit dialogs close.
 */
public class MyApplication extends Application
{
	public static MyApplication instance;

	public static IWXAPI wxApi;

	public boolean mapAvailable = true;

	private ArrayList activities = new ArrayList();

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		// Falls back to an empty string when no login has been saved.
		AppConfig.loginStr = getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
		wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
		wxApi.registerApp(getString(R.string.wx_app_id));
		new BMapManager(this).init(null, new MapGeneralListener());
	}

	public void register(Activity activity)
	{
		// Walks backwards so that removing an entry does not shift the indexes still to be
		// visited.
		for (int i = activities.size() - 1; i >= 0; i--)
		{
			if (((Activity) activities.get(i)).isFinishing())
			{
				activities.remove(i);
			}
		}
		activities.add(activity);
	}

	public void exitAll()
	{
		for (int i = 0; i < activities.size(); i++)
		{
			Activity activity = (Activity) activities.get(i);
			if (!activity.isFinishing())
			{
				activity.finish();
			}
		}
		// The list is emptied after finishing, so later activities start a fresh registry.
		activities.clear();
	}
}
