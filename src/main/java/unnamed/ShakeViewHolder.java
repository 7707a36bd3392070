/*
 * Holds one shake view and triggers a shake on it through the shake listener returned by
 * CShakeView's static accessor.
 */
package unnamed;

import cn.ralrotra.client2022818.view.CShakeView;

public class ShakeViewHolder {

	public final CShakeView shakeView;
	
	public ShakeViewHolder(CShakeView shakeView) {
		this.shakeView = shakeView;
	}

	public void requestShake() {
		CShakeView.getShakeListener(this.shakeView).shake();
	}
}
