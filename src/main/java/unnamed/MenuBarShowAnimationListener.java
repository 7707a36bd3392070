/*
 * Mirrors the hide listener for showing: the bar is flagged animating at start, then at the end
 * marked showing before the animating flag is cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client2022818.view.BaseMenuBar;

public final class MenuBarShowAnimationListener implements Animation.AnimationListener {
	public MenuBarShowAnimationListener(final BaseMenuBar menu){
		this.menuBar = menu;
	}
	@Override
	public final void onAnimationStart(final Animation animation) {
		BaseMenuBar.setAnimating(menuBar,true);
	}
	
	@Override
	public final void onAnimationRepeat(final Animation animation) {}
	@Override
	public final void onAnimationEnd(final Animation animation) {
		BaseMenuBar.setShowing(menuBar,true);
		BaseMenuBar.setAnimating(menuBar,false);
	}
	private BaseMenuBar menuBar;
}
