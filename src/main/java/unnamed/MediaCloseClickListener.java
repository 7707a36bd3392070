/*
 * Closes the media player screen by finishing its activity whenever the attached view is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.MediaPlayerActivity;

public final class MediaCloseClickListener implements View.OnClickListener
{
	private MediaPlayerActivity activity;
	
	public MediaCloseClickListener(MediaPlayerActivity a)
	{
		this.activity = a;
	}

	@Override
	public final void onClick(View paramView)
	{
		this.activity.finish();
	}
}
