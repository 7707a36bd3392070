/*
 * Fills a commodity detail layout from HtmlPageData. init() looks up every child view, creates the
 * handler, progress dialog and CommodityDetailLoadTask, registers refresh and resume callbacks,
 * and passes page.body.content to setUI. setUI takes the four actions from the content and posts a
 * CommodityDetailUpdater, which gets the content even when it is null. refreshPage starts the load
 * task on a new thread only while loading is false; setUI and showStatusDialog both clear that
 * flag, and showStatusDialog also builds the choice dialog for a failed status. The other helpers
 * write productId, images, recommendList and similar fields through the static setters.
 */
package cn.ralrotra.client2022818.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.MyGridView;

import java.util.ArrayList;

import unnamed.ResponseStatus;
import unnamed.ActionItem;
import unnamed.AppLog;
import unnamed.CommodityDetailLoadCallback;
import unnamed.CommodityDetailLoadTask;
import unnamed.CommodityDetailRefreshCallback;
import unnamed.CommodityDetailUpdater;
import unnamed.DetailData;
import unnamed.DialogChoiceListener;
import unnamed.HtmlPageData;

/**
 * Commodity detail page (page type 2): main picture, product fields, buttons, shop row, image row and
 * recommended grid.
 */
public class CommodityDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * The page last given to init or setResponse.
	 */
	private HtmlPageData response;
	/**
	 * Created in init, so its looper is that of the thread calling init.
	 */
	private Handler handler;
	private ProgressDialog progressDialog;
	private Runnable loadTask;
	/**
	 * Guards refreshPage against a second load. setUI and showStatusDialog clear it, and other
	 * code may set it through setLoading.
	 */
	private boolean loading = false;

	/**
	 * These six fields are written through static setters; only images and recommendList have
	 * getters here.
	 */
	private String productId;
	private String shopName;
	private String[] images;
	private String priceInfo;
	private String extraInfo;
	private ArrayList recommendList;

	/**
	 * Set by setUI only when content is non-null. Otherwise they keep their earlier values, which
	 * are null before the first content arrives.
	 */
	private ActionItem primaryAction;
	private ActionItem secondaryAction;
	private ActionItem tertiaryAction;
	private ActionItem imageAction;

	private ImageView mainImageView;
	private TextView nameView;
	private TextView brandView;
	private TextView categoryView;
	private TextView originalPriceView;
	private TextView salesView;
	private TextView stockView;
	private TextView tagView;
	private View primaryButton;
	private TextView primaryText;
	private View secondaryLayout;
	private TextView secondaryTitle;
	private TextView secondaryValue;
	private TextView secondaryExtra;
	private View tertiaryButton;
	private TextView tertiaryText;
	private View imageLayout;
	private ImageView imageView;
	private TextView imageText;
	private ImageView imageIcon;
	private View imageButton;
	private View listLayout;
	private MyGridView listView;
	private ImageView shareButton;

	public CommodityDetailPageView(Context context) {
		super(context);
		// The orientation is set before inflating, so the inflated children stack vertically.
		setOrientation(VERTICAL);
		inflate(context, R.layout.commodity_detail_page, this);
	}

	/**
	 * Must run before refreshPage or any view accessor, because every view field and the handler
	 * stay null until then.
	 */
	public void init(BaseActivity activity, ActionItem action, HtmlPageData page) {
		this.activity = activity;
		this.actionItem = action;
		this.response = page;
		this.handler = new Handler();

		this.progressDialog = AppLog.newProgressDialog(activity);

		this.loadTask = new CommodityDetailLoadTask(this);

		// Every lookup runs after the layout has been inflated in the constructor.
		this.mainImageView = (ImageView) findViewById(R.id.commodity_main_image);
		this.nameView = (TextView) findViewById(R.id.commodity_name);
		this.brandView = (TextView) findViewById(R.id.commodity_brand);
		this.categoryView = (TextView) findViewById(R.id.commodity_category);
		this.originalPriceView = (TextView) findViewById(R.id.commodity_original_price);
		this.salesView = (TextView) findViewById(R.id.commodity_sales);
		this.stockView = (TextView) findViewById(R.id.commodity_stock);
		this.tagView = (TextView) findViewById(R.id.commodity_tag);
		this.primaryButton = findViewById(R.id.commodity_primary_button);
		this.primaryText = (TextView) findViewById(R.id.commodity_primary_text);
		this.secondaryLayout = findViewById(R.id.commodity_secondary_layout);
		this.secondaryTitle = (TextView) findViewById(R.id.commodity_secondary_title);
		this.secondaryValue = (TextView) findViewById(R.id.commodity_secondary_value);
		this.secondaryExtra = (TextView) findViewById(R.id.commodity_secondary_extra);
		this.tertiaryButton = findViewById(R.id.commodity_tertiary_button);
		this.tertiaryText = (TextView) findViewById(R.id.commodity_tertiary_text);
		this.imageLayout = findViewById(R.id.commodity_image_layout);
		this.imageView = (ImageView) findViewById(R.id.commodity_image_view);
		this.imageText = (TextView) findViewById(R.id.commodity_image_text);
		this.imageIcon = (ImageView) findViewById(R.id.commodity_image_icon);
		this.imageButton = findViewById(R.id.commodity_image_button);
		this.listLayout = findViewById(R.id.commodity_list_layout);
		this.listView = (MyGridView) findViewById(R.id.commodity_list_view);
		this.shareButton = (ImageView) findViewById(R.id.commodity_share_button);

		activity.setRefreshListener(new CommodityDetailLoadCallback(this));
		activity.setResumeListener(new CommodityDetailRefreshCallback(this));

		// The content may be null; setUI skips the actions in that case.
		setUI(activity, page.body.content);
	}

	public void setUI(BaseActivity activity, DetailData content) {
		// A non-null content must have non-null product, shop, tertiary and imageSection, because
		// each is read without a check.
		if (content != null) {
			this.primaryAction = content.product.action;
			this.secondaryAction = content.shop.action;
			this.tertiaryAction = content.tertiary.action;
			this.imageAction = content.imageSection.action;
		}
		// the load task leaves the flag set after a success
		this.loading = false;
		// Posted, so the views fill after init returns even when init runs on the UI thread.
		this.handler.post(new CommodityDetailUpdater(this, content, activity));
	}

	public void showStatusDialog(Context context, ResponseStatus status) {
		// the load task leaves the spinner and the flag after a failed status
		this.progressDialog.dismiss();
		this.loading = false;

		// One slot per action, one for cancel and one for retry unless noRetry is set. Two actions
		// with retry allowed give 4 items [a0, a1, retry, cancel]; with noRetry they give 3 items
		// [a0, a1, cancel].
		int count = status.actions.size() + 1;
		if (!status.noRetry) {
			count++;
		}
		CharSequence[] items = new CharSequence[count];
		for (int i = 0; i < status.actions.size(); i++) {
			items[i] = ((ActionItem) status.actions.get(i)).title;
		}
		if (!status.noRetry) {
			// length - 2 is the slot right after the actions, just before cancel.
			items[items.length - 2] = context.getString(R.string.app_retry);
		}
		items[items.length - 1] = context.getString(R.string.app_cancel);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.app_opentitle) + ":" + status.title);
		builder.setIcon(R.drawable.icon);
		// The listener gets the same array, so it can tell a tapped action from retry or cancel by
		// position.
		builder.setItems(items, new DialogChoiceListener(this, status, context, items));
		// Any exception from showing the dialog is caught and ignored.
		try {
			builder.create().show();
		} catch (Exception e) {
		}
	}

	public static BaseActivity getActivity(CommodityDetailPageView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(CommodityDetailPageView v) {
		return v.actionItem;
	}

	public static Handler getHandler(CommodityDetailPageView v) {
		return v.handler;
	}

	public static ProgressDialog getProgressDialog(CommodityDetailPageView v) {
		return v.progressDialog;
	}

	public static Runnable getLoadTask(CommodityDetailPageView v) {
		return v.loadTask;
	}

	public static boolean isLoading(CommodityDetailPageView v) {
		return v.loading;
	}

	public static void setLoading(CommodityDetailPageView v, boolean loading) {
		v.loading = loading;
	}

	public static HtmlPageData getResponse(CommodityDetailPageView v) {
		return v.response;
	}

	public static void setResponse(CommodityDetailPageView v, HtmlPageData response) {
		v.response = response;
	}

	public static void refreshPage(CommodityDetailPageView v, BaseActivity activity) {
		if (!v.loading) {
			// The dialog is shown on the calling thread before the load thread starts; this method
			// itself does not set loading.
			v.progressDialog.show();
			new Thread(v.loadTask).start();
		}
	}

	public static void setProductId(CommodityDetailPageView v, String productId) {
		v.productId = productId;
	}

	public static void setShopName(CommodityDetailPageView v, String shopName) {
		v.shopName = shopName;
	}

	public static String[] getImages(CommodityDetailPageView v) {
		return v.images;
	}

	public static void setImages(CommodityDetailPageView v, String[] images) {
		v.images = images;
	}

	public static void setPriceInfo(CommodityDetailPageView v, String priceInfo) {
		v.priceInfo = priceInfo;
	}

	public static void setExtraInfo(CommodityDetailPageView v, String extraInfo) {
		v.extraInfo = extraInfo;
	}

	public static ArrayList getRecommendList(CommodityDetailPageView v) {
		return v.recommendList;
	}

	public static void setRecommendList(CommodityDetailPageView v, ArrayList recommendList) {
		v.recommendList = recommendList;
	}

	public static ActionItem getPrimaryAction(CommodityDetailPageView v) {
		return v.primaryAction;
	}

	public static ActionItem getSecondaryAction(CommodityDetailPageView v) {
		return v.secondaryAction;
	}

	public static ActionItem getTertiaryAction(CommodityDetailPageView v) {
		return v.tertiaryAction;
	}

	public static ActionItem getImageAction(CommodityDetailPageView v) {
		return v.imageAction;
	}

	public static ImageView getMainImageView(CommodityDetailPageView v) {
		return v.mainImageView;
	}

	public static TextView getNameView(CommodityDetailPageView v) {
		return v.nameView;
	}

	public static TextView getBrandView(CommodityDetailPageView v) {
		return v.brandView;
	}

	public static TextView getCategoryView(CommodityDetailPageView v) {
		return v.categoryView;
	}

	public static TextView getOriginalPriceView(CommodityDetailPageView v) {
		return v.originalPriceView;
	}

	public static TextView getSalesView(CommodityDetailPageView v) {
		return v.salesView;
	}

	public static TextView getStockView(CommodityDetailPageView v) {
		return v.stockView;
	}

	public static TextView getTagView(CommodityDetailPageView v) {
		return v.tagView;
	}

	public static View getPrimaryButton(CommodityDetailPageView v) {
		return v.primaryButton;
	}

	public static TextView getPrimaryText(CommodityDetailPageView v) {
		return v.primaryText;
	}

	public static View getSecondaryLayout(CommodityDetailPageView v) {
		return v.secondaryLayout;
	}

	public static TextView getSecondaryTitle(CommodityDetailPageView v) {
		return v.secondaryTitle;
	}

	public static TextView getSecondaryValue(CommodityDetailPageView v) {
		return v.secondaryValue;
	}

	public static TextView getSecondaryExtra(CommodityDetailPageView v) {
		return v.secondaryExtra;
	}

	public static View getTertiaryButton(CommodityDetailPageView v) {
		return v.tertiaryButton;
	}

	public static TextView getTertiaryText(CommodityDetailPageView v) {
		return v.tertiaryText;
	}

	public static View getImageLayout(CommodityDetailPageView v) {
		return v.imageLayout;
	}

	public static ImageView getImageView(CommodityDetailPageView v) {
		return v.imageView;
	}

	public static TextView getImageText(CommodityDetailPageView v) {
		return v.imageText;
	}

	public static ImageView getImageIcon(CommodityDetailPageView v) {
		return v.imageIcon;
	}

	public static View getImageButton(CommodityDetailPageView v) {
		return v.imageButton;
	}

	public static View getListLayout(CommodityDetailPageView v) {
		return v.listLayout;
	}

	public static MyGridView getListView(CommodityDetailPageView v) {
		return v.listView;
	}

	public static ImageView getShareButton(CommodityDetailPageView v) {
		return v.shareButton;
	}
}
