/*
 * Shows one post with its comments and reposts. bind stores the activity, the post and the parsed
 * page, looks up every child view, then posts a WeiboDetailBindTask to the handler, and that task
 * fills the views later on the handler's thread. The static accessors are how the task, callback,
 * span and listener classes built with this view reach its private views and paging state.
 * startLoading guards a reload with the loading flag, shows the spinner and runs refreshRunnable
 * on a new thread; only setLoading clears the flag. applySpans turns text segments into clickable
 * text, and showActionMenu builds a choice dialog from a response status.
 */
package cn.ralrotra.client2022818.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.component.MyListView;
import cn.ralrotra.client2022818.component.MyScrollView;

import java.util.ArrayList;

import unnamed.ResponseStatus;
import unnamed.ActionItem;
import unnamed.WeiboDetailRefreshCallback;
import unnamed.WeiboDetailResumeCallback;
import unnamed.DetailLoadTask;
import unnamed.DetailRefreshTask;
import unnamed.HtmlPageData;
import unnamed.Pagination;
import unnamed.TextSegment;
import unnamed.WeiboCommentAdapter;
import unnamed.WeiboDetailBindTask;
import unnamed.WeiboDetailData;
import unnamed.WeiboDetailItemClickListener;
import unnamed.WeiboLinkSpan;

public class WeiboDetailPageView extends LinearLayout {
	private BaseActivity activity;

	private MyListView commentList;
	/**
	 * This class never assigns either adapter itself; other classes create and swap them through
	 * setRepostAdapter and setCommentAdapter.
	 */
	private WeiboCommentAdapter repostAdapter;
	private WeiboCommentAdapter commentAdapter;

	private ImageView avatarView;
	private TextView nameView;
	private RelativeLayout repostLayout;
	private RelativeLayout commentLayout;
	private RelativeLayout likeLayout;
	private TextView timeView;

	private ImageView pictureView;
	private RelativeLayout pictureLayout;
	private TextView contentView;

	private TextView sourceNameView;
	private ImageView sourceAvatarView;
	private TextView sourceTextView;
	private TextView sourceView;
	private TextView repostCountView;
	private TextView commentCountView;
	private TextView likeCountView;
	private MyScrollView scrollView;

	private ActionItem sourceWeibo;
	private ActionItem rootWeibo;
	/**
	 * Starts as a fresh instance, so getPagination returns non-null before any setter runs, unless
	 * setPagination is later passed null.
	 */
	private Pagination pagination = new Pagination();

	/**
	 * Both page counters start at 2 and change only through the static setters; this class only
	 * stores them.
	 */
	private int commentPage = 2;
	private int repostPage = 2;

	private HtmlPageData weiboDetail;

	/**
	 * Set to true only by startLoading and cleared only through setLoading; while it is true,
	 * further startLoading calls do nothing.
	 */
	private boolean loading = false;

	private ProgressDialog progressDialog;
	
	/**
	 * Bound to the looper of the thread that builds the view, so tasks posted from worker threads
	 * run on that thread.
	 */
	private Handler handler = new Handler();

	/**
	 * Starts at 1; read and written only through getPageState and setPageState.
	 */
	private byte pageState = 1;
	
	/**
	 * Both runnables are built once per view and hold this view; startLoading hands
	 * refreshRunnable to a new thread on each load, and loadRunnable is handed out through
	 * getLoadRunnable.
	 */
	private Runnable refreshRunnable = new DetailRefreshTask(this);
	private Runnable loadRunnable = new DetailLoadTask(this);

	public WeiboDetailPageView(Context context) {
		super(context);
		// Child views are looked up in bind, not here, so every accessor that returns a child view
		// gives null until bind has run.
		inflate(context, R.layout.weibo_detail_page, this);
	}

