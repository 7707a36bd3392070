package unnamed;

import cn.ralrotra.client2022818.view.CShakeView;

public class ShakeController {
    public final CShakeView shakeView;

    public void shake() {
        // Shakes are ignored while the view is busy.
        if (!CShakeView.isShaking(shakeView))
        {
            // 8 is View.GONE. With no result shown, a new shake starts. Otherwise the visible
            // result animates for types 11, 12, 18 and 19 and is then hidden.
            if (CShakeView.getResultLayout(shakeView).getVisibility() == 8)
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
                shakeView.hideResult();
            }
            // 4 is View.INVISIBLE, so the hint keeps its space.
            CShakeView.getHintView(shakeView).setVisibility(4);
            // play the shake sound at the current music stream volume
            SoundPlayer soundplayer = CShakeView.getSoundPlayer(shakeView);
            // For example, volume 6 of a maximum 15 gives 0.4 on both channels.
            float sound = (float)soundplayer.audioManager.getStreamVolume(3) / (float)soundplayer.audioManager.getStreamMaxVolume(3);
            soundplayer.soundPool.play(((Integer)soundplayer.soundIds.get(1)).intValue(), sound, sound, 1, 0, 1.0F);
        }
    }

    public ShakeController(CShakeView shakeView) {
        super();
        this.shakeView = shakeView;
    }
}
