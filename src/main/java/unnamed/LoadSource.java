package unnamed;

import java.io.Serializable;

/**
 * Where an item's content comes from: a URL (a list query for the search box), or inline content
 * with its own image (type 2).
 */
public class LoadSource implements Serializable {

	public String url;
	public int type;
	public Content content;

	public static class Content implements Serializable {
		public Thumbnail thumbnail;
		public String imageUrl = "";
	}

	public static class Thumbnail implements Serializable {
		public String url = "";
	}

	public LoadSource(String url) {
		this.url = url;
	}
}
