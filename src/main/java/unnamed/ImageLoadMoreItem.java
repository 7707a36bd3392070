package unnamed;

/**
 * The "more" row that ends a list of images while pages remain.
 */
public class ImageLoadMoreItem {

	public String text;

	public ImageLoadMoreItem(String text) {
		this.text = text;
	}
}
