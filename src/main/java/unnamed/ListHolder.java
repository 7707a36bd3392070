package unnamed;

import cn.ralrotra.client2022818.view.CListFullView;

/**
 * The list view that a row of the full list belongs to.
 */
public class ListHolder {

	public CListFullView listView;

	public ListHolder(CListFullView listView) {
		this.listView = listView;
	}
}
