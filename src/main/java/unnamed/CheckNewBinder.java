/*
 * A Binder for the notification service; its constructor ignores the service, so the binder holds
 * no state.
 */
package unnamed;

import android.os.Binder;

import cn.ralrotra.client2022818.CheckNewService;

// 后台通知服务的Binder
public final class CheckNewBinder extends Binder {

	public CheckNewBinder(CheckNewService service) {
	}
	
}