	public final void bind(BaseActivity activity, ActionItem sourceWeibo,
			HtmlPageData data) {
		this.activity = activity;
		this.sourceWeibo = sourceWeibo;
		this.weiboDetail = data;

		// With no root post in the page data, rootWeibo keeps its null default; body and weibo
		// must themselves be non-null or this line throws.
		if (this.weiboDetail.body.weibo.root != null) {
			rootWeibo = this.weiboDetail.body.weibo.root.item;
		}

		this.avatarView = ((ImageView) findViewById(R.id.avatarView));
		this.nameView = ((TextView) findViewById(R.id.nameView));
		this.repostLayout = ((RelativeLayout) findViewById(R.id.repostLayout));
		this.commentLayout = ((RelativeLayout) findViewById(R.id.commentLayout));
		this.likeLayout = ((RelativeLayout) findViewById(R.id.likeLayout));
		this.timeView = ((TextView) findViewById(R.id.timeView));

		this.pictureView = ((ImageView) findViewById(R.id.pictureView));
		this.pictureLayout = ((RelativeLayout) findViewById(R.id.pictureLayout));
		this.contentView = ((TextView) findViewById(R.id.contentView));
		this.sourceNameView = ((TextView) findViewById(R.id.sourceNameView));
		this.sourceAvatarView = ((ImageView) findViewById(R.id.sourceAvatarView));
		this.repostCountView = ((TextView) findViewById(R.id.repostCountView));
		this.commentCountView = ((TextView) findViewById(R.id.commentCountView));
		this.likeCountView = ((TextView) findViewById(R.id.likeCountView));
		this.sourceTextView = ((TextView) findViewById(R.id.sourceTextView));

		this.sourceView = ((TextView) findViewById(R.id.sourceView));
		this.commentList = ((MyListView) findViewById(R.id.commentList));
		this.commentList.setDividerHeight(1);

		this.scrollView = ((MyScrollView) findViewById(R.id.scrollView));

		// Built with the activity, which a dialog needs for its window. It can be cancelled by
		// back or an outside tap, and no cancel listener is set, so cancelling hides it without
		// clearing loading.
		this.progressDialog = new ProgressDialog(this.activity);
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.setMessage(this.activity.getString(R.string.please_wait));
		this.progressDialog.setCancelable(true);
		this.progressDialog.setCanceledOnTouchOutside(true);

		// Must follow the lookups above, because the posted task reads the views through the
		// accessors; the task runs when the handler's looper reaches it, never inside this call.
		renderDetail(this.activity, this.weiboDetail.body.weibo);

		// Both callbacks hold this view, so the activity's refresh and resume events are routed
		// back to this page.
		this.activity.setRefreshListener(new WeiboDetailRefreshCallback(this));
		this.activity.setResumeListener(new WeiboDetailResumeCallback(this));

		// Asks the scroll view to bring the avatar row into focus, so the page opens scrolled to
		// it.
		this.scrollView.requestChildFocus(this.avatarView, null);
	}

	private void renderDetail(BaseActivity activity, WeiboDetailData data) {
		// Posting instead of binding directly keeps view updates on the handler's thread and in
		// order with any other posted tasks.
		this.handler.post(new WeiboDetailBindTask(this, data, activity));

	}

	public final void showActionMenu(final Context context,
			ResponseStatus data) {
		// one entry per action, Retry unless noRetry, and the closing Cancel
		int count = data.actions.size() + 1;

		if (!data.noRetry)
			count++;

		// For example, 3 actions with retry allowed give 5 entries: titles at 0 to 2, Retry at 3
		// and Cancel at 4. With noRetry there are 4 entries and Cancel sits at 3; no actions plus
		// noRetry leaves only Cancel.
		final CharSequence[] items = new CharSequence[count];

		for (int i = 0; i < data.actions.size(); i++) {
			items[i] = ((ActionItem) data.actions.get(i)).title;
		}

		if (!data.noRetry) {
			items[(items.length - 2)] = context.getString(R.string.app_retry);
		}

		items[(items.length - 1)] = context.getString(R.string.app_cancel);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(context.getString(R.string.app_opentitle) + ":"
				+ data.title);
		builder.setIcon(R.drawable.icon);

		// The listener receives the status and the same array the dialog shows, so the indices it
		// gets match the layout built above.
		builder.setItems(items, new WeiboDetailItemClickListener(this, data, context, items));

		// Any exception from creating or showing the dialog is swallowed; the menu then does not
		// appear and nothing is reported.
		try {
			builder.create().show();
		} catch (Exception e) {
		}
	}

