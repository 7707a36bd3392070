/*
 * Lists the pay methods of an order. onCreate sets up the list and its adapter, shows a wait
 * dialog and starts a thread that requests the pay list from the server. The thread parses the
 * reply, then posts to the main-thread handler. On success the posted code stores orderData, fills
 * payItems and refreshes the adapter. On failure it shows the error and closes the screen. Other
 * classes use showMessage and the progressDialog accessors.
 */
package cn.ralrotra.client2022818;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.PayItem;
import unnamed.PaylistAdapter;

/**
 * Pay list (action type 15): loads the order's pay methods from the server and lists them.
 */
public class PaylistActivity extends Activity
{
	/**
	 * Changed only on the main thread inside the posted runnable, right before
	 * notifyDataSetChanged.
	 */
	public ArrayList payItems = new ArrayList();
	public String orderData = "";
	/**
	 * Separate from the local wait dialog in onCreate; it is only set and read through the static
	 * accessors.
	 */
	private ProgressDialog progressDialog;
	private Handler handler;
	private PaylistAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paylist);
		// Created on the main thread, so the worker's posts run on the UI thread.
		handler = new Handler();
		adapter = new PaylistAdapter(this, this);
		((ListView) findViewById(R.id.paylist_list)).setAdapter(adapter);

		// A missing extra makes the field reads below throw inside the try, so the failure path
		// reports it and closes the screen.
		final ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		final ProgressDialog loading = ProgressDialog.show(this, "", getString(R.string.please_wait));
		new Thread() {
			@Override
			public void run() {
				String message;
				try {
					// Example: zoneId 3, actionId 7 and sourceId "a b" give
					// "...?ZID=3&ActionID=7&SourceID=a+b", followed by actionParam as is and the
					// common parameters; a null sourceId is sent empty.
					String json = HttpClient.request(PaylistActivity.this, AppConfig.getBaseUrl(PaylistActivity.this, "")
							+ "/pay/PayList." + AppConfig.pageExtension + "?ZID=" + item.zoneId + "&ActionID=" + item.actionId
							+ "&SourceID=" + URLEncoder.encode(item.sourceId == null ? "" : item.sourceId)
							+ (item.actionParam == null ? "" : item.actionParam) + AppConfig.getCommonParams(PaylistActivity.this),
							0, false, true);
					ApiResponse answer = new ApiResponse(json);
					// Null on success; otherwise the server's message, which the failure path
					// below shows.
					message = answer.status.success ? null : answer.status.message;
					if (answer.status.success) {
						// The raw reply is parsed again here to read orderData and payItems;
						// optString yields "" for a missing orderData.
						JSONObject o = new JSONObject(json);
						final String order = o.optString("orderData");
						final ArrayList items = new ArrayList();
						JSONArray a = o.optJSONArray("payItems");
						// A missing payItems array leaves the list empty rather than failing.
						for (int i = 0; a != null && i < a.length(); i++) {
							items.add(new PayItem(a.getJSONObject(i)));
						}
						handler.post(new Runnable() {
							public void run() {
								loading.dismiss();
								orderData = order;
								payItems.addAll(items);
								adapter.notifyDataSetChanged();
							}
						});
						// Skips the failure post below, so exactly one of the two runnables is
						// posted.
						return;
					}
				}
				catch (Exception e) {
					// The message may be null for some exceptions, and the dialog then shows no
					// text.
					message = e.getMessage();
				}
				final String error = message;
				handler.post(new Runnable() {
					public void run() {
						loading.dismiss();
						// Passing true closes the screen once the error dialog goes away.
						showMessage(PaylistActivity.this, error, true);
					}
				});
			}
		}.start();
	}

	/** Shows a message; the screen closes with the dialog when {@code close} is set. */
	public static void showMessage(final Activity a, String message, final boolean close)
	{
		// The OK button has no listener of its own; it just dismisses, and every dismissal runs
		// the listener below.
		new AlertDialog.Builder(a).setTitle(R.string.dialog_title_reminder).setMessage(message)
				.setPositiveButton(R.string.dialog_button_ok, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						if (close) {
							a.finish();
						}
					}
				}).show();
	}

	public static void setProgressDialog(PaylistActivity a, ProgressDialog d)
	{
		a.progressDialog = d;
	}

	public static ProgressDialog getProgressDialog(PaylistActivity a)
	{
		return a.progressDialog;
	}
}
