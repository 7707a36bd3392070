/*
 * Performs one share request off the main thread and routes the outcome. A sharing flag on the
 * activity makes a run do nothing while another share is in progress. It builds the share URL,
 * stores the parsed reply as the activity's form list, and on success opens BaseActivity with that
 * list before finishing. Failure statuses and exceptions dismiss the spinner, clear the flag and
 * post a message runnable to the activity's handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.ShareActivity;

import java.net.URLEncoder;

final class ShareRunnable implements Runnable
{
	final ShareItemClickListener itemListener;
	private int position;
	
	ShareRunnable(ShareItemClickListener s, int p) {
		itemListener = s;
		position = p;
	}

	@Override
	public final void run() {
		try {
			// When a share is already running, this run returns without touching the spinner or
			// the flag.
			if (!ShareActivity.isSharing(itemListener.activity)) {
				ShareActivity.setSharing(itemListener.activity, true);
				ShareActivity shareActivity = itemListener.activity;
				Context context = itemListener.activity.getBaseContext();
				String actionParams = ShareActivity.getActionItem(itemListener.activity).toParamString();
				String title = ShareActivity.getShareTitle(itemListener.activity);
				int shareType = ((ShareItem)ShareActivity.getShareItems(itemListener.activity).get(position)).type;
				String imageUrl = ShareActivity.getImageUrl(itemListener.activity);
				String description = ShareActivity.getDescription(itemListener.activity);
				// Action item, title, image URL and description are URL-encoded, and sharetype is the tapped
				// item's type.
				String url = AppConfig.getBaseUrl(context, "") + "/content/share2aiidnew." + AppConfig.pageExtension +
						"?ActionItem=" + URLEncoder.encode(actionParams) + "&title=" + URLEncoder.encode(title) +
						"&sharetype=" + shareType + "&imgurl=" + URLEncoder.encode(imageUrl) + "&description=" + 
						URLEncoder.encode(description) + AppConfig.getCommonParams(context);
				
				// The form list is stored before the status check because both the success extras
				// and ShareFailureRunnable read it back from the activity.
				ShareActivity.setFormList(shareActivity, new ActionGroup(
						HttpClient.request(context, url, 0, true, false)));
				
				if (ShareActivity.getFormList(itemListener.activity).status.success) {
					Intent intent = new Intent(itemListener.activity.getBaseContext(), BaseActivity.class);
					
					ActionItem item = new ActionItem();
					// The item is new apart from actionType 3; BaseActivity gets it with the form
					// list and the tapped item's share type.
					item.actionType = 3;
					intent.putExtra("ActionItem", item);
					intent.putExtra("ApiFormShowList", ShareActivity.getFormList(itemListener.activity));
					intent.putExtra("ShareType", 
							((ShareItem)ShareActivity.getShareItems(itemListener.activity).get(position)).type);
					itemListener.activity.startActivity(intent);
					// On success the sharing flag stays set and the activity finishes right after
					// launching the next screen.
					ShareActivity.getProgressDialog(itemListener.activity).dismiss();
					itemListener.activity.finish();
				}
				else {
					// The spinner closes and the flag is cleared so the user can retry, and the server
					// message is shown on the UI thread.
					ShareActivity.getProgressDialog(itemListener.activity).dismiss();
					ShareActivity.setSharing(itemListener.activity, false);
					ShareActivity.getHandler(itemListener.activity).post(new ShareFailureRunnable(this));
				}
			}
		}
		catch (Exception e) {
			// Any exception, including a failed request or parse, lands here; ShareErrorRunnable
			// later shows its message.
			ShareActivity.getProgressDialog(itemListener.activity).dismiss();
			ShareActivity.setSharing(itemListener.activity, false);
			ShareActivity.getHandler(itemListener.activity).post(new ShareErrorRunnable(this, e));
			e.printStackTrace();
		}
	}
}
