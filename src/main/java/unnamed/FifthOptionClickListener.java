package unnamed;

import android.view.View;

/**
 * Option 5: the option list adds no such row, and nothing names its target.
 */
public final class FifthOptionClickListener implements View.OnClickListener {

	private OptionListAdapter adapter;

	public FifthOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
	}
}
