/*
 * Plays one media URI in a SurfaceView. onCreate binds the views, hands the click, seek and
 * prepared callbacks to separate listener classes, and starts an asynchronous prepare. Any
 * failure, whether thrown while setting the source or reported by the player, ends in onError,
 * which toasts and finishes. The surface callbacks attach and detach the player's display as the
 * surface comes and goes. The listener classes reach the player, views, handler and scheduler
 * through the static getters. onDestroy shuts down the scheduler, the handler queue and then the
 * player, in that order.
 */
package cn.ralrotra.client2022818;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.MediaCloseClickListener;
import unnamed.MediaPlayPauseClickListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekBarListener;

/**
 * Plays the media at the data URI of the intent that starts it, with a loading indicator, a time label, a seek bar,
 * play / pause and close. A media that can't be played says so and closes the screen.
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback, MediaPlayer.OnErrorListener
{
	/**
	 * Created in onCreate and released in onDestroy; no method here uses it after release.
	 */
	private MediaPlayer player;
	private ImageView playButton;
	private View loadingView;
	private TextView timeView;
	private TextView titleView;
	private SeekBar seekBar;
	private Handler handler;
	/**
	 * A single worker thread, so scheduled tasks never overlap one another.
	 */
	private ScheduledExecutorService scheduler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mediaplayer);
		loadingView = findViewById(R.id.media_loading);
		timeView = (TextView) findViewById(R.id.media_time);
		titleView = (TextView) findViewById(R.id.media_title);
		playButton = (ImageView) findViewById(R.id.media_playpause);
		seekBar = (SeekBar) findViewById(R.id.media_seekbar);
		// Created on the main thread in onCreate, so runnables posted to it from the scheduler's
		// thread run on the UI thread.
		handler = new Handler();
		scheduler = Executors.newSingleThreadScheduledExecutor();

		playButton.setOnClickListener(new MediaPlayPauseClickListener(this));
		findViewById(R.id.media_close).setOnClickListener(new MediaCloseClickListener(this));
		seekBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		((SurfaceView) findViewById(R.id.media_video)).getHolder().addCallback(this);

		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPreparedListener(this));
		player.setOnErrorListener(this);
		try {
			// An exception here, for example from a URI the player cannot open, goes to the same
			// onError path as a playback error.
			player.setDataSource(this, getIntent().getData());
			// Returns at once; the prepared listener is called when the media is ready, or onError
			// is called on failure.
			player.prepareAsync();
		}
		catch (Exception e) {
			onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		Toast.makeText(this, R.string.media_error, Toast.LENGTH_LONG).show();
		finish();
		// Returning true tells MediaPlayer the error is handled, so it does not go on to call an
		// OnCompletionListener.
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// The display can be attached before or after preparation completes; both orders reach
		// this call.
		player.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// The surface is gone, so the player must stop drawing to it.
		player.setDisplay(null);
	}

	@Override
	protected void onDestroy()
	{
		// The ticks stop before the player is released, so no tick reads a released player.
		scheduler.shutdownNow();
		// Also drops anything already queued, so no posted runnable runs after the player is
		// released or the views are gone.
		handler.removeCallbacksAndMessages(null);
		player.release();
		super.onDestroy();
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity a)
	{
		return a.player;
	}

	public static ImageView getPlayButton(MediaPlayerActivity a)
	{
		return a.playButton;
	}

	public static View getLoadingView(MediaPlayerActivity a)
	{
		return a.loadingView;
	}

	public static TextView getTimeView(MediaPlayerActivity a)
	{
		return a.timeView;
	}

	public static TextView getTitleView(MediaPlayerActivity a)
	{
		return a.titleView;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity a)
	{
		return a.scheduler;
	}

	public static Handler getHandler(MediaPlayerActivity a)
	{
		return a.handler;
	}

	public static SeekBar getSeekBar(MediaPlayerActivity a)
	{
		return a.seekBar;
	}

	/** "mm:ss", or "h:mm:ss" from one hour up. */
	public static String formatTime(int ms)
	{
		// Integer division drops the milliseconds: 3725000 ms gives 3725 s and "1:02:05", while
		// 65000 ms gives "01:05".
		int s = ms / 1000;
		return s >= 3600 ? String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60) : String.format("%02d:%02d", s / 60, s % 60);
	}
}
