/*
 * Once the player is prepared, hides the loading view, shows the time view, sets the title text
 * and starts playback.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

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
	public final void onPrepared(MediaPlayer player)
	{
		MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeView(this.activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getTitleView(this.activity).setText("film");
		player.start();
		// After a one-second delay a tick runs every second on the activity's scheduler; each tick
		// posts ProgressUpdateRunnable through the activity's handler.
		MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTickRunnable(this), 1000L, 1000L,
				TimeUnit.MILLISECONDS);
	}
}
