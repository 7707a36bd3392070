package unnamed;

import android.view.View;

/**
 * Option 6: the option list adds no such row, and nothing names its target.
 */
public final class SixthOptionClickListener implements View.OnClickListener {

	private OptionListAdapter adapter;

	public SixthOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
	}
}
