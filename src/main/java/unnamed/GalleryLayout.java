/*
 * Inflates the gallery page into itself, binds the gallery and its empty view, hides the empty
 * view and sets the gallery spacing to -1. The package-visible reversed flag is the direction
 * state that GalleryAutoScrollTask reads and flips. It starts true, so the first automatic step
 * moves left.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.ModulePageLayout;
import cn.ralrotra.client2022818.component.MyGallery;

/**
 * 画廊布局
 */
public final class GalleryLayout extends LinearLayout {

	public MyGallery gallery;
	private RelativeLayout emptyView;

	boolean reversed = true;

	/**
	 * 构造器（初始化）
	 * 
	 * @param context 上下文环境
	 */
	@SuppressWarnings("unused")
	public GalleryLayout(ModulePageLayout layout, Context context) {
		super(context);

		// Must run before the lookups below, since findViewById searches the children this call
		// attaches.
		inflate(context, R.layout.gallery_page, this);

		// binding gallery
		this.gallery = ((MyGallery) findViewById(R.id.moduletop_gallery));

		// binding emptyView
		this.emptyView = ((RelativeLayout) findViewById(R.id.moduletop_empty_view));

		// 隐藏空视图
		this.emptyView.setVisibility(View.GONE);

		// 设置展示间距
		this.gallery.setSpacing(-1);
	} // GalleryLayout() end
} // class end
