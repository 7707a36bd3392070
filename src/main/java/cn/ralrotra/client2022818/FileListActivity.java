/*
 * Lets the user pick a file from external storage inside the shared frame. showFolder fills the
 * list and the parallel files list, and a tap either opens the folder or returns the chosen file
 * to the caller. The storage root is fixed at creation and never gets a ".." row.
 */
package cn.ralrotra.client2022818;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Browses the external storage; a tapped folder opens, a tapped file is the result (RESULT_OK, data = its Uri).
 */
public class FileListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private ListView listView;
	private File root;
	/**
	 * Parallel to the adapter's names: row i of the list is files.get(i), so both must be filled
	 * together.
	 */
	private ArrayList<File> files = new ArrayList<File>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		listView.setOnItemClickListener(this);
		container.removeAllViews();
		container.addView(listView);
		root = Environment.getExternalStorageDirectory();
		showFolder(root);
	}
	
	private void showFolder(File dir) {
		files.clear();
		ArrayList<String> names = new ArrayList<String>();
		// Below the root, a ".." row leads to the parent folder.
		if (!dir.equals(root)) {
			files.add(dir.getParentFile());
			names.add("..");
		}
		// When storage is not mounted or listing returns null, only the ".." row, if any, is
		// shown.
		File[] entries = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? dir.listFiles() : null;
		if (entries != null) {
			Arrays.sort(entries);
			// Two passes over the sorted entries put folders first and files second, each in path
			// order. Folders get a trailing slash.
			for (int pass = 0; pass < 2; pass++) {
				for (File f : entries) {
					if (f.isDirectory() == (pass == 0)) {
						files.add(f);
						names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
					}
				}
			}
		}
		setHeaderTitle(dir.getPath(), null);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = files.get(position);
		if (file.isDirectory()) {
			showFolder(file);
		} else {
			setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			finish();
		}
	}
	
}
