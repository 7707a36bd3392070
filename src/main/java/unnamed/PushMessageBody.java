package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The body of a push frame: "length" bytes of UTF-8 text.
 */
public final class PushMessageBody {

	public short cmdId;
	public byte[] data;
	public String text;

	public PushMessageBody(PushMessage message, DataInputStream in, short cmdId, short length) throws IOException {
		this.cmdId = cmdId;
		data = new byte[length];
		in.readFully(data);
		text = new String(data, "UTF-8");
	}
}
