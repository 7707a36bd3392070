package unnamed;

/**
 * The "more" row that ends a list of results while pages remain.
 */
public class ResultLoadMoreItem {

	public String text;

	public ResultLoadMoreItem(String text) {
		this.text = text;
	}
}
