/*
 * Shows one person's avatar, name and description, filling the three views from PersonDetailData.
 * init stores the activity, action and page, creates the handler, progress dialog and load task,
 * registers refresh and resume callbacks, and binds the initial data. bindDetail posts its work to
 * the handler, so it can be called from a loading thread. showDetail starts the load task on a new
 * thread unless the loading flag is set.
 */
package cn.ralrotra.client2022818.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;

import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.DisplayUtil;
import unnamed.HtmlPageData;
import unnamed.PersonDetailData;
import unnamed.PersonDetailLoadTask;
import unnamed.PersonDetailRefreshCallback;
import unnamed.PersonDetailUpdateCallback;

/**
 * Person page (page type 301): avatar, name and description.
 */
public class PersonDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private HtmlPageData detail;
	private Handler handler;
	private ProgressDialog progressDialog;
	private Runnable loadTask;
	private boolean loading = false;

	private ImageView avatarView;
	private TextView nameView;
	private TextView descriptionView;

	public PersonDetailPageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.person_detail_page, this);
	}

	public void init(BaseActivity activity, ActionItem action, HtmlPageData page) {
		this.activity = activity;
		this.actionItem = action;
		this.detail = page;
		// Created on the thread running init, so the posts from bindDetail run there.
		this.handler = new Handler();

		this.progressDialog = AppLog.newProgressDialog(activity);

		this.loadTask = new PersonDetailLoadTask(this);

		this.avatarView = (ImageView) findViewById(R.id.person_avatar);
		this.nameView = (TextView) findViewById(R.id.person_name);
		this.descriptionView = (TextView) findViewById(R.id.person_description);

		activity.setRefreshListener(new PersonDetailUpdateCallback(this));
		activity.setResumeListener(new PersonDetailRefreshCallback(this));

		// The first bind uses the data passed in; later data reaches bindDetail from outside this
		// method.
		bindDetail(this, activity, page.body.layout);
	}

	public static void bindDetail(final PersonDetailPageView v, final BaseActivity activity, final PersonDetailData data) {
		v.handler.post(new Runnable() {
			@Override
			public void run() {
				// An empty avatar URL hides the image view instead of loading anything.
				if (data.avatarUrl.equals("")) {
					v.avatarView.setVisibility(View.GONE);
				} else {
					v.avatarView.setVisibility(View.VISIBLE);
					// The avatar is requested as a 64 dp square, converted to pixels for this
					// screen.
					int size = DisplayUtil.dipToPx(activity, 64.0f);
					activity.imageLoader.loadImage(activity, AppLog.getResizedImageUrl(activity, data.avatarUrl, size, size), v.avatarView,
							activity.defaultImage, 0, 0, null, 0);
				}
				v.nameView.setText(data.name);
				// An empty name or description hides its view, so no blank line is left.
				v.nameView.setVisibility(data.name.equals("") ? View.GONE : View.VISIBLE);
				v.descriptionView.setText(data.description);
				v.descriptionView.setVisibility(data.description.equals("") ? View.GONE : View.VISIBLE);
			}
		});
	}

	public static void showDetail(PersonDetailPageView v, BaseActivity activity) {
		// Skips starting a second load while one is marked in progress.
		if (!v.loading) {
			v.progressDialog.show();
			// The load runs off the UI thread; the dialog is shown first.
			new Thread(v.loadTask).start();
		}
	}

	public static boolean isLoading(PersonDetailPageView v) {
		return v.loading;
	}

	public static void setLoading(PersonDetailPageView v, boolean loading) {
		v.loading = loading;
	}

	public static HtmlPageData getDetail(PersonDetailPageView v) {
		return v.detail;
	}

	public static void setDetail(PersonDetailPageView v, HtmlPageData detail) {
		v.detail = detail;
	}

	public static BaseActivity getActivity(PersonDetailPageView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(PersonDetailPageView v) {
		return v.actionItem;
	}

	public static Handler getHandler(PersonDetailPageView v) {
		return v.handler;
	}

	public static ProgressDialog getProgressDialog(PersonDetailPageView v) {
		return v.progressDialog;
	}
}
