/*
 * Loads a list off the UI thread through AppLog.loadList, then on the UI thread either reports a
 * failure, launches BaseActivity with the loaded list, or builds a list view inside a supplied
 * layout. The constructor already shows a spinner dialog, so creating the task puts it on screen,
 * and onPostExecute dismisses it at the end. doInBackground stores the loaded ListInfo in the
 * result field, and onPostExecute reads that field rather than its argument. The mode value picks
 * the path: 0 starts the activity, 1 starts it for a result, and a negative value embeds a view
 * chosen by the item's viewType.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.LayoutRelative;
import cn.ralrotra.client2022818.view.CListFullView;
import cn.ralrotra.client2022818.view.CListGalleryView;
import cn.ralrotra.client2022818.view.CListGridImgTxtView;
import cn.ralrotra.client2022818.view.CListGridView;
import cn.ralrotra.client2022818.view.CListMapView;
import cn.ralrotra.client2022818.view.CListView;
import cn.ralrotra.client2022818.view.CShakeView;

/**
 * This class is the AsyncTask of ListLoad
 */
public final class ListLoadTask extends AsyncTask {

	// Parent
	private Context							context;

	private ActionItem						item;

	private Intent							intent;

	/**
	 * 0 calls startActivity, 1 calls startActivityForResult with request code 60234, and a
	 * negative value adds an inline view to layout.
	 */
	private int								mode;

	private InnerItem						innerItem;

	/**
	 * Used only when mode is negative: the created view receives layoutParams and is added to this
	 * layout.
	 */
	private LayoutRelative					layout;

	private RelativeLayout.LayoutParams		layoutParams;

	/**
	 * Passed as the third argument of AppLog.loadList.
	 */
	private String							key;

	// ProgressDialog
	private ProgressDialog					progressDialog;

	// Loaded list
	private ListInfo						result;

	@Override
	protected final Object doInBackground(Object[] params) {
		// Runs on the background thread. The return value reaches onPostExecute, but that method
		// reads this.result instead.
		return this.loadList();
	}

