/*
 * Turns a ModulePageData into a vertical stack of views. build first stops the old gallery scroll
 * threads and clears the layout. For each module it then adds an HTML title row, except for type
 * 7, and then the module's own view. By type these are: 1 a GalleryPageLayout with page dots, 2 a
 * GalleryLayout, 3 a grid, 4 a list, 5 text rows, 6 full-width images, 7 an input row, and 8 a
 * named layout. Any other type gets only its title. The adapters and listeners receive this layout
 * and call back through the static helpers for the activity, widths, image loader, default image
 * and colours. Gallery auto-scroll tasks run on their own threads, tracked in scrollThreads.
 */
package cn.ralrotra.client2022818.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;

import unnamed.AppLog;
import unnamed.AutoScrollTask;
import unnamed.DisplayUtil;
import unnamed.DynamicPageView;
import unnamed.GalleryAutoScrollTask;
import unnamed.GalleryLayout;
import unnamed.GalleryPageLayout;
import unnamed.GallerySelectionListener;
import unnamed.GridContainerLayout;
import unnamed.ImageItemLayout;
import unnamed.ImageLoader;
import unnamed.InputRowLayout;
import unnamed.ListContainerLayout;
import unnamed.ModuleConfig;
import unnamed.ModuleGridAdapter;
import unnamed.ModuleItem;
import unnamed.ModuleItemClickListener;
import unnamed.ModuleListAdapter;
import unnamed.ModulePageData;
import unnamed.PlainTextItemLayout;
import unnamed.SearchClickListener;
import unnamed.ShowDetailClickListener;
import unnamed.TextItemLayout;

import java.util.ArrayList;

/**
 * Builds the modules of a module page, one view per module, top to bottom.
 */
public class ModulePageLayout extends LinearLayout {

	/** Fixed colours of the list row styles, stripes and dividers. */
	public static final class ColorScheme {
		public int evenRowColor = 0xFFFFFFFF;
		public int oddRowColor = 0xFFF2F2F2;
		public int altEvenRowColor = 0xFFFFF8E8;
		public int altOddRowColor = 0xFFFCEBC8;
		public int dividerColor = 0xFFCCCCCC;
		public int altDividerColor = 0xFFFF9900;
		/** Row background by styleType; 8 and 9 are striped by the callers. */
		public int[] styleBackgrounds = { 0xFFFFFFFF, 0xFFF5F5F5, 0xFFE8F1FB, 0xFFEAF7EA, 0xFFFFF3E0, 0xFF333333, 0xFF2F74C8,
				0xFFC62828, 0, 0 };
		/** Text colour by styleType. */
		public int[] styleTextColors = { 0xFF333333, 0xFF333333, 0xFF1A4D8C, 0xFF2E7D32, 0xFFE65100, 0xFFFFFFFF, 0xFFFFFFFF,
				0xFFFFFFFF, 0xFF333333, 0xFF5D4037 };
	}

	/**
	 * One scheme per layout, shared with the adapters through getColorScheme.
	 */
	private ColorScheme scheme;
	/** The galleries' auto-scroll threads, interrupted when the modules are built again or the page goes. */
	private ArrayList<Thread> scrollThreads = new ArrayList<Thread>();

