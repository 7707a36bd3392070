/*
 * Toggles playback of the activity's player and swaps the button image to match.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.MediaPlayerActivity;
import cn.ralrotra.client2022818.R;

public final class MediaPlayPauseClickListener implements View.OnClickListener
{
	private MediaPlayerActivity activity;

	public MediaPlayPauseClickListener(MediaPlayerActivity a)
	{
		this.activity = a;
	}

	@Override
	public final void onClick(View paramView)
	{
		// The icon shows what the next tap will do: while playing it switches to the play image
		// and pauses, otherwise to the pause image and starts.
		if (MediaPlayerActivity.getPlayer(this.activity).isPlaying())
		{
			MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.playbtn);
			MediaPlayerActivity.getPlayer(this.activity).pause();
		}
		else
		{
			MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.pausebtn);
			MediaPlayerActivity.getPlayer(this.activity).start();
		}
	}
}
