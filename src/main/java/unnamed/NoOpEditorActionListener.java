/*
 * Editor action listener whose callback returns false, so the TextView applies its default
 * handling to every IME action.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client2022818.view.ActionView;

public final class NoOpEditorActionListener implements TextView.OnEditorActionListener {
	public NoOpEditorActionListener(final ActionView view){
	}
	@Override
	public final boolean onEditorAction(
			final android.widget.TextView v, final int actionId, 
			final android.view.KeyEvent event) {
		return false;
	}
}