	public ModulePageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		scheme = new ColorScheme();
		// Style 0's background follows the app's base colour instead of the fixed white.
		scheme.styleBackgrounds[0] = getResources().getColor(R.color.base_color);
	}

	public void build(ModulePageData page) {
		// Old scroll threads are interrupted before their views are removed, so repeated builds do
		// not pile up threads.
		stopScrolling();
		removeAllViews();
		Context ctx = getContext();
		for (int i = 0; i < page.modules.size(); i++) {
			ModuleConfig m = (ModuleConfig) page.modules.get(i);
			// Type 7 shows its title inside its own input row instead of as a separate header.
			if (m.type != 7 && !m.title.equals("")) {
				PlainTextItemLayout h = new PlainTextItemLayout(this, ctx);
				h.textView.setText(Html.fromHtml(m.title));
				addView(h);
			}
			switch (m.type) {
			case 1: {
				GalleryPageLayout g = new GalleryPageLayout(this, ctx);
				g.gallery.setAdapter(new ModuleGridAdapter(this, ctx, m.items, 2, m));
				g.gallery.setOnItemClickListener(new ModuleItemClickListener(this, m.items));
				g.gallery.setOnItemSelectedListener(new GallerySelectionListener(this, g));
				// One dot per item.
				g.pointView.setPageCount(m.items.size());
				addView(g);
				// A single item has nothing to scroll to, so no thread is started.
				if (m.items.size() > 1) {
					scroll(new AutoScrollTask(this, g, m.items));
				}
				break;
			}
			case 2: {
				GalleryLayout gl = new GalleryLayout(this, ctx);
				gl.gallery.setAdapter(new ModuleGridAdapter(this, ctx, m.items, 1, m));
				gl.gallery.setOnItemClickListener(new ModuleItemClickListener(this, m.items));
				addView(gl);
				// Scrolls only when the items overflow the visible columns: columnCount 3 with 4
				// items scrolls, with 3 it does not; a columnCount of 0 or less counts as 1.
				if (m.items.size() > Math.max(1, m.columnCount)) {
					scroll(new GalleryAutoScrollTask(this, gl, m.items, m));
				}
				break;
			}
			case 3: {
				GridContainerLayout gc = new GridContainerLayout(this, ctx);
				// A columnCount of 0 or less still yields one column.
				gc.grid.setNumColumns(Math.max(1, m.columnCount));
				gc.grid.setAdapter(new ModuleGridAdapter(this, ctx, m.items, 0, m));
				gc.grid.setOnItemClickListener(new ModuleItemClickListener(this, m.items));
				addView(gc);
				break;
			}
			case 4: {
				ListContainerLayout lc = new ListContainerLayout(this, ctx);
				lc.list.setAdapter(new ModuleListAdapter(this, ctx, m.items, m));
				addView(lc);
				break;
			}
			case 5: {
				// Example: displayMode 2, columnCount 3 and 7 items give rows of 3, 3 and 1;
				// otherwise each item gets its own full-width row.
				int perRow = (m.displayMode > 1 && m.columnCount > 0) ? m.columnCount : 1;
				LinearLayout row = null;
				for (int j = 0; j < m.items.size(); j++) {
					ModuleItem item = (ModuleItem) m.items.get(j);
					// j is 0 on the first pass, so a row always exists before anything is added to
					// it.
					if (j % perRow == 0) {
						row = new LinearLayout(ctx);
						row.setPadding(10, 0, 10, 0);
						addView(row);
					}
					TextItemLayout t = new TextItemLayout(this, ctx, m, item.focus);
					t.textView.setText(Html.fromHtml(item.title));
					t.setOnClickListener(new ShowDetailClickListener(this, item));
					row.addView(t, new LinearLayout.LayoutParams(perRow == 1 ? ViewGroup.LayoutParams.MATCH_PARENT
							: ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				break;
			}
			case 6: {
				for (int j = 0; j < m.items.size(); j++) {
					ModuleItem item = (ModuleItem) m.items.get(j);
					ImageItemLayout il = new ImageItemLayout(this, ctx);
					// Example: a 1080 px display gives w = 1060, and shape 4 gives h = 9 * 1060 /
					// 16 = 596.
					int w = getContentWidth(this);
					int h = shapeHeight(m.imageShape, w);
					il.imageView.getLayoutParams().width = w;
					il.imageView.getLayoutParams().height = h;
					// An empty URL loads nothing and leaves the image view as it is.
					if (!item.imageUrl.equals("")) {
						getImageLoader(this).loadImage(ctx, AppLog.getResizedImageUrl(ctx, item.imageUrl, w, h), il.imageView,
								getDefaultImage(this), 0, 0, null, 0);
					}
					il.setOnClickListener(new ShowDetailClickListener(this, item));
					addView(il);
				}
				break;
			}
			case 7: {
				InputRowLayout r = new InputRowLayout(this, ctx);
				if (!m.title.equals("")) {
					r.titleView.setText(m.title);
				}
				r.titleView.setOnClickListener(new SearchClickListener(this, r, m));
				addView(r);
				break;
			}
			case 8:
				// inflate fails on a layout id of 0, so a name the app does not bundle adds nothing.
				if (DisplayUtil.getLayoutId(ctx, m.layoutName) != 0) {
					addView(new DynamicPageView(this, ctx, m.layoutName));
				}
				break;
			}
		}
	}

	/**
	 * The thread is recorded before it starts, so stopScrolling always reaches it.
	 */
	private void scroll(Runnable task) {
		Thread thread = new Thread(task);
		scrollThreads.add(thread);
		thread.start();
	}

	private void stopScrolling() {
		// interrupt only sets the flag or wakes a sleeping thread; each task ends only if it
		// reacts to that.
		for (Thread thread : scrollThreads) {
			thread.interrupt();
		}
		scrollThreads.clear();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the tasks when the page leaves the window, so they do not outlive the view they
		// scroll.
		stopScrolling();
	}

	/** Item height for the width by image shape, the ratios of ModuleGridAdapter. */
	private static int shapeHeight(int shape, int w) {
		switch (shape) {
		case 0:
		case 5:
			// Multiplying before dividing keeps precision: w = 1060 gives 1060000 / 1618 = 655.
			// Shape 2 and any unlisted shape fall to the 3:4 default.
			return 1000 * w / 1618;
		case 1:
			return w;
		case 3:
			return w / 2;
		case 4:
			return 9 * w / 16;
		case 6:
			return w / 6;
		case 7:
			return w / 3;
		default:
			return 3 * w / 4;
		}
	}

	public static BaseActivity getActivity(ModulePageLayout l) {
		// The context must be a BaseActivity, or this cast throws ClassCastException.
		return (BaseActivity) l.getContext();
	}

	public static int getPageWidth(ModulePageLayout l) {
		return l.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getContentWidth(ModulePageLayout l) {
		// 10 px less on each side, matching the 10 px side padding of the type 5 rows.
		return getPageWidth(l) - 20;
	}

	public static ImageLoader getImageLoader(ModulePageLayout l) {
		return getActivity(l).imageLoader;
	}

	public static Bitmap getDefaultImage(ModulePageLayout l) {
		return getActivity(l).defaultImage;
	}

	public static ColorScheme getColorScheme(ModulePageLayout l) {
		return l.scheme;
	}

	/**
	 * Paints the row background of the style (not for the striped styles 8 and 9) and returns its
	 * text colour. A style outside 0..9 counts as 0.
	 */
	public static int applyItemStyle(ModulePageLayout l, View row, int styleType) {
		// Example: styleType 12 counts as 0; styleType 8 sets no background here and returns
		// styleTextColors[8].
		int t = (styleType < 0 || styleType > 9) ? 0 : styleType;
		if (t <= 7) {
			row.setBackgroundColor(l.scheme.styleBackgrounds[t]);
		}
		return l.scheme.styleTextColors[t];
	}
}
