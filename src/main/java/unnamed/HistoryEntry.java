package unnamed;

/**
 * One page of the in-app browser's history; only the count of entries is read.
 */
public final class HistoryEntry {
	
	public HistoryEntry(String url, boolean isAction, boolean isWebPage) {
	}
	
}
