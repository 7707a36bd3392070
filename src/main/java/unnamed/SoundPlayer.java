/*
 * Builds a one-stream SoundPool on the music stream and loads the shake sound into it. The sample
 * id is stored under key 1, and the AudioManager is fetched at the same time.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import cn.ralrotra.client2022818.R;

import java.util.HashMap;

/**
 * The shake sound (id 1), played at the music stream's volume.
 */
public class SoundPlayer {
	public AudioManager audioManager;

	public SoundPool soundPool;

	public HashMap soundIds = new HashMap();

	public SoundPlayer(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// At most one sound plays at a time; a quality of 0 is the default.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// SoundPool.load works asynchronously, so the sample may not be ready to play right after
		// construction.
		soundIds.put(1, soundPool.load(context, R.raw.shake_sound, 1));
	}
}
