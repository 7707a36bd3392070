/*
 * Gives the fifth option row a click listener whose handler returns at once, in the same way as
 * the fourth option's listener.
 */
package unnamed;

import android.view.View;

/**
 * Option 5: a tap does nothing.
 */
public final class FifthOptionClickListener implements View.OnClickListener {

	private OptionListAdapter adapter;

	public FifthOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
	}
}
