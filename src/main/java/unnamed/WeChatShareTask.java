package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.ralrotra.client2022818.MyApplication;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

/**
 * Builds and sends a WeChat webpage share off the UI thread. Any failure, including the image
 * download, is only logged, and then nothing is sent.
 */
public final class WeChatShareTask extends AsyncTask {
    /**
     * The Description.
     */
    private String description;

    /**
     * The Image url.
     */
    private String imageUrl;

    /**
     * The Link url.
     */
    private String linkUrl;

    /**
     * The Timeline.
     */
    private boolean timeline;

    /**
     * The Title.
     */
    private String title;

    /**
     * 分享到朋友圈或朋友
     *
     * @param imgUrl the img url
     * @param link the link
     * @param desc the desc
     * @param desTitle the des title
     * @param isTimeline the is timeline
     */
    public WeChatShareTask(String imgUrl, String link, String desc, String desTitle, boolean isTimeline) {
        this.imageUrl = imgUrl;
        this.linkUrl = link;
        this.description = desc;
        this.title = desTitle;
        this.timeline = isTimeline;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = this.linkUrl;
            WXMediaMessage message = new WXMediaMessage(webpage);
            message.title = this.title;
            message.description = this.description;

            // The thumbnail is optional. Without an image URL, the share goes out with no
            // thumbData.
            if ((this.imageUrl != null) && (!this.imageUrl.equals(""))) {
                InputStream in = new URL(this.imageUrl).openStream();
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                // The thumbnail is always 100 by 100 px and filtered, so the aspect ratio is not
                // kept.
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                // The full-size bitmap is freed once the scaled copy exists, unless it is that copy.
                if (thumb != bitmap) {
                    bitmap.recycle();
                }
                message.thumbData = DisplayUtil.bitmapToByteArray(thumb, true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is "webpage" followed by the current time in ms, which keeps ids
            // distinct between requests.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            // Scene is 1 when timeline is set, otherwise 0.
            req.scene = (this.timeline ? 1 : 0);
            MyApplication.wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is always false and does not report success.
        return false;
    }
}
