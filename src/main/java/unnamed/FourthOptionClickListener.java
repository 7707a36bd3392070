/*
 * Gives the fourth option row a click listener whose handler returns at once, in the same way as
 * the fifth option's listener.
 */
package unnamed;

import android.view.View;

/**
 * Option 4: a tap does nothing.
 */
public final class FourthOptionClickListener implements View.OnClickListener {

	private OptionListAdapter adapter;

	public FourthOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
	}
}
