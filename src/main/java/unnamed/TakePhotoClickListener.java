/*
 * Launches the camera to capture into a fixed file under the app's external files directory, or
 * explains the storage state when external storage is not mounted. The file and its parent folders
 * are created first so the camera app has a target URI, and the result returns to the ActionView's
 * activity under request code 1.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import cn.ralrotra.client2022818.MyApplication;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class TakePhotoClickListener implements View.OnClickListener{
	public TakePhotoClickListener(final ActionView view){
		this.actionView = view;
	}
	@Override
	public final void onClick(final View arg0) {
		String extStorageState = Environment.getExternalStorageState();
        //判断SD卡是否已挂载
        if (extStorageState.equals(Environment.MEDIA_MOUNTED)) {
        	//获取SD卡对应的存储目录
				String str = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separatorChar
						+ "Android/data/"
						+ ActionView.getActivity(actionView).getPackageName()
						+ "/files/camera.jpg";
				File file = new File(str);
	            try{	            		
            		// Creation failures are only logged, and only when the debug tip string is
            		// "1"; the camera is still launched with the URI.
            		if(!file.exists()){
            			file.getParentFile().mkdirs();
                		file.createNewFile();
            		}
            	}
            	catch (IOException e){
            		if(MyApplication.instance.getString(R.string.zhui_debug_tip).equals("1")){
	            		Log.e("ZhuiDebug", "Could not create file.", e);
	            	}
            		
            	}
            	AppLog.debug("ZhuiDebug", str);
            	Uri uri = Uri.fromFile(file);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            ActionView.getActivity(actionView).startActivityForResult(intent, 1);
        }else{
        	// The unmounted state name, such as "removed", is appended to the message.
        	new AlertDialog.Builder(ActionView.getActivity(actionView))
        	.setMessage(ActionView.getActivity(actionView)
					.getString(R.string.zhui_submit_sd_status)
					+ extStorageState)
	        .setCancelable(true).create().show();
        }
	}
	private ActionView actionView;
}
