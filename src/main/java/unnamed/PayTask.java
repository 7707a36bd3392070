/*
 * Posts the chosen pay code and the URL-encoded order data to /pay/Pay in the background, keeps
 * whether the answer's status succeeded, and returns its message. On the UI thread it then
 * dismisses the pay list's progress dialog if one exists and shows that message with the paid
 * flag.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import cn.ralrotra.client2022818.PaylistActivity;

import java.net.URLEncoder;

/**
 * Sends the order with the chosen pay method to the server, then shows its answer; a paid order closes the pay list.
 */
public final class PayTask extends AsyncTask
{
	private PaylistActivity activity;
	private String orderData;
	private Context context;
	private int code;
	private boolean paid;

	public PayTask(PaylistActivity activity, String orderData, Context context, int code)
	{
		this.activity = activity;
		this.orderData = orderData;
		this.context = context;
		this.code = code;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		try {
			ApiResponse answer = new ApiResponse(HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/pay/Pay."
					+ AppConfig.pageExtension + "?PayType=" + code + "&OrderData=" + URLEncoder.encode(orderData)
					+ AppConfig.getCommonParams(context), 0, false, true));
			paid = answer.status.success;
			return answer.status.message;
		}
		catch (Exception e) {
			// On a network or parse failure the exception's message becomes the shown text and
			// paid stays false.
			return e.getMessage();
		}
	}

	@Override
	protected final void onPostExecute(Object message)
	{
		if (PaylistActivity.getProgressDialog(activity) != null) {
			PaylistActivity.getProgressDialog(activity).dismiss();
		}
		PaylistActivity.showMessage(activity, (String) message, paid);
	}
}
