package unnamed;

import android.view.View;

/**
 * Option 3: checks for a new version off the UI thread.
 */
public final class UpdateClickListener implements View.OnClickListener {

	final OptionListAdapter adapter;

	public UpdateClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		new Thread(new UpdateCheckTask(this)).start();
	}
}
