/*
 * Runnable that sends main.tsid to the server's /apns/Bind endpoint when the notification protocol
 * string is socket and the value was never sent or has changed. It then starts the push service
 * matching the protocol if that service is not running. The prefs haveSend and TSID record the
 * last successful send.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client2022818.CheckNewService;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.main;
import cn.ralrotra.push.TuisongService;

public final class SocketBindTask implements Runnable {
    /**
     * The Context.
     */
    private Context context;

    /**
     * 连接socket，绑定ID 等等
     *
     * @param context the context
     */
    public SocketBindTask(Context context) {
        this.context = context;
    }

    public final void run() {
        try {
            AppLog.debug("mSPUtil.getBoolean(haveSend) = " + main.getPrefs().getBoolean("haveSend"));
            AppLog.debug("mSPUtil.getString(TSID) = " + main.getPrefs().getString("TSID"));
            AppLog.debug("TSID = " + main.tsid);
            if (
                    (main.getPrefs().getBoolean("haveSend") == false
                            || (main.getPrefs().getString("TSID").equals(main.tsid) == false))
                        && (this.context.getString(R.string.notification_protocol).equals("socket"))	//推送类型
                ) {
                AppLog.debug("sendToken");

                //发送TOKEN
                String urlParams = "TOKEN=" + main.tsid;
                String url = AppConfig.getBaseUrl(this.context, "") + "/apns/Bind." + AppConfig.pageExtension + "?" + urlParams + AppConfig.getCommonParams(this.context);
                // The response is wrapped but not read; an exception from the request skips the
                // pref updates below.
                new ApiResponse(HttpClient.request(this.context, url, 0, false, true));

                // Prefs are written only after the request returns, so a failed request means the
                // send is tried again on a later run.
                main.getPrefs().putString("TSID", main.tsid);
                main.getPrefs().putBoolean("haveSend", true);
            }

            //启动推送服务
            if ((this.context.getString(R.string.notification_protocol).equals("http"))
                    && (!main.isServiceRunning(this.context, "cn.ralrotra.client2022818.CheckNewService")))
            {
                this.context.startService(new Intent(this.context, CheckNewService.class));
            }

            if ((this.context.getString(R.string.notification_protocol).equals("socket"))
                    && (!main.isServiceRunning(this.context, "cn.ralrotra.push.TuisongService")))
            {
                this.context.startService(new Intent(this.context, TuisongService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure both prefs are reset, so a later run with the socket protocol sends
            // again.
            main.getPrefs().putString("TSID", "");
            main.getPrefs().putBoolean("haveSend", false);
        }
    }
}
