package unnamed;

import android.content.Context;

import cn.ralrotra.client2022818.R;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The status block of every server answer: flag, message, title, the actions offered, and whether
 * a retry row makes sense.
 */
public class ResponseStatus implements Serializable {

	public boolean success;
	public String message = "";
	public String title = "";
	public boolean noRetry;
	public ArrayList actions = new ArrayList();

	public ResponseStatus() {
	}

	public ResponseStatus(JSONObject o) {
		success = o.optBoolean("success");
		message = o.optString("message", "");
		title = o.optString("title", "");
		noRetry = o.optBoolean("noRetry");
		actions = ActionItem.listOf(o.optJSONArray("actions"));
	}

	/** The rows of the status's action menu: one per action, Retry unless noRetry, and the closing Cancel. */
	public CharSequence[] menuItems(Context context) {
		ArrayList<CharSequence> names = new ArrayList<CharSequence>();
		for (int i = 0; i < actions.size(); i++) {
			names.add(((ActionItem) actions.get(i)).title);
		}
		if (!noRetry) {
			names.add(context.getString(R.string.app_retry));
		}
		names.add(context.getString(R.string.app_cancel));
		return names.toArray(new CharSequence[names.size()]);
	}
}
