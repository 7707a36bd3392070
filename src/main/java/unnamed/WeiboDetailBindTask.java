/*
 * Fills the weibo detail page from loaded WeiboDetailData. It binds the author, text spans, either
 * the picture or the reposted source, the source text and the repost and comment counts, then the
 * list for the active tab. Last, it attaches click listeners for repost, comment and share. The
 * listeners it creates keep this task and read its view, data and activity fields. Null data makes
 * run do nothing. A null weibo skips the header but still binds the list and the listeners.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.WeiboDetailPageView;

/**
 * This class is the Run Method Class of WeiboDetail Bind Task in WeiboDetailPageView
 */
public final class WeiboDetailBindTask implements Runnable {

	// Parent
	final WeiboDetailPageView	view;

	/**
	 * Kept for the listeners created below; the share listener reads the weibo from it when
	 * clicked.
	 */
	final WeiboDetailData		data;

	/**
	 * The context for image loading and size conversion, and the activity that listeners use to
	 * start intents.
	 */
	final BaseActivity			activity;

	/**
	 * Contructor of WeiboDetail Bind Task : Record the Parent
	 * 
	 * @param view
	 */
	public WeiboDetailBindTask(WeiboDetailPageView view, WeiboDetailData data, BaseActivity activity) {
		this.view = view;
		this.data = data;
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.data != null) {

			// Bind Content
			if (this.data.weibo != null) {

				// Bind Author
				CommentItem item = this.data.weibo;

				if (item.user != null) {

					// Uses equals, so when a user is present its avatarUrl and name must be
					// non-null.
					if (!(item.user.avatarUrl.equals(""))) {

						// 48 dip is converted to pixels and used as both width and height of the
						// resized avatar URL.
						int size = DisplayUtil.dipToPx(this.activity, 48.0f);
						WeiboDetailPageView.getActivity(this.view).imageLoader.loadImage(this.activity,
								AppLog.getResizedImageUrl(this.activity, item.user.avatarUrl, size, size), WeiboDetailPageView.getAvatarView(this.view),
								WeiboDetailPageView.getActivity(this.view).defaultImage, 0, 0, null, 0);

						// The avatar opens the author only when an avatar URL exists. The name
						// below gets its own listener under the same rule.
						WeiboDetailPageView.getAvatarView(this.view).setOnClickListener(new AuthorAvatarClickListener(this, item));
					}

					if (!(item.user.name.equals(""))) {

						WeiboDetailPageView.getNameView(this.view).setText(item.user.name);
						WeiboDetailPageView.getNameView(this.view).setOnClickListener(new AuthorNameClickListener(this, item));
					}

					if (item.segments != null && item.segments.size() != 0) {

						// The weibo's text segments are rendered as spans into the view from
						// getTimeView. With no segments that view keeps its previous content.
						WeiboDetailPageView.applySpans(this.view, item.segments, WeiboDetailPageView.getTimeView(this.view));
					}
				}
				// Bind Image
				if (item.image != null && !(item.image.url.equals(""))) {

					// A direct picture takes precedence: the picture view is shown, and the
					// reposted-source block is hidden even if a retweet exists.
					WeiboDetailPageView.getPictureView(this.view).setVisibility(View.VISIBLE);
					WeiboDetailPageView.getPictureLayout(this.view).setVisibility(View.GONE);

					int size2 = DisplayUtil.dipToPx(this.activity, 150.0f);
					WeiboDetailPageView.getActivity(this.view).imageLoader.loadImage(this.activity,
							AppLog.getResizedImageUrl(this.activity, item.image.url, size2, size2),
							WeiboDetailPageView.getPictureView(this.view), WeiboDetailPageView.getActivity(this.view).defaultImage, 0, 0, null, 0);

					WeiboDetailPageView.getPictureView(this.view).setOnClickListener(new WeiboImageClickListener(this, item));

				} else {

					// Bind Content

					if (item.retweeted == null) {

						// With neither a picture nor a retweet, both the picture view and the
						// source block are hidden.
						WeiboDetailPageView.getPictureLayout(this.view).setVisibility(View.GONE);
						WeiboDetailPageView.getPictureView(this.view).setVisibility(View.GONE);

					} else {
						// A retweet without a direct picture shows the source block and fills it
						// from the retweeted item, whose user must be non-null.
						WeiboDetailPageView.getPictureLayout(this.view).setVisibility(View.VISIBLE);
						WeiboDetailPageView.getPictureView(this.view).setVisibility(View.GONE);

						if (item.retweeted != null) { // Bind Source
							CommentItem item2 = item.retweeted;

							// Source Author
							if (!(item2.user.name.equals(""))) {

								WeiboDetailPageView.getSourceNameView(this.view).setVisibility(View.VISIBLE);
								WeiboDetailPageView.getSourceNameView(this.view).setText(item2.user.name);
								WeiboDetailPageView.getSourceNameView(this.view).setOnClickListener(new SourceAuthorClickListener(this, item2));

							} else {
								WeiboDetailPageView.getSourceNameView(this.view).setVisibility(View.GONE);
							}

							// Bind Content
							if (item2.segments != null && item2.segments.size() != 0) {

								// The retweeted text is rendered as spans into the view from
								// getSourceAvatarView, which is shown only when segments exist.
								WeiboDetailPageView.getSourceAvatarView(this.view).setVisibility(View.VISIBLE);

								WeiboDetailPageView.applySpans(this.view, item2.segments, WeiboDetailPageView.getSourceAvatarView(this.view));

							} else {
								WeiboDetailPageView.getSourceAvatarView(this.view).setVisibility(View.GONE);
							}

							// Bind Source Image
							if (item2.image != null && !(item2.image.url.equals(""))) {
								// The retweeted item's picture goes into the view from
								// getRepostCountView, also at 150 dip square, and tapping it opens
								// that picture.
								WeiboDetailPageView.getRepostCountView(this.view).setVisibility(View.VISIBLE);

								int size3 = DisplayUtil.dipToPx(this.activity, 150.0f);

								WeiboDetailPageView.getActivity(this.view).imageLoader.loadImage(this.activity,
										AppLog.getResizedImageUrl(this.activity, item2.image.url, size3, size3),
										WeiboDetailPageView.getRepostCountView(this.view),
										WeiboDetailPageView.getActivity(this.view).defaultImage, 0, 0, null, 0);

								WeiboDetailPageView.getRepostCountView(this.view).setOnClickListener(new WeiboSourceImageClickListener(this, item2));

							} else {
								WeiboDetailPageView.getRepostCountView(this.view).setVisibility(View.GONE);
							}

							// These counts are appended straight after their labels without a
							// colon, for example the comment label followed by 5.
							WeiboDetailPageView.getCommentCountView(this.view).setText(
									WeiboDetailPageView.getActivity(this.view).getString(R.string.cweibodetail_comment) + item2.commentCount);
							WeiboDetailPageView.getLikeCountView(this.view).setText(
									WeiboDetailPageView.getActivity(this.view).getString(R.string.cweibodetail_repost) + item2.repostCount);
						}
					}
				}
				// Bind Content Source
				if (!(item.source.equals(""))) {
					// An empty source leaves the previous text in place.
					WeiboDetailPageView.getSourceTextView(this.view).setText(item.source);
				}

				// Bind Repost Count
				WeiboDetailPageView.getSourceView(this.view).setText(
						WeiboDetailPageView.getActivity(this.view).getString(R.string.cweibodetail_repost) + ":" + item.repostCount);
				// The main counts use the label, a colon and the count, for example the repost
				// label, ":" and 12. Tapping this view switches to the repost tab.
				WeiboDetailPageView.getSourceView(this.view).setOnClickListener(new WeiboRepostTabClickListener(this));

				// Bind Comment Count
				WeiboDetailPageView.getLikeLayout(this.view).setTextColor(this.view.getResources().getColor(R.color.topic_text));
				WeiboDetailPageView.getLikeLayout(this.view).setText(
						WeiboDetailPageView.getActivity(this.view).getString(R.string.cweibodetail_comment) + ":" + item.commentCount);
				// Tapping the comment count view switches to the comment tab.
				WeiboDetailPageView.getLikeLayout(this.view).setOnClickListener(new WeiboCommentTabClickListener(this));
			}

			// Bind Main CommentList
			switch (WeiboDetailPageView.getPageState(this.view)) {
			// State 2 builds the repost adapter from reposts and state 1 builds the comment adapter from
			// comments. With another state, or no items, the current adapter stays.
			case 2:
				// A new adapter replaces any earlier one, so pages appended before are dropped. A
				// "more" header is added only when there is a next link.
				if (this.data.reposts != null && this.data.reposts.items.size() > 0) {

					WeiboDetailPageView.setRepostAdapter(this.view, new WeiboCommentAdapter(this.view, this.activity, this.data.reposts.items));

					if (this.data.reposts.next != null) {
						WeiboDetailPageView.getRepostAdapter(this.view).items.add(new CommentHeaderItem(WeiboDetailPageView.getActivity(this.view)
								.getString(R.string.cweibodetail_morecomment)));
						// The next link is stored as the pagination, which the append task reads
						// for the following page.
						WeiboDetailPageView.setPagination(this.view, this.data.reposts.next);
					}
					WeiboDetailPageView.getCommentList(this.view).setAdapter(WeiboDetailPageView.getRepostAdapter(this.view));
				}
				break;
			case 1:
				if (this.data.comments != null && this.data.comments.items.size() > 0) {

					WeiboDetailPageView.setCommentAdapter(this.view, new WeiboCommentAdapter(this.view, this.activity, this.data.comments.items));

					if (this.data.comments.next != null) {
						WeiboDetailPageView.getCommentAdapter(this.view).items.add(new CommentHeaderItem(WeiboDetailPageView.getActivity(this.view)
								.getString(R.string.cweibodetail_morecomment)));
					}
					WeiboDetailPageView.getCommentList(this.view).setAdapter(WeiboDetailPageView.getCommentAdapter(this.view));
				}
				break;
			}

			// Bind Repost Ticket
			if (this.data.repostAction != null) {

				// The repost and comment listeners are attached only when the matching action
				// exists. The share listener is always attached.
				WeiboDetailPageView.getRepostLayout(this.view).setOnClickListener(new RepostActionClickListener(this));
			}

			// Bind Comment Ticket
			if (this.data.commentAction != null) {

				WeiboDetailPageView.getCommentLayout(this.view).setOnClickListener(new CommentActionClickListener(this));
			}

			// Bind Share Layout
			WeiboDetailPageView.getShareLayout(this.view).setOnClickListener(new WeiboShareClickListener(this));
		}
	}
}
