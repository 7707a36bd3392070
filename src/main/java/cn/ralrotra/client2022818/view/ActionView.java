/*
 * Form page built from an ActionGroup. init makes one row per field through createRow, adds a
 * submit button for the first item, prepares a spinner dialog and registers the view for activity
 * results. submit reads the rows into name/value pairs, stores them as pending and starts
 * submitRunnable on a new thread. That thread calls post, which sends a multipart request with any
 * chosen photo and file and parses the reply into a ResponseStatus. Back on the UI thread, the
 * spinner is dismissed and showAnswer lists the reply's actions. handleResult takes camera
 * (request 1) and file-picker (request 3) results and stores the URIs that post attaches.
 */
package cn.ralrotra.client2022818.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.ActionViewResumeCallback;
import unnamed.ResponseStatus;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionItemSubmitClickListener;
import unnamed.ActionParam;
import unnamed.ActionSheetItemClickListener;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.AppLog;
import unnamed.CharLimitTextWatcher;
import unnamed.CheckBoxItemView;
import unnamed.ClearImageClickListener;
import unnamed.ClearPhotoClickListener;
import unnamed.ImageInfo;
import unnamed.ImagePreviewClickListener;
import unnamed.ImageRowView;
import unnamed.InputRowView;
import unnamed.NameValuePair;
import unnamed.NoOpEditorActionListener;
import unnamed.PickFileClickListener;
import unnamed.ResultCallback;
import unnamed.TakePhotoClickListener;

/**
 * The API form page: one row per field of the form, a submit button, and the server's answer as a dialog of its
 * actions, a retry row and a close row. Field types: 0 hidden, 1 text, 2 check box, 3 photo, 4 file, 5 image.
 */
public class ActionView extends LinearLayout implements ResultCallback {
	
