/*
 * Fills the shake view's result card from its stored result, picking which views to fill by shake
 * type, then shows the card and clears the shaking flag. Types 11, 12, 18 and 19 each load an
 * image through the activity's image loader and fill their own layout's views. Each also attaches
 * a click listener that opens the result's first action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CShakeView;

public final class ShakeViewRefresher implements Runnable {
	final CShakeView view;

	public ShakeViewRefresher(CShakeView c_shake_view) {
		this.view = c_shake_view;
	}

	public final void run() {
		if (CShakeView.getResult(view) != null) {
			// Fill the card that matches the type of the shake result
			switch (CShakeView.getShakeType(view)) {
			default:
				break;
			case 11:
				// The image is requested resized to the view's image size in both width and
				// height.
				CShakeView.getActivity(view).imageLoader.loadImage(CShakeView.getActivity(view), AppLog.getResizedImageUrl(
						CShakeView.getActivity(view), CShakeView.getResult(view).content.info.imageUrl,
						CShakeView.getImageSize(view), CShakeView.getImageSize(view)),
						CShakeView.getInfoImage(view), CShakeView.getActivity(view).defaultImage, 0, 0, null,
						0);
				CShakeView.getInfoTitle(view).setText(CShakeView.getResult(view).content.info.title);
				CShakeView.getInfoSummary(view).setText(
						CShakeView.getActivity(view).getString(R.string.shake_summary_prefix)
								+ CShakeView.getResult(view).content.info.summary);
				CShakeView.getInfoLayout(view).setOnClickListener(
						new ShakeInfoClickListener(this));
				break;
			case 12:
				// The avatar is requested as a square of 32 dp converted to pixels by DisplayUtil.
				int i = DisplayUtil.dipToPx(CShakeView.getActivity(view), 32.0F);
				CShakeView.getActivity(view).imageLoader.loadImage(
						CShakeView.getActivity(view),
						AppLog.getResizedImageUrl(CShakeView.getActivity(view), CShakeView.getResult(view).content.post.avatarUrl,
								i, i), CShakeView.getPostAvatar(view), CShakeView.getActivity(view).defaultIcon,
						0, 0, null, 0);
				// A colon follows the author, so an author "abc" is shown as "abc:".
				CShakeView.getPostAuthor(view).setText(CShakeView.getResult(view).content.post.author + ":");
				CShakeView.getPostText(view).setText(CShakeView.getResult(view).content.post.text);
				// imageUrl must be non-null. An empty URL hides the post image instead
				// of loading anything.
				if (!CShakeView.getResult(view).content.post.imageUrl.equals("")) {
					// Visibility is restored here because an earlier post without an image leaves
					// this view gone.
					CShakeView.getPostImage(view).setVisibility(View.VISIBLE);
					CShakeView.getActivity(view).imageLoader.loadImage(
							CShakeView.getActivity(view),
							AppLog.getResizedImageUrl(CShakeView.getActivity(view),
									CShakeView.getResult(view).content.post.imageUrl,
									CShakeView.getImageSize(view), CShakeView.getImageSize(view)),
							CShakeView.getPostImage(view), CShakeView.getActivity(view).defaultImage, 0, 0,
							null, 0);
				} else {
					CShakeView.getPostImage(view).setVisibility(View.GONE);
				}
				CShakeView.getPostLayout(view).setOnClickListener(
						new ShakePostClickListener(this));
				break;
			case 18:
				// Status card: the image, title, checked icon, description and extra text all come
				// from content.status.
				CShakeView.getActivity(view).imageLoader.loadImage(CShakeView.getActivity(view), AppLog.getResizedImageUrl(
						CShakeView.getActivity(view), CShakeView.getResult(view).content.status.imageUrl,
						CShakeView.getImageSize(view), CShakeView.getImageSize(view)),
						CShakeView.getStatusImage(view), CShakeView.getActivity(view).defaultImage, 0, 0, null,
						0);
				CShakeView.getStatusTitle(view).setText(CShakeView.getResult(view).content.status.title);
				if (CShakeView.getResult(view).content.status.checked) {
					CShakeView.getStatusIcon(view).setImageResource(R.drawable.shake_status_checked);
				} else {
					CShakeView.getStatusIcon(view).setImageResource(R.drawable.shake_status_unchecked);
				}
				CShakeView.getStatusDescription(view).setText(CShakeView.getResult(view).content.status.description);
				CShakeView.getStatusExtra(view).setText(CShakeView.getResult(view).content.status.extra);
				CShakeView.getStatusLayout(view).setOnClickListener(
						new ShakeStatusClickListener(this));
				break;
			case 19:
				// The picture card uses the post content's imageUrl and is the only case that sets
				// no text.
				CShakeView.getActivity(view).imageLoader.loadImage(CShakeView.getActivity(view), AppLog.getResizedImageUrl(
						CShakeView.getActivity(view), CShakeView.getResult(view).content.post.imageUrl,
						CShakeView.getImageSize(view), CShakeView.getImageSize(view)),
						CShakeView.getPictureImage(view), CShakeView.getActivity(view).defaultImage, 0, 0, null,
						0);
				CShakeView.getPictureLayout(view).setOnClickListener(
						new ShakePictureClickListener(this));
			}
			// The card is shown for every result type, including ones the switch
			// ignores.
			CShakeView.getResultLayout(view).setVisibility(View.VISIBLE);
			// The shaking flag is cleared only when a result exists; with a null result it keeps
			// its value.
			CShakeView.setShaking(view, false);
		}
	}
}
