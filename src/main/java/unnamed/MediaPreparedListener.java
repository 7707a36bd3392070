package unnamed;

import android.media.MediaPlayer;

import cn.ralrotra.client2022818.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener
{
	final MediaPlayerActivity activity;
	
	public MediaPreparedListener(MediaPlayerActivity a)
	{
		this.activity = a;
	}

	@Override
	public final void onPrepared(MediaPlayer paramMediaPlayer)
	{
		// 8 is View.GONE and 0 is View.VISIBLE, so the loader hides and the time label appears.
		MediaPlayerActivity.getLoadingView(this.activity).setVisibility(8);
		MediaPlayerActivity.getTimeView(this.activity).setVisibility(0);
		MediaPlayerActivity.getTitleView(this.activity).setText("film");
		paramMediaPlayer.start();
		// Ticks start one second after playback begins and repeat every second.
		MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTickRunnable(this), 1000L, 1000L,
				TimeUnit.MILLISECONDS);
	}
}
