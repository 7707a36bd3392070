/*
 * Bounces a GalleryLayout's gallery every three seconds on its own thread, using the layout's
 * reversed flag as the direction: true moves left, false moves right. The position is read after
 * each step. The right-hand turning point is pulled in by the column count when more than one
 * column is configured.
 */
package unnamed;

import cn.ralrotra.client2022818.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * 画廊风格自动浏览
 */
public final class GalleryAutoScrollTask implements Runnable {
	private GalleryLayout gallery;
	private ArrayList items;
	private ModuleConfig config;

	public GalleryAutoScrollTask(ModulePageLayout layout, GalleryLayout gallery,
			ArrayList items,
			ModuleConfig config) {
		super();
		this.gallery = gallery;
		this.items = items;
		this.config = config;
	}

	/**
	 * Steps every 3 seconds until the thread is interrupted.
	 */
	public final void run() {
		while (true) {
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				// the page is gone
				return;
			}

			// This flag lives on the GalleryLayout, so the layout and this task share it.
			if (this.gallery.reversed) {
				// 向左移动
				this.gallery.gallery.moveToPrevious();
				
				if (this.gallery.gallery.getSelectedItemPosition() <= 0) {
					// 没有图片了，切换状态
					this.gallery.reversed = (!this.gallery.reversed);
				}
			} else {
				// 向右移动
				this.gallery.gallery.moveToNext();

				// 是否右边没有图片了
				if (this.gallery.gallery.getSelectedItemPosition() >= this.items.size() - 1
						- (this.config.columnCount > 1 ? this.config.columnCount : 0)) {
					this.gallery.reversed = (!this.gallery.reversed);
				}
			}
		}
	}// run() end
}// class end
