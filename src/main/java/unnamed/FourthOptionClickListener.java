package unnamed;

import android.view.View;

/**
 * Option 4: the option list adds no such row, and nothing names its target.
 */
public final class FourthOptionClickListener implements View.OnClickListener {

	private OptionListAdapter adapter;

	public FourthOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
	}
}