	@Override
	protected final void onPostExecute(Object object) {
		// && binds tighter than ||, so this fails on a null result, on a status that is not
		// successful, or when both lists are empty. For example, a successful result with 0 result
		// items and 3 image items passes.
		if (this.result == null || !(this.result.status.success)
				|| this.result.resultItems.size() <= 0 && this.result.imageItems.size() <= 0) {

			// A null result means loadList caught an exception and has already shown its message,
			// so the message is not shown a second time.
			if (this.result != null) {
				// The cast requires the context to be an Activity.
				ActionLauncher.showMessage((Activity) this.context, this.result.status.message,
						this.result.status);
			}
		} else if (this.mode >= 0) {

			this.intent = new Intent(this.context, BaseActivity.class);
			this.intent.putExtra("ListInfo", this.result);
			this.intent.putExtra("ActionItem", this.item);
			this.intent.putExtra("ZID", this.item.zoneId);
			this.intent.putExtra("ActionID", this.item.actionId);
			this.intent.putExtra("SourceID", this.item.sourceId);
			this.intent.putExtra("ActionParam", this.item.actionParam);

			this.intent.putExtra("InnerItem", this.innerItem);

			// setFlags replaces all flags with FLAG_ACTIVITY_NO_HISTORY, so the launched activity
			// is not kept on the back stack.
			if (!this.item.keepHistory) {
				this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			}
			if (this.mode == 0) {
				this.context.startActivity(this.intent);
			} else if (this.mode == 1) {
				((Activity) this.context).startActivityForResult(this.intent, 60234);
			}

		} else {

			// viewType chooses the view class. Cases 5 and 6, any unmatched value, and case 10
			// with the map disabled all produce a CListView.
			switch (this.item.viewType) {

			case 1: {
				CListGridView view = new CListGridView(this.context);

				view.setLayoutParams(this.layoutParams);
				view.bind((BaseActivity) this.context, this.item, this.result);
				this.layout.addView(view);
				break;
			}
			case 2: {
				CListGalleryView view = new CListGalleryView(this.context);
				view.setLayoutParams(this.layoutParams);
				view.bind((BaseActivity) this.context, this.item, this.result);
				this.layout.addView(view);
				break;
			}
			case 3: {
				CListGridImgTxtView view = new CListGridImgTxtView(this.context);
				view.setLayoutParams(this.layoutParams);
				view.bind((BaseActivity) this.context, this.item, this.result);
				this.layout.addView(view);
				break;
			}
			case 4: {
				CListFullView view = new CListFullView(this.context);
				view.setLayoutParams(this.layoutParams);
				view.bind((BaseActivity) this.context, this.item, this.result);
				this.layout.addView(view);
				break;
			}
			case 5: {
				CListView view = new CListView(this.context);
				view.setLayoutParams(this.layoutParams);
				view.bind((BaseActivity) this.context, this.item, this.result);
				this.layout.addView(view);
				break;
			}
			case 6: {
				CListView view = new CListView(this.context);
				view.setLayoutParams(this.layoutParams);
				view.bind((BaseActivity) this.context, this.item, this.result);
				this.layout.addView(view);
				break;
			}
			// The map view is used only when the zhui_map_enable string resource is exactly "1".
			// It is bound without the action item.
			case 10:

				if (this.context.getString(R.string.zhui_map_enable).equals("1")) {
					CListMapView view = new CListMapView(this.context);
					view.setLayoutParams(this.layoutParams);
					view.bind((BaseActivity) this.context, this.result);
					this.layout.addView(view);
				} else {
					CListView view = new CListView(this.context);
					view.setLayoutParams(this.layoutParams);
					view.bind((BaseActivity) this.context, this.item, this.result);
					this.layout.addView(view);
				}
				break;
			// All four of these types get a CShakeView, which is bound without the loaded result.
			case 11:
			case 12:
			case 18:
			case 19: {
				CShakeView view = new CShakeView(this.context);

				view.setLayoutParams(this.layoutParams);
				view.bind((BaseActivity) this.context, this.item);
				this.layout.addView(view);
				break;
			}
			default: {
				CListView view = new CListView(this.context);

				view.setLayoutParams(this.layoutParams);
				view.bind((BaseActivity) this.context, this.item, this.result);
				this.layout.addView(view);
				break;
			}
			}
		}
		// Reached on every branch, including the failure branch, so the dialog from the
		// constructor is closed.
		this.progressDialog.dismiss();

		super.onPostExecute(object);
	}

	public ListLoadTask(Context context, ActionItem item, Intent intent, String key, int mode,
			InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {

		this.context = context;
		this.item = item;
		this.intent = null;
		this.mode = mode;
		this.innerItem = innerItem;
		this.layout = layout;
		this.layoutParams = layoutParams;
		this.key = key;

		// The dialog is created and shown here, so the task must be constructed where a dialog can
		// be shown, before execute is called.
		this.progressDialog = new ProgressDialog(context);

		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.setMessage(context.getString(R.string.please_wait));
		// The user can dismiss the dialog with back or by touching outside. No cancel listener is
		// set, so the load continues and onPostExecute still runs.
		this.progressDialog.setCancelable(true);
		this.progressDialog.setCanceledOnTouchOutside(true);

		this.progressDialog.show();
	}

	private ListInfo loadList() {
		try {
			// On an exception result keeps its previous value, which is null for a new task, and
			// onPostExecute then takes its failure branch.
			this.result = AppLog
					.loadList(this.context, this.item, this.key, 1, 0, false);
		} catch (Exception e) {
			e.printStackTrace();

			this.progressDialog.dismiss();

			// The status is passed as null because there is no response. The exception message is
			// the only text shown.
			ActionLauncher.showMessage((Activity) this.context, e.getMessage(), null);
		}
		return this.result;
	}
}
