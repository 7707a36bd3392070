package unnamed;

/**
 * What AppLog.parseUrl found in a link: handled is true for a page the WebView loads itself.
 */
public final class UrlParseResult {
	
	public boolean handled;
	public UrlType type;
	public String value;
	
	public UrlParseResult(boolean handled, UrlType type, String value) {
		this.handled = handled;
		this.type = type;
		this.value = value;
	}
	
}
