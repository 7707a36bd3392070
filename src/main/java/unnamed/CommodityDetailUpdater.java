/*
 * Fills a product detail page from one DetailData result when run. It first copies the id, shop
 * name, images, price info, extra info and recommend list into the detail view. It then shows,
 * hides or fills each section: the main image, the text fields, the primary and tertiary buttons,
 * the shop row, the image section, the recommend grid and share. Each section depends on whether
 * its strings are empty and whether the view holds the matching action. The click listeners it
 * creates keep this updater and read its view, data and activity when clicked. Whether or not item
 * is null, it ends by passing the view's response to the activity's applyResponse.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CommodityDetailPageView;

public final class CommodityDetailUpdater implements Runnable {
	
	/**
	 * Package-private so the click listeners created in run() can still reach the view, the data
	 * and the activity after run() has returned.
	 */
	final CommodityDetailPageView commodityView;
	final DetailData item;
	final Activity activity;
	
	public CommodityDetailUpdater(CommodityDetailPageView commodityView, DetailData item, Activity activity) {
		this.commodityView = commodityView;
		this.item = item;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// A null item skips every view update, and only the applyResponse call at the end still
		// runs.
		if (item != null) {
			CommodityDetailPageView.setProductId(commodityView, item.product.id);
			CommodityDetailPageView.setShopName(commodityView, item.shop.name);

			// The main image, the album listener and the share listener all read these images back
			// from the view.
			CommodityDetailPageView.setImages(commodityView, item.product.images);

			CommodityDetailPageView.setPriceInfo(commodityView, item.tertiary.priceInfo);
			CommodityDetailPageView.setExtraInfo(commodityView, item.imageSection.extraInfo);

			CommodityDetailPageView.setRecommendList(commodityView, item.recommendList);

			if (item.product != null) {
				// Only the first image is shown here, so the array needs at least one entry. An
				// empty first URL leaves the main image unloaded and gives it no click listener.
				if (!CommodityDetailPageView.getImages(commodityView)[0].equals("")) {
					// Side of a square at 95% of the screen width, in integer pixels: a 1080 px
					// screen gives 1080 * 95 / 100 = 1026.
					int pictureSize = CommodityDetailPageView.getActivity(commodityView).screenWidth * 95 / 100;
					CommodityDetailPageView.getMainImageView(commodityView).getLayoutParams().width = pictureSize;
					CommodityDetailPageView.getMainImageView(commodityView).getLayoutParams().height = pictureSize;
					// The URL is resized for the square before loading, and the activity's default
					// image serves as the placeholder.
					CommodityDetailPageView.getActivity(commodityView).imageLoader.loadImage(activity, AppLog.getResizedImageUrl(activity, CommodityDetailPageView.getImages(commodityView)[0], pictureSize, pictureSize), CommodityDetailPageView.getMainImageView(commodityView), CommodityDetailPageView.getActivity(commodityView).defaultImage, 0, 0, null, 0);
					CommodityDetailPageView.getMainImageView(commodityView).setOnClickListener(new AlbumClickListener(this));
				}

				// Name, brand and category replace the view's text only when they are non-empty,
				// and an empty value leaves the current text in place.
				if (!item.product.name.equals("")) {
					CommodityDetailPageView.getNameView(commodityView).setText(item.product.name);
				}
				if (!item.product.brand.equals("")) {
					CommodityDetailPageView.getBrandView(commodityView).setText(item.product.brand);
				}
				if (!item.product.category.equals("")) {
					CommodityDetailPageView.getCategoryView(commodityView).setText(item.product.category);
				}
				// Original price, sales, stock and tag are instead set to GONE when empty, so they
				// take no space in the layout.
				if (!item.product.originalPrice.equals("")) {
					CommodityDetailPageView.getOriginalPriceView(commodityView).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getOriginalPriceView(commodityView).setText(item.product.originalPrice);
					// The strike-through flag replaces the other paint flags instead of being added
					// to them.
					CommodityDetailPageView.getOriginalPriceView(commodityView).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					CommodityDetailPageView.getOriginalPriceView(commodityView).setVisibility(View.GONE);
				}
				if (!item.product.sales.equals("")) {
					CommodityDetailPageView.getSalesView(commodityView).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getSalesView(commodityView).setText(item.product.sales);
				} else {
					CommodityDetailPageView.getSalesView(commodityView).setVisibility(View.GONE);
				}
				if (!item.product.stock.equals("")) {
					CommodityDetailPageView.getStockView(commodityView).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getStockView(commodityView).setText(item.product.stock);
				} else {
					CommodityDetailPageView.getStockView(commodityView).setVisibility(View.GONE);
				}
				if (!item.product.tag.equals("")) {
					CommodityDetailPageView.getTagView(commodityView).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getTagView(commodityView).setText(item.product.tag);
				} else {
					CommodityDetailPageView.getTagView(commodityView).setVisibility(View.GONE);
				}
				// The primary button shows only when the data carries a button and the view holds
				// a primary action. In every other case it is GONE.
				if (item.product.button != null && CommodityDetailPageView.getPrimaryAction(commodityView) != null) {
					if (item.product.button.visible) {
						CommodityDetailPageView.getPrimaryButton(commodityView).setVisibility(View.VISIBLE);
						CommodityDetailPageView.getPrimaryButton(commodityView).setClickable(true);
						CommodityDetailPageView.getPrimaryText(commodityView).setText(item.product.button.text);
						// An enabled button gets one of three backgrounds by style. Any other
						// style value keeps the current background but still gets the click
						// listener.
						if (!item.product.button.disabled) {
							switch (item.product.button.style) {
								case 0:
									CommodityDetailPageView.getPrimaryButton(commodityView).setBackgroundResource(R.drawable.commodity_button_default);
									break;
								case 1:
									CommodityDetailPageView.getPrimaryButton(commodityView).setBackgroundResource(R.drawable.commodity_button_style1);
									break;
								case 2:
									CommodityDetailPageView.getPrimaryButton(commodityView).setBackgroundResource(R.drawable.commodity_button_style2);
									break;
							}
							CommodityDetailPageView.getPrimaryButton(commodityView).setOnClickListener(new PrimaryActionClickListener(this));
						} else {
							// A disabled button stays visible and clickable with the default
							// background, but no click listener is set on it here.
							CommodityDetailPageView.getPrimaryButton(commodityView).setBackgroundResource(R.drawable.commodity_button_default);
						}
					} else {
						CommodityDetailPageView.getPrimaryButton(commodityView).setVisibility(View.GONE);
					}
				} else {
					CommodityDetailPageView.getPrimaryButton(commodityView).setVisibility(View.GONE);
				}

				// The shop row is hidden when its title is empty. Otherwise its value and extra
				// replace their text only when non-empty.
				if (item.shop.title.equals("")) {
					CommodityDetailPageView.getSecondaryLayout(commodityView).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getSecondaryLayout(commodityView).setVisibility(View.VISIBLE);
					if (!item.shop.title.equals("")) {
						CommodityDetailPageView.getSecondaryTitle(commodityView).setText(item.shop.title);
					}
					if (!item.shop.value.equals("")) {
						CommodityDetailPageView.getSecondaryValue(commodityView).setText(item.shop.value);
					}
					if (!item.shop.extra.equals("")) {
						CommodityDetailPageView.getSecondaryExtra(commodityView).setText(item.shop.extra);
					}
					// The row becomes clickable only when the view holds a secondary action.
					if (CommodityDetailPageView.getSecondaryAction(commodityView) != null) {
						CommodityDetailPageView.getSecondaryLayout(commodityView).setOnClickListener(new SecondaryActionClickListener(this));
					}
				}

				// The tertiary button follows the same visibility, style and disabled rules as the
				// primary button.
				if (item.tertiary.button != null && CommodityDetailPageView.getTertiaryAction(commodityView) != null) {
					if (item.tertiary.button.visible) {
						CommodityDetailPageView.getTertiaryButton(commodityView).setVisibility(View.VISIBLE);
						CommodityDetailPageView.getTertiaryButton(commodityView).setClickable(true);
						CommodityDetailPageView.getTertiaryText(commodityView).setText(item.tertiary.button.text);
						if (!item.tertiary.button.disabled) {
							switch (item.tertiary.button.style) {
								case 0:
									CommodityDetailPageView.getTertiaryButton(commodityView).setBackgroundResource(R.drawable.commodity_button_default);
									break;
								case 1:
									CommodityDetailPageView.getTertiaryButton(commodityView).setBackgroundResource(R.drawable.commodity_button_style1);
									break;
								case 2:
									CommodityDetailPageView.getTertiaryButton(commodityView).setBackgroundResource(R.drawable.commodity_button_style2);
									break;
							}
							CommodityDetailPageView.getTertiaryButton(commodityView).setOnClickListener(new TertiaryActionClickListener(this));
						} else {
							CommodityDetailPageView.getTertiaryButton(commodityView).setBackgroundResource(R.drawable.commodity_button_default);
						}
					} else {
						CommodityDetailPageView.getTertiaryButton(commodityView).setVisibility(View.GONE);
					}
				} else {
					CommodityDetailPageView.getTertiaryButton(commodityView).setVisibility(View.GONE);
				}

				// The image section depends only on its text: an empty text hides the whole
				// section even when an image URL is set.
				if (item.imageSection.text.equals("")) {
					CommodityDetailPageView.getImageLayout(commodityView).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getImageLayout(commodityView).setVisibility(View.VISIBLE);
					if (!item.imageSection.imageUrl.equals("")) {
						// The view's current width in pixels. getWidth() is 0 before the view is laid
						// out.
						int pictureSize = CommodityDetailPageView.getImageView(commodityView).getWidth();
						// The measured width is passed as both sides, so the image is asked for as
						// a square of that width.
						CommodityDetailPageView.getActivity(commodityView).imageLoader.loadImage(activity, AppLog.getResizedImageUrl(activity, item.imageSection.imageUrl, pictureSize, pictureSize), CommodityDetailPageView.getImageView(commodityView), CommodityDetailPageView.getActivity(commodityView).defaultImage, 0, 0, null, 0);
					}
					if (!item.imageSection.text.equals("")) {
						CommodityDetailPageView.getImageText(commodityView).setText(item.imageSection.text);
					}
					if (!item.imageSection.iconUrl.equals("")) {
						// a bundled drawable is used when one matches, otherwise the icon is downloaded
						int resId = DisplayUtil.getDrawableId(CommodityDetailPageView.getActivity(commodityView), item.imageSection.iconUrl);
						if (resId == 0) {
							// Unlike the other loads, this one passes a plain URL plus the icon
							// view's current width and height to the loader.
							CommodityDetailPageView.getActivity(commodityView).imageLoader.loadImage(activity, item.imageSection.iconUrl, CommodityDetailPageView.getImageIcon(commodityView), CommodityDetailPageView.getActivity(commodityView).defaultImage, CommodityDetailPageView.getImageIcon(commodityView).getWidth(), CommodityDetailPageView.getImageIcon(commodityView).getHeight(), "png", 1);
						} else {
							CommodityDetailPageView.getImageIcon(commodityView).setImageResource(resId);
						}
					}
					// The image button gets a listener only when the view holds an image action.
					if (CommodityDetailPageView.getImageAction(commodityView) != null) {
						CommodityDetailPageView.getImageButton(commodityView).setOnClickListener(new ImageActionClickListener(this));
					}
				}
				// The grid shows only when the list has entries and the first one has an image
				// URL. Later entries are not checked here, and each element is cast to
				// RecommendItem.
				if (item.recommendList == null || item.recommendList.size() == 0 || ((RecommendItem)item.recommendList.get(0)).imageUrl.equals("")) {
					CommodityDetailPageView.getListLayout(commodityView).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getListLayout(commodityView).setVisibility(View.VISIBLE);
					// The adapter takes the recommend list stored on the view above, not
					// item.recommendList directly.
					ImageGridAdapter adapter = new ImageGridAdapter(commodityView, CommodityDetailPageView.getActivity(commodityView));
					CommodityDetailPageView.getListView(commodityView).setAdapter(adapter);
				}

				// Share is set up on every run that gets this far, whatever the other sections
				// showed.
				CommodityDetailPageView.getShareButton(commodityView).setImageResource(R.drawable.commodity_share);
				CommodityDetailPageView.getShareButton(commodityView).setOnClickListener(new ShareClickListener(this));
			}
		}

		// This sits outside the item check, so the activity receives the response even when item
		// is null.
		CommodityDetailPageView.getActivity(commodityView).applyResponse(CommodityDetailPageView.getResponse(commodityView));
	}
	
}
