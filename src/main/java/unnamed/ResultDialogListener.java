/*
 * Dialog button listener for a ResultDisplayTask. When the task's result reports success, the host
 * configuration's navigation type decides the outcome. The host activity is finished, finished
 * with result 2, or the main activity is brought back to the top. A failed result changes nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2022818.main;

final class ResultDialogListener implements DialogInterface.OnClickListener {

    /**
     * The Holder.
     */
    private ResultDisplayTask holder;

    /**
     * Instantiates a new result dialog listener.
     */
    ResultDialogListener(ResultDisplayTask _holder) {
        this.holder = _holder;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        if (holder.result.status.success)
        {
            // Types other than 1, 6, 7 and 8, including 2, leave the host activity as it is.
            switch (holder.host.config.naviType)
            {
                case 1: // 关闭该页
                    holder.host.activity.finish();
                    break;
                case 6:
                    // Type 6 reports result code 2 to the caller before finishing.
                    holder.host.activity.setResult(2);
                    holder.host.activity.finish();
                    break;
                case 7: // 全部关闭，并回首页
                    {
                        Intent intent = new Intent(holder.host.activity, main.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        holder.host.activity.startActivity(intent);
                    }
                    // Types 7 and 8 do not call finish; CLEAR_TOP removes the activities above
                    // main in the task instead.
                    break;
                case 8: // 全部关闭，并回首页后刷新
                    {
                        Intent intent = new Intent(holder.host.activity, main.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("RELOAD", true);
                        holder.host.activity.startActivity(intent);
                        break;
                    }
                default:
                    break;
            }
        }
    }
}
