package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2022818.view.CommodityDetailPageView;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
	
	private CommodityDetailPageView commodityView;
	private ResponseStatus status;
	private Context context;
	private CharSequence[] options;
	
	public DialogChoiceListener(CommodityDetailPageView CommodityView, ResponseStatus status, Context c, CharSequence[] Options) {
		commodityView = CommodityView;
		this.status = status;
		context = c;
		options = Options;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int i) {
		// An index below the number of actions opens that action.
		if (i < status.actions.size()) {
			ActionLauncher.openActionWithContext(context, (ActionItem)status.actions.get(i), null);
		} else {
			// The index equal to the action count starts loading only while noRetry is false. Every
			// other index has no effect.
			if (i == status.actions.size() && !status.noRetry) {
				// the entry after the actions loads more of them
				new Thread(CommodityDetailPageView.getLoadTask(commodityView)).start();
			}
		}
	}
	
}
