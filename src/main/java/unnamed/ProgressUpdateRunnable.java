/*
 * While the player is playing, shows position and duration in the time label and moves the seek
 * bar to match; a paused player keeps its last readout.
 */
package unnamed;

import cn.ralrotra.client2022818.MediaPlayerActivity;

final class ProgressUpdateRunnable implements Runnable
{
	private ProgressTickRunnable tickTask;
	
	ProgressUpdateRunnable(ProgressTickRunnable b) {
		this.tickTask = b;
	}

	@Override
	public final void run()
	{
		MediaPlayerActivity activity = this.tickTask.preparedListener.activity;
		if (MediaPlayerActivity.getPlayer(activity).isPlaying())
		{
			// Position is a float so the division below is in floating point, e.g. 30000 ms of
			// 120000 ms on a bar of max 100 gives progress 25 where integer division would give 0.
			float position = MediaPlayerActivity.getPlayer(activity).getCurrentPosition();
			int duration = MediaPlayerActivity.getPlayer(activity).getDuration();
			MediaPlayerActivity.getTimeView(activity).setText(
					MediaPlayerActivity.formatTime((int)position) + " / " + MediaPlayerActivity.formatTime(duration));
			
			MediaPlayerActivity.getSeekBar(activity).setProgress(
					(int)(position / duration * MediaPlayerActivity.getSeekBar(activity).getMax()));
		}
	}
}
