/*
 * Drives a gallery back and forth on its own thread. Every three seconds it steps the target's
 * gallery by one item and flips the target's autoPlay flag at either end, so the direction
 * reverses. The loop ends only when the thread is interrupted during its sleep.
 */
package unnamed;

import cn.ralrotra.client2022818.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * 自动浏览
 */
public final class AutoScrollTask implements Runnable {
	private GalleryPageLayout target;
	private ArrayList items;

	public AutoScrollTask(ModulePageLayout layout, GalleryPageLayout target,
			ArrayList items) {
		this.target = target;
		this.items = items;
	}// AutoScrollTask() end

	public final void run() {
		while (true) {
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				// the page is gone
				return;
			}

			// Read before the step, so the end check uses the starting position. With 5 items, a
			// rightward step from index 4 flips the flag, as does a leftward step from index 0.
			int selectedPosition = this.target.gallery
					.getSelectedItemPosition();

			// A true autoPlay means moving left and false means moving right.
			if (this.target.autoPlay) {
				// 向左移动
				this.target.gallery.moveToPrevious();

				if (selectedPosition <= 0) {
					// 没有图片了，切换状态
					this.target.autoPlay = (!this.target.autoPlay);
				}
			} else {
				// 向右移动
				this.target.gallery.moveToNext();

				// 是否右边没有图片了
				if (selectedPosition >= this.items.size() - 1) {
					this.target.autoPlay = (!this.target.autoPlay);
				}
			}
		}
	}// run() end
}// class end
