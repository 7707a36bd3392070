package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * Shares a text through the system's share chooser; the arguments are the content, then the title.
 */
public final class ShareTask extends AsyncTask
{
	private Activity activity;

	public ShareTask(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, (String) params[0]);
		intent.putExtra(Intent.EXTRA_SUBJECT, (String) params[1]);
		return Intent.createChooser(intent, (String) params[1]);
	}

	@Override
	protected final void onPostExecute(Object chooser)
	{
		activity.startActivity((Intent) chooser);
	}
}
