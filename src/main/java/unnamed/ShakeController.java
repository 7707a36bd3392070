/*
 * Reacts to a shake on a CShakeView. While no shake is in progress, it starts a new one or, if a
 * result is showing, animates and hides that result. In both cases it then hides the hint and
 * plays a sound.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import cn.ralrotra.client2022818.view.CShakeView;

public class ShakeController {
    public final CShakeView shakeView;

    public void shake() {
        // A shake that arrives during one already in progress is ignored entirely, sound included.
        if (!CShakeView.isShaking(shakeView))
        {
            // With no result shown, a new shake starts. Otherwise the visible
            // result animates for types 11, 12, 18 and 19 and is then hidden.
            if (CShakeView.getResultLayout(shakeView).getVisibility() == View.GONE)
            {
                shakeView.onShakeStart();
            } else
            {
                switch (CShakeView.getShakeType(shakeView))
                {
                    case 11:
                        CShakeView.getInfoLayout(shakeView).startAnimation(CShakeView.getShakeAnimation(shakeView));
                        break;

                    case 12:
                        CShakeView.getPostLayout(shakeView).startAnimation(CShakeView.getShakeAnimation(shakeView));
                        break;

                    case 18:
                        CShakeView.getStatusLayout(shakeView).startAnimation(CShakeView.getShakeAnimation(shakeView));
                        break;

                    case 19:
                        CShakeView.getPictureLayout(shakeView).startAnimation(CShakeView.getShakeAnimation(shakeView));
                        break;

                    default:
                        break;
                }
                // The result is hidden right after its animation starts, for every shake type.
                shakeView.hideResult();
            }
            // INVISIBLE, not GONE, so the hint keeps its space.
            CShakeView.getHintView(shakeView).setVisibility(View.INVISIBLE);
            // play the shake sound at the current music stream volume
            SoundPlayer soundplayer = CShakeView.getSoundPlayer(shakeView);
            // Volume is the music stream's current level divided by its maximum. For example, 6 of
            // 15 gives 0.4, used for both channels.
            float volume = (float)soundplayer.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float)soundplayer.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The sound id stored under 1 in soundIds plays once, with loop 0, at normal rate 1.0
            // and priority 1.
            soundplayer.soundPool.play(((Integer)soundplayer.soundIds.get(1)).intValue(), volume, volume, 1, 0, 1.0F);
        }
    }

    public ShakeController(CShakeView shakeView) {
        super();
        this.shakeView = shakeView;
    }
}
