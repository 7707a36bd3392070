/*
 * Clickable span in weibo text that opens its ActionItem through ActionLauncher, using the page
 * view's activity, and is drawn without an underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.ralrotra.client2022818.view.WeiboDetailPageView;

public final class WeiboLinkSpan extends ClickableSpan {
private ActionItem action;

private WeiboDetailPageView pageView;

public WeiboLinkSpan(WeiboDetailPageView view, ActionItem ai) {
	pageView = view;
	action = ai;
}

@Override
public void onClick(View widget) {
	ActionLauncher.openAction(WeiboDetailPageView.getActivity(pageView), action, null);
}

@Override
public void updateDrawState(TextPaint ds) {
	super.updateDrawState(ds);	
	ds.setUnderlineText(false);
	// A fully opaque colour with RGB 61, 174, 254, set after the default styling so it replaces
	// the link colour.
	ds.setARGB(255, 61, 174, 254);
}

}
