package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * A row of the action chooser: opens the picked action; the last row (cancel) does nothing.
 */
public final class ActionChooserListener implements DialogInterface.OnClickListener {

	private Activity activity;
	private ArrayList actions;
	private InnerItem innerItem;

	public ActionChooserListener(CharSequence[] labels, Activity activity, ArrayList actions, InnerItem innerItem) {
		this.activity = activity;
		this.actions = actions;
		this.innerItem = innerItem;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which < actions.size()) {
			ActionLauncher.openAction(activity, (ActionItem) actions.get(which), innerItem);
		}
	}
}
