/*
 * Keeps a menu bar's flags in step with its hide animation: animating is set at start, and only at
 * the end is the bar marked hidden and animating cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client2022818.view.BaseMenuBar;

public final class MenuBarHideAnimationListener implements Animation.AnimationListener {
	public MenuBarHideAnimationListener(final BaseMenuBar menu){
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
		BaseMenuBar.setShowing(menuBar, false);
		BaseMenuBar.setAnimating(menuBar, false);
	}
	private BaseMenuBar menuBar;
}
