package unnamed;

/**
 * A frame sent to the push server and not yet acknowledged (by its randomId).
 */
public final class PushMessageEntry {

	public short randomId;
	public byte[] frame;

	public PushMessageEntry(short randomId, byte[] frame) {
		this.randomId = randomId;
		this.frame = frame;
	}
}
