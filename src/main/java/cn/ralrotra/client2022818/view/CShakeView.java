/*
 * Turns strong shakes of the phone into a fetch of one result for the bound item, with the card
 * layout chosen by its viewType. onSensorChanged measures acceleration beyond gravity and, at most
 * once per interval, calls holder.requestShake. onShakeStart uses the shaking flag as a guard,
 * loads page 1 on a new thread, stores the first result and posts ShakeViewRefresher; otherwise it
 * clears the flag and posts the error dialog. The accelerometer listener is registered in bind and
 * unregistered when the view leaves its window. The static accessors look up each card's child
 * views on demand for the refresher and the holder.
 */
package cn.ralrotra.client2022818.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;

import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.DisplayUtil;
import unnamed.ListInfo;
import unnamed.ResultItem;
import unnamed.ShakeController;
import unnamed.ShakeErrorDialogRunnable;
import unnamed.ShakeViewHolder;
import unnamed.ShakeViewRefresher;
import unnamed.SoundPlayer;

/**
 * Shake for a result (viewType 11 info, 12 post, 18 status, 19 picture): a shake of the phone fetches one
 * result and shows its card; the next shake hides the card.
 */
public class CShakeView extends LinearLayout implements SensorEventListener {
	// Acceleration (m/s²) beyond gravity that counts as a shake, and the least time between two shakes
	private static final float SHAKE_ACCELERATION = 8f;
	/**
	 * Compared against differences of SystemClock.uptimeMillis, so it is in milliseconds.
	 */
	private static final long SHAKE_INTERVAL = 1000;
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem item;
	/**
	 * The viewType chooses the visible card: 11, 12 and 18 each have their own card, and any other
	 * value gets the picture card.
	 */
	private int shakeType;
	/**
	 * Set at the start of a fetch and cleared here only on failure. After a success it stays true
	 * until setShaking changes it, so onShakeStart returns at once in the meantime.
	 */
	private boolean shaking;
	/**
	 * The first item of the latest successful answer.
	 */
	private ResultItem result;
	/**
	 * 80 dp converted to pixels.
	 */
	private int imageSize;
	/**
	 * The uptime of the last shake that was accepted.
	 */
	private long lastShake;
	private SensorManager sensorManager;
	private SoundPlayer soundPlayer;
	private ShakeController shakeListener;
	private ShakeViewHolder holder;
	private Animation shakeAnimation;
	private View resultLayout;

	public CShakeView(Context context) {
		super(context);
		inflate(context, R.layout.clist_shake, this);
		resultLayout = findViewById(R.id.shake_result);
	}

