package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2022818.view.CommodityDetailPageView;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
	
	private CommodityDetailPageView commodityView;
	private ActionCallback2 detail;
	private Context context;
	private CharSequence[] options;
	
	public DialogChoiceListener(CommodityDetailPageView CommodityView, ActionCallback2 Menu, Context c, CharSequence[] Options) {
		commodityView = CommodityView;
		detail = Menu;
		context = c;
		options = Options;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int i) {
		// An index below the number of actions opens that action.
		if (i < detail.actions.size()) {
			ActionLauncher.openActionWithContext(context, (ActionItem)detail.actions.get(i), null);
		} else {
			// The index equal to the action count starts loading only while noRetry is false. Every
			// other index has no effect.
			if (i == detail.actions.size() && !detail.noRetry) {
				// the entry after the actions loads more of them
				new Thread(CommodityDetailPageView.getLoadTask(commodityView)).start();
			}
		}
	}
	
}
