/*
 * Keeps an input row's character counter in step with its text and holds the text to 140
 * characters. Only onTextChanged does work: each change rewrites the counter and picks its colour.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.ActionView;

public final class CharLimitTextWatcher implements TextWatcher {
	public CharLimitTextWatcher(final ActionView view, 
			final InputRowView row){
		this.actionView = view;
		this.inputRow = row;
	}
	@Override
	public final void onTextChanged(final CharSequence s, final int start, 
			final int before, final int count) {
		// The counter shows the edit text's whole current length followed by a format string, read
		// fresh instead of from the change arguments.
		inputRow.counter.setText(inputRow.editText.getText().length() 
				+ actionView.getResources()
				.getString(R.string.zhui_voicecount_format));
		// Over 140 characters the text is cut to 140, the cursor stays at its end and the counter
		// turns red. setText re-enters this watcher, so the counter ends showing 140.
		if(inputRow.editText.getText().length() > 140){
			inputRow.editText.setText(inputRow.editText.getText().subSequence(0, 140));
			inputRow.editText.setSelection(140);
			inputRow.counter.setTextColor(Color.RED);
		}else{
			// At or under 140 characters the counter goes back to its normal colour, so a red
			// counter clears once the text is shortened.
			inputRow.counter.setTextColor(
					actionView.getResources().getColor(R.color.zhui_inputview_counter_color));
		}
	}
	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, 
			final int count, final int after) {
	}

	@Override
	public final void afterTextChanged(final Editable s) {
		if(inputRow.editText.getText().length() > 140){
			inputRow.editText.getText().subSequence(0, 140);
		}
	}
	private ActionView actionView;
	private InputRowView inputRow;
}
