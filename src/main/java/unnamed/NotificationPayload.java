package unnamed;

/**
 * What a new-content notification carries to AlarmAlert (as the intent's extras).
 */
public final class NotificationPayload {

	public int scId;
	public int softId;
	public long newLastId;
	public String newContent;
	public int zhuiType;
	public int zhuiId;

	public NotificationPayload() {
	}
}
