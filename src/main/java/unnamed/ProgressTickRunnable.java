/*
 * Runs on the media scheduler every second and hands the UI update to the activity's handler, so
 * view changes happen on the handler's thread rather than the scheduler's.
 */
package unnamed;

import cn.ralrotra.client2022818.MediaPlayerActivity;

final class ProgressTickRunnable implements Runnable
{
	final MediaPreparedListener preparedListener;
	
	ProgressTickRunnable(MediaPreparedListener a) {
		this.preparedListener = a;
	}

	@Override
	public final void run() {
		MediaPlayerActivity.getHandler(this.preparedListener.activity).post(new ProgressUpdateRunnable(this));
	}
}
