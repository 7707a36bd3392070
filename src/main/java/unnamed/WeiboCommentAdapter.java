/*
 * Feeds a list with the comment or repost rows of a WeiboDetailPageView. Each item is a
 * CommentItem. One with an empty title is drawn as avatar, name and styled content. A
 * CommentHeaderItem with a title becomes a tappable row that reloads through
 * WeiboAdapterReloadListener. The items list is the caller's own, and updaters append header items
 * to it after construction.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2022818.BaseActivity;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.WeiboDetailPageView;

import java.util.ArrayList;

public final class WeiboCommentAdapter extends BaseAdapter {
	final WeiboDetailPageView  pageView;
	BaseActivity activity;
	private LayoutInflater inflater;
	ArrayList items;

	public WeiboCommentAdapter(WeiboDetailPageView weibodetailpageview, BaseActivity baseactivity, ArrayList arraylist) {
		super();
		pageView = weibodetailpageview;
		activity = baseactivity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = arraylist;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0L;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		CommentItem commentitem = (CommentItem) items.get(i);
		if (commentitem != null) {
			if (commentitem.title.equals("")) {
				CommentViewHolder commentviewholder;
				// Only views tagged with a CommentViewHolder are reused. Header rows carry no tag,
				// so a recycled header is replaced by a fresh comment layout.
				if (view != null && view.getTag() != null && (view.getTag() instanceof CommentViewHolder)) {
					commentviewholder = (CommentViewHolder) view.getTag();
				} else {
					commentviewholder = new CommentViewHolder(this);
					view = inflater.inflate(R.layout.weibo_comment_item, null);
					commentviewholder.avatarView = (ImageView) view.findViewById(R.id.comment_avatar);
					commentviewholder.nameView = (TextView) view.findViewById(R.id.comment_name);
					commentviewholder.contentView = (TextView) view.findViewById(R.id.comment_content);
					view.findViewById(R.id.comment_title).setVisibility(View.GONE);
					view.setTag(commentviewholder);
				}
				if (!commentitem.user.avatarUrl.equals("")) {
					commentviewholder.avatarView.setVisibility(View.VISIBLE);
					// The avatar is requested as a square whose side is the pixel size
					// DisplayUtil.dipToPx gives for 32 dp.
					int j = DisplayUtil.dipToPx(activity, 32F);
					String s = AppLog.getResizedImageUrl(activity, commentitem.user.avatarUrl, j, j);
					activity.imageLoader.loadImage(activity, s, commentviewholder.avatarView, activity.defaultImage, 0, 0, null, 0);
					commentviewholder.avatarView.setOnClickListener(new CommentImageClickListener(this, commentitem));
				} else {
					commentviewholder.avatarView.setVisibility(View.GONE);
				}
				if (!commentitem.user.name.equals("")) {
					commentviewholder.nameView.setVisibility(View.VISIBLE);
					commentviewholder.nameView.setText(commentitem.user.name);
					commentviewholder.nameView.setOnClickListener(new CommentTextClickListener(this, commentitem));
				} else {
					commentviewholder.nameView.setVisibility(View.GONE);
				}
				if (commentitem.segments != null && commentitem.segments.size() != 0) {
					commentviewholder.contentView.setVisibility(View.VISIBLE);
					WeiboDetailPageView.applySpans(pageView, commentitem.segments, commentviewholder.contentView);
				} else {
					commentviewholder.contentView.setVisibility(View.GONE);
				}
			} else
			if (commentitem instanceof CommentHeaderItem) {
				// Header rows always inflate a new layout and set no tag, so they are never
				// reused.
				view = inflater.inflate(R.layout.weibo_comment_item, null);
				TextView textview = (TextView) view.findViewById(R.id.comment_title);
				textview.setTextColor(pageView.getResources().getColor(R.color.topic_text));
				textview.setVisibility(View.VISIBLE);
				view.findViewById(R.id.comment_avatar).setVisibility(View.GONE);
				view.findViewById(R.id.comment_name).setVisibility(View.GONE);
				view.findViewById(R.id.comment_content).setVisibility(View.GONE);
				textview.setText(commentitem.title);
				view.setOnClickListener(new WeiboAdapterReloadListener(this));
			}
		}
		// A null item, or a titled item that is not a CommentHeaderItem, returns the passed-in
		// view unchanged, which may be null.
		return view;
	}
}
