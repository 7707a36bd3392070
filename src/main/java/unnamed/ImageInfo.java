package unnamed;

/**
 * An image of a form, by its source.
 */
public final class ImageInfo {
	
	public String sourceId;
	
	public ImageInfo(String sourceId) {
		this.sourceId = sourceId;
	}
	
}
