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
		// Nothing updates while playback is paused.
		if (MediaPlayerActivity.getPlayer(activity).isPlaying())
		{
			float f = MediaPlayerActivity.getPlayer(activity).getCurrentPosition();
			int i = MediaPlayerActivity.getPlayer(activity).getDuration();
			MediaPlayerActivity.getTimeView(activity).setText(
					MediaPlayerActivity.formatTime((int)f) + " / " + MediaPlayerActivity.formatTime(i));
			
			// The float avoids integer division. At 30000 ms of 120000 ms with max 100, progress
			// is 25.
			MediaPlayerActivity.getSeekBar(activity).setProgress(
					(int)(f / i * MediaPlayerActivity.getSeekBar(activity).getMax()));
		}
	}
}