	public void bind(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
		this.shakeType = item.viewType;
		this.imageSize = DisplayUtil.dipToPx(activity, 80);
		this.soundPlayer = new SoundPlayer(activity);
		this.shakeListener = new ShakeController(this);
		this.holder = new ShakeViewHolder(this);
		// Starting at -1000 lets the first shake through, because now - (-1000) > 1000 holds for
		// any positive uptime.
		this.lastShake = -SHAKE_INTERVAL;
		// The card slides 10 dp sideways; CycleInterpolator(3) swings it back and forth three
		// times over 500 ms.
		this.shakeAnimation = new TranslateAnimation(0, DisplayUtil.dipToPx(activity, 10), 0, 0);
		shakeAnimation.setInterpolator(new CycleInterpolator(3));
		shakeAnimation.setDuration(500);
		// For example, 18 shows the status card, while 19 and any unknown type show the picture
		// card.
		int card = shakeType == 11 ? R.id.shake_info : shakeType == 12 ? R.id.shake_post
				: shakeType == 18 ? R.id.shake_status : R.id.shake_picture;
		// Only the chosen card is made visible; the others keep the visibility from the layout.
		findViewById(card).setVisibility(View.VISIBLE);
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer no listener is registered and shakes never fire.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Null when bind never ran.
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	public void onSensorChanged(SensorEvent event) {
		// Readings in m/s², with gravity included.
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// At rest the magnitude is about 9.81, so beyond is about 0. A reading of (15, 10, 5)
		// gives sqrt(350) ≈ 18.71 and beyond ≈ 8.9, which counts; (12, 9, 5) gives about 6.0,
		// which does not.
		double beyond = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		long now = SystemClock.uptimeMillis();
		// Both tests are strict: a reading exactly 1000 ms after the last shake is ignored.
		if (beyond > SHAKE_ACCELERATION && now - lastShake > SHAKE_INTERVAL) {
			lastShake = now;
			holder.requestShake();
		}
	}

	/**
	 * Required by SensorEventListener; accuracy changes are not used.
	 */
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** Fetches one result in the background; its card shows, or the error dialog. */
	public void onShakeStart() {
		if (shaking) {
			return;
		}
		shaking = true;
		new Thread(new Runnable() {
			public void run() {
				try {
					// Always page 1; only the first item is used.
					ListInfo answer = AppLog.loadList(activity, item, "", 1, 0, false);
					// A successful answer with no items counts as a failure.
					if (answer.status.success && answer.resultItems.size() > 0) {
						result = (ResultItem) answer.resultItems.get(0);
						// Returning here skips the reset below, so shaking stays true after a
						// success.
						handler.post(new ShakeViewRefresher(CShakeView.this));
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached after an exception, a failed status or an empty answer.
				shaking = false;
				handler.post(new ShakeErrorDialogRunnable(CShakeView.this));
			}
		}).start();
	}

	/** The card goes once its shake animation is over. */
	public void hideResult() {
		// The delay equals the animation's duration, which bind sets to 500 ms.
		handler.postDelayed(new Runnable() {
			public void run() {
				resultLayout.setVisibility(View.GONE);
			}
		}, shakeAnimation.getDuration());
	}

	public static BaseActivity getActivity(CShakeView v) {
		return v.activity;
	}

	public static ResultItem getResult(CShakeView v) {
		return v.result;
	}

	public static int getShakeType(CShakeView v) {
		return v.shakeType;
	}

	public static boolean isShaking(CShakeView v) {
		return v.shaking;
	}

	public static void setShaking(CShakeView v, boolean b) {
		v.shaking = b;
	}

	public static ShakeController getShakeListener(CShakeView v) {
		return v.shakeListener;
	}

	public static SoundPlayer getSoundPlayer(CShakeView v) {
		return v.soundPlayer;
	}

	public static Animation getShakeAnimation(CShakeView v) {
		return v.shakeAnimation;
	}

	/**
	 * Each of these view accessors looks the view up again on every call.
	 */
	public static View getHintView(CShakeView v) {
		return v.findViewById(R.id.shake_hint);
	}

	public static View getResultLayout(CShakeView v) {
		return v.resultLayout;
	}

	public static int getImageSize(CShakeView v) {
		return v.imageSize;
	}

	public static View getInfoLayout(CShakeView v) {
		return v.findViewById(R.id.shake_info);
	}

	public static ImageView getInfoImage(CShakeView v) {
		return (ImageView) v.findViewById(R.id.shake_info_image);
	}

	public static TextView getInfoTitle(CShakeView v) {
		return (TextView) v.findViewById(R.id.shake_info_title);
	}

	public static TextView getInfoSummary(CShakeView v) {
		return (TextView) v.findViewById(R.id.shake_info_summary);
	}

	public static View getPostLayout(CShakeView v) {
		return v.findViewById(R.id.shake_post);
	}

	public static ImageView getPostAvatar(CShakeView v) {
		return (ImageView) v.findViewById(R.id.shake_post_avatar);
	}

	public static TextView getPostAuthor(CShakeView v) {
		return (TextView) v.findViewById(R.id.shake_post_author);
	}

	public static TextView getPostText(CShakeView v) {
		return (TextView) v.findViewById(R.id.shake_post_text);
	}

	public static ImageView getPostImage(CShakeView v) {
		return (ImageView) v.findViewById(R.id.shake_post_image);
	}

	public static View getStatusLayout(CShakeView v) {
		return v.findViewById(R.id.shake_status);
	}

	public static ImageView getStatusImage(CShakeView v) {
		return (ImageView) v.findViewById(R.id.shake_status_image);
	}

	public static TextView getStatusTitle(CShakeView v) {
		return (TextView) v.findViewById(R.id.shake_status_title);
	}

	public static ImageView getStatusIcon(CShakeView v) {
		return (ImageView) v.findViewById(R.id.shake_status_icon);
	}

	public static TextView getStatusDescription(CShakeView v) {
		return (TextView) v.findViewById(R.id.shake_status_description);
	}

	public static TextView getStatusExtra(CShakeView v) {
		return (TextView) v.findViewById(R.id.shake_status_extra);
	}

	public static View getPictureLayout(CShakeView v) {
		return v.findViewById(R.id.shake_picture);
	}

	public static ImageView getPictureImage(CShakeView v) {
		return (ImageView) v.findViewById(R.id.shake_picture_image);
	}
}
