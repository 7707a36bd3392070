package unnamed;

/**
 * The kind of app link AppLog.parseUrl found (null for the others).
 */
public enum UrlType {
	ACTIONGROUP
}