	public static void applySpans(WeiboDetailPageView view, ArrayList<TextSegment> segments,
			TextView textView) {
		String text = "";

		int offset = 0;

		int length = 0;

		// The first pass joins all segment texts, so that the spans set in the second pass index
		// into the full string.
		for (int i = 0; i < segments.size(); i++) {
			TextSegment segment = segments.get(i);
			text += segment.text;
		}

		SpannableString spannable = new SpannableString(text);
		for (int i = 0; i < segments.size(); i++) {
			TextSegment segment = segments.get(i);
			// offset and length are the start and end of the current segment in the joined text;
			// segments "Hi " and "@ab" give ranges 0 to 3 and 3 to 6.
			length += segment.text.length();

			// Type 1 gets a URLSpan whose URL is the segment's own text, and types 2 and 3 get a
			// WeiboLinkSpan with the segment's target. Any other type stays plain but still
			// advances offset.
			switch (segment.type) {
			case 1:
				spannable.setSpan(new URLSpan(segment.text), offset, length,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 2:
			case 3:
				spannable.setSpan(new WeiboLinkSpan(view, segment.target), offset,
						length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			}
			offset = length;
		}
		textView.setText(spannable);
		// Without LinkMovementMethod the spans would still be drawn, but taps on them would not
		// reach their click handling.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Always returns false; a call made while loading is true shows nothing and starts no thread.
	 */
	public static boolean startLoading(WeiboDetailPageView view, Context context) {

		if (!view.loading) {
			view.loading = true;
			view.progressDialog.show();

			// Each load gets a new thread, but every one of them runs the same refreshRunnable
			// built for this view.
			new Thread(view.refreshRunnable).start();

		}

		return false;
	}

	/**
	 * The static accessors from here on each read or write a single field, taking the page as an
	 * argument; they are how classes outside this one reach its private state.
	 */
	public static BaseActivity getActivity(WeiboDetailPageView view) {
		return view.activity;
	}

	public static ImageView getAvatarView(WeiboDetailPageView view) {
		return view.avatarView;
	}

	public static TextView getNameView(WeiboDetailPageView view) {
		return view.nameView;
	}

	public static TextView getTimeView(WeiboDetailPageView view) {
		return view.timeView;
	}

	public static ImageView getPictureView(WeiboDetailPageView view) {
		return view.pictureView;
	}

	public static RelativeLayout getPictureLayout(WeiboDetailPageView view) {
		return view.pictureLayout;
	}

	public static TextView getSourceNameView(WeiboDetailPageView view) {
		return view.sourceNameView;
	}

	// the reposted post's text
	public static TextView getSourceAvatarView(WeiboDetailPageView view) {
		return view.contentView;
	}

	// the reposted post's picture
	public static ImageView getRepostCountView(WeiboDetailPageView view) {
		return view.sourceAvatarView;
	}

	public static TextView getCommentCountView(WeiboDetailPageView view) {
		return view.commentCountView;
	}

	public static TextView getLikeCountView(WeiboDetailPageView view) {
		return view.likeCountView;
	}

	public static TextView getSourceTextView(WeiboDetailPageView view) {
		return view.sourceTextView;
	}

	public static TextView getSourceView(WeiboDetailPageView view) {
		return view.sourceView;
	}

	// the comment tab
	public static TextView getLikeLayout(WeiboDetailPageView view) {
		return view.repostCountView;
	}

	public static RelativeLayout getRepostLayout(WeiboDetailPageView view) {
		return view.repostLayout;
	}

	public static RelativeLayout getCommentLayout(WeiboDetailPageView view) {
		return view.commentLayout;
	}

	// the share button
	public static RelativeLayout getShareLayout(WeiboDetailPageView view) {
		return view.likeLayout;
	}

	public static MyListView getCommentList(WeiboDetailPageView view) {
		return view.commentList;
	}

	public static Handler getHandler(WeiboDetailPageView view) {
		return view.handler;
	}

	public static ProgressDialog getProgressDialog(WeiboDetailPageView view) {
		return view.progressDialog;
	}

	public static Runnable getRefreshRunnable(WeiboDetailPageView view) {
		return view.refreshRunnable;
	}

	public static Runnable getLoadRunnable(WeiboDetailPageView view) {
		return view.loadRunnable;
	}

	public static byte getPageState(WeiboDetailPageView view) {
		return view.pageState;
	}

	public static void setPageState(WeiboDetailPageView view, byte value) {
		view.pageState = value;
	}

	public static void setLoading(WeiboDetailPageView view, boolean value) {
		view.loading = value;
	}

	public static Pagination getPagination(WeiboDetailPageView view) {
		return view.pagination;
	}

	public static void setPagination(WeiboDetailPageView view, Pagination value) {
		view.pagination = value;
	}

	public static WeiboCommentAdapter getRepostAdapter(WeiboDetailPageView view) {
		return view.repostAdapter;
	}

	public static void setRepostAdapter(WeiboDetailPageView view, WeiboCommentAdapter value) {
		view.repostAdapter = value;
	}

	public static WeiboCommentAdapter getCommentAdapter(WeiboDetailPageView view) {
		return view.commentAdapter;
	}

	public static void setCommentAdapter(WeiboDetailPageView view, WeiboCommentAdapter value) {
		view.commentAdapter = value;
	}

	public static ActionItem getSourceWeibo(WeiboDetailPageView view) {
		return view.sourceWeibo;
	}

	public static HtmlPageData getWeiboDetail(WeiboDetailPageView view) {
		return view.weiboDetail;
	}

	public static void setWeiboDetail(WeiboDetailPageView view, HtmlPageData value) {
		view.weiboDetail = value;
	}

	public static int getCommentPage(WeiboDetailPageView view) {
		return view.commentPage;
	}

	public static void setCommentPage(WeiboDetailPageView view, int value) {
		view.commentPage = value;
	}

	public static int getRepostPage(WeiboDetailPageView view) {
		return view.repostPage;
	}

	public static void setRepostPage(WeiboDetailPageView view, int value) {
		view.repostPage = value;
	}
}
