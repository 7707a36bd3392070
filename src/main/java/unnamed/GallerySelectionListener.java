/*
 * Forwards each gallery selection change to the target page's selectPage with the selected
 * position; clearing the selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2022818.component.ModulePageLayout;

/**
 * gallery 组件选择事件
 */
public final class GallerySelectionListener implements AdapterView.OnItemSelectedListener {

	private GalleryPageLayout target;

	public GallerySelectionListener(ModulePageLayout layout,
			GalleryPageLayout target) {
		super();
		this.target = target;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// The position is passed as given, so selectPage must accept any index the gallery's
		// adapter can report.
		target.selectPage(position);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {

	}// onNothingSelected() end
}// class end
