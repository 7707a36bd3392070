/*
 * Turns a list of ModuleItem entries into image tiles for a grid. The constructor fixes one tile
 * size for every row: width is the page's content width split across the configured columns, and
 * height follows from the image shape code. getView builds or reuses a row view through a
 * ModuleViewHolder and picks an image URL. It then asks the page's image loader to fetch a copy
 * resized to the tile, and shows or hides the title according to style and config.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * 网格适配器
 */
public final class ModuleGridAdapter extends BaseAdapter {

	private ModulePageLayout layout;

	private LayoutInflater inflater;

	/** 模块元素列表 */
	private ArrayList items;

	/** 模块配置参数 */
	private ModuleConfig config;

	/** "模块页面" 上下文 */
	private Context context;

	/** 显示元素 Item的 宽度 */
	private int itemWidth;

	/** 显示元素 Item的 高度 */
	private int itemHeight;

	/**
	 * The grid style code. getView reads it to decide whether titles are shown and refreshed.
	 */
	private int style = 0;

	/**
	 * 构造器（初始化）
	 * 
	 * @param layout 模块页面
	 * @param context 模块页面上下文
	 * @param items 模块元素列表
	 * @param style 网格风格
	 * @param config 模块配置参数
	 */
	public ModuleGridAdapter(ModulePageLayout layout, Context context,
			ArrayList items, int style, ModuleConfig config) {
		super();

		this.layout = layout;
		this.items = items;
		this.context = context;

		// 视图填写
		this.inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		this.config = config;

		// 计算 元素 Item 的宽度
		if (config.columnCount > 0) {
			// Example: a content width of 720 with 3 columns gives 240 per tile. Integer division
			// drops any remainder.
			this.itemWidth = (ModulePageLayout.getContentWidth(layout) / config.columnCount);
		} else {
			this.itemWidth = ModulePageLayout.getContentWidth(layout);
		}

		// 按图片样式的宽高比计算元素 Item 的高度
		switch (config.imageShape) {
		case 0:
		case 5:
			// Multiplying before dividing keeps precision. Width 100 gives 100000/1618 = 61, while
			// dividing first would give 0.
			this.itemHeight = (1000 * this.itemWidth / 1618);
			break;
		case 1:
			this.itemHeight = this.itemWidth;
			break;
		case 2:
			this.itemHeight = (3 * this.itemWidth / 4);
			break;
		case 3:
			this.itemHeight = (this.itemWidth / 2);
			break;
		case 4:
			this.itemHeight = (9 * this.itemWidth / 16);
			break;
		case 6:
			this.itemHeight = (this.itemWidth / 6);
			break;

		case 7:
			this.itemHeight = (this.itemWidth / 3);
			break;
		default:
			this.itemHeight = (3 * this.itemWidth / 4);
			break;
		}

		this.style = style;

	}// ModuleGridAdapter() end

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		// The row id is simply its position.
		return position;
	}

	/**
	 * 获取元素 Item的 宽度
	 */
	public final int getItemWidth() {
		return this.itemWidth;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// 获取该网格元素对象
		ModuleItem moduleItem = (ModuleItem) this.items.get(position);

		// 视图填写
		ModuleViewHolder moduleViewHolder;
		View rowView;
		// Only a freshly inflated view gets its sizes and its style-based title visibility set. A
		// recycled view keeps what it got when first built, which holds because every row shares
		// one size and style.
		if (convertView == null) {
			moduleViewHolder = new ModuleViewHolder(this);
			// 导入视图布局
			rowView = this.inflater.inflate(R.layout.module_item_layout, null);

			moduleViewHolder.imageView = ((ImageView) rowView
					.findViewById(R.id.optionlist_item_icon_imageview));

			// The tile size is written into the image view's layout params, so every tile has the
			// same fixed dimensions.
			moduleViewHolder.imageView.getLayoutParams().width = itemWidth;
			moduleViewHolder.imageView.getLayoutParams().height = itemHeight;

			moduleViewHolder.titleView = ((TextView) rowView
					.findViewById(R.id.optionlist_item_title_textview));
			// Styles 0, 1 and 3 show the title at item width unless hideTitle is set; style 2
			// always hides it.
			switch (style) {
			case 0:
			case 1:
			case 3:
				if (!this.config.hideTitle) {
					moduleViewHolder.titleView.setVisibility(View.VISIBLE);
					moduleViewHolder.titleView
							.getLayoutParams().width = itemWidth;
				} else {
					moduleViewHolder.titleView.setVisibility(View.GONE);
				}

				break;
			case 2:
				moduleViewHolder.titleView.setVisibility(View.GONE);
			}

			// The holder is stored in the tag so recycled views skip the findViewById lookups.
			rowView.setTag(moduleViewHolder);
		} else {
			moduleViewHolder = (ModuleViewHolder) convertView.getTag();
			rowView = convertView;
		}
		// 填充图片源地址
        String imageSource = "";
		// Type-2 sources with content and an empty own imageUrl use the content's thumbnail url,
		// or the content's imageUrl when there is no thumbnail object. An empty candidate leaves
		// imageSource empty. In all other cases the item's own imageUrl is used, so that field
		// must be non-null.
		if ((moduleItem.source.type == 2)&&(moduleItem.source.content!=null)
				&&(moduleItem.imageUrl.equals(""))) {
			if (moduleItem.source.content.thumbnail != null) {
				if (!moduleItem.source.content.thumbnail.url.equals(""))
					imageSource = moduleItem.source.content.thumbnail.url;
			} else {
				if (!moduleItem.source.content.imageUrl.equals(""))
					imageSource = moduleItem.source.content.imageUrl;
			}
		} else {
			imageSource = moduleItem.imageUrl;
		}

		// An empty URL skips loading entirely. Otherwise the loader gets the URL resized to the
		// tile's width and height, plus the page's default image.
		if (!imageSource.equals(""))
			ModulePageLayout.getImageLoader(this.layout).loadImage(
					this.context,
					AppLog.getResizedImageUrl(this.context, imageSource,
							this.itemWidth, this.itemHeight),
					moduleViewHolder.imageView,
					ModulePageLayout.getDefaultImage(this.layout), 0, 0, null, 0);
		// Titles are refilled per row only for styles 0 and 1 when titles are not hidden. Both
		// branches set visibility because a recycled view may carry the previous row's state. An
		// empty title hides the view, and any other title is rendered from HTML.
		if ((style <= 1) && (!this.config.hideTitle)) {
			if (!moduleItem.title.equals("")) {
				moduleViewHolder.titleView.setVisibility(View.VISIBLE);
				moduleViewHolder.titleView.setText(Html
						.fromHtml(moduleItem.title));
			} else {
				moduleViewHolder.titleView.setVisibility(View.GONE);
			}
		}

		return rowView;
	}// getView() end

}// class end
