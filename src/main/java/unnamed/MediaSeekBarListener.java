/*
 * Lets the user seek the activity's player by dragging the seek bar; touch start and stop need no
 * handling.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client2022818.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	private MediaPlayerActivity activity;

	public MediaSeekBarListener(MediaPlayerActivity a)
	{
		this.activity = a;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Only drags by the user seek; ProgressUpdateRunnable's setProgress reports fromUser
		// false, so it never feeds back into seekTo.
		if (fromUser)
		{
			// Maps bar progress to milliseconds, e.g. progress 50 of max 100 on a 200000 ms track
			// seeks to 100000 ms.
			MediaPlayerActivity.getPlayer(this.activity).seekTo((int)(1.0D * progress /
					seekBar.getMax() * MediaPlayerActivity.getPlayer(this.activity).getDuration()));
			seekBar.setProgress(progress);
		}
	}
}