	private BaseActivity activity;
	private ActionGroup form;
	/**
	 * Parallel to form.fields, one entry per field and null where createRow made no row, so index
	 * i in submit matches field i.
	 */
	private ArrayList<View> rows = new ArrayList<View>();
	private ProgressDialog loadingDialog;
	/**
	 * Set only when the form has a field of that type; with several such fields, the last one
	 * built wins.
	 */
	private ImageRowView imageRow;
	private View fileChooser;
	private View fileInfo;
	private TextView fileName;
	/**
	 * Null means nothing is attached; writeFile skips a null URI.
	 */
	private Uri photoUri;
	private Uri fileUri;
	private ActionItem pendingItem;
	private ArrayList<NameValuePair> pendingPairs;
	/**
	 * Bound to the looper of the thread that constructs the view; submitRunnable posts its result
	 * through it.
	 */
	private Handler handler = new Handler();
	private Runnable submitRunnable = new Runnable() {
		@Override
		public void run() {
			ResponseStatus status;
			try {
				// Any failure while posting or parsing becomes a ResponseStatus carrying only the
				// exception's message; String.valueOf turns a null message into "null".
				status = new ApiResponse(post()).status;
			} catch (Exception e) {
				status = new ResponseStatus();
				status.message = String.valueOf(e.getMessage());
			}
			final ResponseStatus answer = status;
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Dismisses the spinner before the answer dialog appears. Because the dialog
					// is cancelable, the answer still shows after the user has cancelled the
					// spinner.
					loadingDialog.dismiss();
					showAnswer(answer);
				}
			});
		}
	};
	
	public ActionView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}
	
	public void init(BaseActivity activity, ActionItem action, ActionGroup form) {
		this.activity = activity;
		this.form = form;
		ScrollView scroll = new ScrollView(activity);
		LinearLayout list = new LinearLayout(activity);
		list.setOrientation(VERTICAL);
		scroll.addView(list);
		addView(scroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		// A null row is still added to rows to keep the indexes aligned; only non-null rows are
		// shown.
		for (Object o : form.fields) {
			View row = createRow((ActionParam) o);
			rows.add(row);
			if (row != null) {
				list.addView(row);
			}
		}
		// The button takes its text from the first item only, while the click listener receives
		// the whole form.
		if (!form.items.isEmpty()) {
			Button submit = new Button(activity);
			submit.setText(((ActionItem) form.items.get(0)).title);
			submit.setOnClickListener(new ActionItemSubmitClickListener(this, form));
			list.addView(submit);
		}
		
		loadingDialog = new ProgressDialog(activity);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(activity.getString(R.string.please_wait));
		loadingDialog.setCancelable(true);
		// After this, the activity passes activity results to handleResult.
		activity.setResumeListener(new ActionViewResumeCallback(this, form));
		activity.setResultListener(this);
	}
	
	private View createRow(ActionParam field) {
		switch (field.type) {
			case 1: {
				InputRowView row = new InputRowView(this, activity);
				row.editText.setHint(field.title);
				row.editText.setOnEditorActionListener(new NoOpEditorActionListener(this));
				row.editText.addTextChangedListener(new CharLimitTextWatcher(this, row));
				row.editText.setText(field.value);
				// The counter starts from the length of the prefilled value, followed by the
				// format string.
				row.counter.setText(row.editText.getText().length() + activity.getString(R.string.zhui_voicecount_format));
				row.icon.setVisibility(View.GONE);
				row.button.setVisibility(View.GONE);
				return row;
			}
			case 2: {
				CheckBoxItemView row = new CheckBoxItemView(this, activity);
				row.checkBox.setText(field.title);
				// Checked only when the value is exactly "1"; submit sends back "1" or "0".
				row.checkBox.setChecked("1".equals(field.value));
				return row;
			}
			case 3: {
				imageRow = new ImageRowView(this, activity);
				imageRow.leftContainer.setOnClickListener(new TakePhotoClickListener(this));
				// The clear button stays hidden until handleResult shows a taken photo.
				imageRow.button.setVisibility(View.GONE);
				imageRow.button.setOnClickListener(new ClearPhotoClickListener(this));
				return imageRow;
			}
			case 4: {
				LinearLayout row = new LinearLayout(activity);
				Button chooser = new Button(activity);
				chooser.setText(field.title);
				chooser.setOnClickListener(new PickFileClickListener(this));
				// Kept in fields so handleResult and the static getters can swap the chooser for
				// the file-name box.
				fileChooser = chooser;
				row.addView(fileChooser);
				LinearLayout info = new LinearLayout(activity);
				fileName = new TextView(activity);
				info.addView(fileName);
				Button clear = new Button(activity);
				clear.setText(R.string.cancel);
				clear.setOnClickListener(new ClearImageClickListener(this));
				info.addView(clear);
				info.setVisibility(View.GONE);
				fileInfo = info;
				row.addView(fileInfo);
				return row;
			}
			case 5: {
				ImageView image = new ImageView(activity);
				// Requests a square image at half the screen width through a resized URL; a tap
				// previews the full value.
				int size = activity.screenWidth / 2;
				activity.imageLoader.loadImage(activity, AppLog.getResizedImageUrl(activity, field.value, size, size), image, activity.defaultImage, 0, 0, null, 0);
				image.setOnClickListener(new ImagePreviewClickListener(this, new ImageInfo(field.value)));
				return image;
			}
			// Types without a case, hidden type 0 included, get no visible row.
			default:
				return null;
		}
	}
	
	/** Sends the form's current values with the action; the answer comes back as a dialog. */
	public static void submit(ActionView view, BaseActivity activity, ActionItem item, ArrayList fields) {
		// Pairs by type: 1 sends the typed text, 2 sends "1" or "0", and 0 and 5 send the field's
		// own value. Photo and file fields add no pair because post sends their content as file
		// parts. rows is indexed by the position in fields, so fields must be the same list, in
		// the same order, that init built from.
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (int i = 0; i < fields.size(); i++) {
			ActionParam field = (ActionParam) fields.get(i);
			View row = view.rows.get(i);
			if (field.type == 1) {
				pairs.add(new NameValuePair(view, field.name, ((InputRowView) row).editText.getText().toString()));
			} else if (field.type == 2) {
				pairs.add(new NameValuePair(view, field.name, ((CheckBoxItemView) row).checkBox.isChecked() ? "1" : "0"));
			} else if (field.type == 0 || field.type == 5) {
				pairs.add(new NameValuePair(view, field.name, field.value));
			}
		}
		// Stored before the thread starts, because post reads these values on the worker thread.
		view.pendingItem = item;
		view.pendingPairs = pairs;
		view.loadingDialog.show();
		new Thread(view.submitRunnable).start();
	}
	
	/** POSTs the pending request as multipart/form-data: the text pairs, then the photo and the file. */
	private String post() throws Exception {
		String boundary = "----ActionViewForm" + System.currentTimeMillis();
		// The URL is the base URL, then /content/ActionSubmit with the page extension, then the
		// URL-encoded item as the ActionItem parameter, then the common parameters.
		URL url = new URL(AppConfig.getBaseUrl(activity, "") + "/content/ActionSubmit." + AppConfig.pageExtension
				+ "?ActionItem=" + URLEncoder.encode(pendingItem.toParamString(), "UTF-8") + AppConfig.getCommonParams(activity));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			// Each pair is one part: a boundary line, a Content-Disposition header naming the
			// field, a blank line, the UTF-8 value, then CRLF.
			for (NameValuePair pair : pendingPairs) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair.name + "\"\r\n\r\n").getBytes("UTF-8"));
				out.write(pair.value.getBytes("UTF-8"));
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The photo part comes before the file part, and each is written only when its URI is
			// set.
			writeFile(out, boundary, "photo", photoUri);
			writeFile(out, boundary, "file", fileUri);
			// The closing delimiter is the boundary with a trailing "--"; without it the body is
			// not a complete multipart message.
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			// Any status outside 200–299 throws; for example, 404 becomes "HTTP 404", which
			// submitRunnable shows as the message.
			if (code / 100 != 2) {
				throw new IOException("HTTP " + code);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads until read returns 0 or -1, then decodes the whole body as UTF-8.
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			// Disconnects on every path, including when an exception is thrown.
			connection.disconnect();
		}
	}
	
	private void writeFile(DataOutputStream out, String boundary, String name, Uri uri) throws Exception {
		if (uri == null) {
			return;
		}
		// Names the part's file after the URI's last path segment and sends the bytes untyped as
		// application/octet-stream.
		out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + uri.getLastPathSegment()
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		// Opening through the content resolver handles both the file: URI of the camera photo and
		// the URI returned by the picker.
		InputStream in = activity.getContentResolver().openInputStream(uri);
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		out.write("\r\n".getBytes("UTF-8"));
	}
	
	/** The answer's actions, then a retry row unless noRetry, then a close row. */
	private void showAnswer(ResponseStatus status) {
		// Label slots: the actions, then retry, then close. For example, 2 actions with retry give
		// count 4: slots 0–1 are the actions, 2 is retry and 3 is cancel. With noRetry, count is 3
		// and slot 2 is cancel.
		int count = status.actions.size() + (status.noRetry ? 1 : 2);
		CharSequence[] labels = new CharSequence[count];
		for (int i = 0; i < status.actions.size(); i++) {
			labels[i] = ((ActionItem) status.actions.get(i)).title;
		}
		if (!status.noRetry) {
			labels[count - 2] = activity.getString(R.string.app_retry);
		}
		labels[count - 1] = activity.getString(R.string.app_cancel);
		// Falls back to the message when the title is empty.
		String text = "".equals(status.title) ? status.message : status.title;
		new AlertDialog.Builder(activity)
			.setTitle(activity.getString(R.string.app_opentitle) + ":" + text)
			.setItems(labels, new ActionSheetItemClickListener(this, status, labels))
			.show();
	}
	
	@Override
	public void handleResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results change nothing.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 1 && imageRow != null) {
			// Reads the photo from camera.jpg in the app's folder on external storage and keeps
			// its file URI for upload.
			File file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + activity.getPackageName() + "/files/camera.jpg");
			setPhotoUri(this, Uri.fromFile(file));
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 4 decodes at a quarter of the width and height, so only 1/16 of the
			// pixels are loaded for the preview; the upload still sends the full file.
			options.inSampleSize = 4;
			imageRow.image.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
			imageRow.button.setVisibility(View.VISIBLE);
		} else if (requestCode == 3 && data != null && fileInfo != null) {
			// Request 3 needs returned data; the picked URI is stored and its last path segment is
			// shown in place of the chooser.
			setFileUri(this, data.getData());
			fileName.setText(data.getData().getLastPathSegment());
			fileChooser.setVisibility(View.GONE);
			fileInfo.setVisibility(View.VISIBLE);
		}
	}
	
	public static BaseActivity getActivity(ActionView view) {
		return view.activity;
	}
	
	public static ActionGroup getForm(ActionView view) {
		return view.form;
	}
	
	public static ProgressDialog getLoadingDialog(ActionView view) {
		return view.loadingDialog;
	}
	
	public static Runnable getSubmitRunnable(ActionView view) {
		return view.submitRunnable;
	}
	
	public static void setFileUri(ActionView view, Uri uri) {
		view.fileUri = uri;
	}
	
	public static View getFileChooser(ActionView view) {
		return view.fileChooser;
	}
	
	public static View getFileInfo(ActionView view) {
		return view.fileInfo;
	}
	
	public static void setPhotoUri(ActionView view, Uri uri) {
		view.photoUri = uri;
	}
	
	public static ImageRowView getImageRow(ActionView view) {
		return view.imageRow;
	}
	
}
