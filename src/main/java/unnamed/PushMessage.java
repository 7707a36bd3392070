/*
 * Reads the header of a push frame into public fields and hands any body bytes to PushMessageBody.
 * It then treats the frame as an acknowledgement by removing each entry with the same randomId
 * from TuisongService's shared messageQueue. A frame whose first byte is not 2 or 3 is dropped
 * without touching the other fields. An IOException, such as from a truncated frame, is printed
 * and leaves the fields read so far set.
 */
package unnamed;

import cn.ralrotra.client2022818.MyApplication;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.push.TuisongService;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Parses one push frame, read big-endian by DataInputStream: byte hand, shorts version, cmdId and
 * randomId, 32 ASCII md5 bytes, int time, and short length. That is 45 bytes before the body.
 */
public final class PushMessage {
    
    private byte hand;
    
    public short version;
    public short cmdId;
    public short randomId;
    public String md5;
    public int time; 
    private short length;
    
    public PushMessageBody body;

    public final void parse(byte msg[]) {
	ByteArrayInputStream byteinputstream = new ByteArrayInputStream(msg);
	DataInputStream datainputstream = new DataInputStream(byteinputstream);
	try {
	    AppLog.debug("TuisongService", "getMsgData");
	    hand = datainputstream.readByte();
	    AppLog.debug("TuisongService", (new StringBuilder("hand = ")).append(hand).toString());
	    if (hand != 2 && hand != 3) {
		datainputstream.close();
		byteinputstream.close();
	    } else {
		version = datainputstream.readShort();
		AppLog.debug("TuisongService", (new StringBuilder("vison = ")).append(version).toString());
		cmdId = datainputstream.readShort();
		AppLog.debug("TuisongService", (new StringBuilder("cmdID = ")).append(cmdId).toString());
		randomId = datainputstream.readShort();
		AppLog.debug("TuisongService", (new StringBuilder("randomID = ")).append(randomId).toString());
		byte byteMD5[] = new byte[32];
		for (int i = 0; i < byteMD5.length; i++) {
		    byteMD5[i] = datainputstream.readByte();
		}
		String pushDebug = MyApplication.instance.getString(R.string.push_debug);
		if (pushDebug.equals("1")) {
		    System.out.println();
		}
		try {
		    // US-ASCII is a charset every Java platform must support, so md5 is set whenever all
		    // 32 bytes were read.
		    md5 = new String(byteMD5,"US-ASCII");
		} catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
		}
		AppLog.debug("TuisongService", (new StringBuilder("MD5 = ")).append(md5).toString());
		time = datainputstream.readInt();
		AppLog.debug("TuisongService", (new StringBuilder("time = ")).append(time).toString());
		// Read as a signed short, so a length field above 32767 comes out negative and no body is
		// built.
		length = datainputstream.readShort();
		AppLog.debug("TuisongService", (new StringBuilder("length = ")).append(length).toString());
		// With zero or negative length, body keeps its previous value, which is null on a fresh
		// object.
		if (length > 0) {
		    body = new PushMessageBody(this, datainputstream, cmdId, length);
		}
		for(int i = 0; i < TuisongService.messageQueue.size(); i++) {//确认消息已经接收
		    if (randomId == ((PushMessageEntry) TuisongService.messageQueue.elementAt(i)).randomId) {
			AppLog.debug("TuisongService", "removeMsg");
			// Decrementing i makes the loop check the element that shifted into slot i, so
			// adjacent matches are all removed. With ids 5, 5, 7 and randomId 5, both fives go and
			// 7 stays.
			TuisongService.messageQueue.remove(i--);
		    }
		}
		AppLog.debug("TuisongService", (new StringBuilder("MSG size = ")).append(TuisongService.messageQueue.size()).toString());
		AppLog.debug("TuisongService", "--------------华丽丽的分割线--------------");
	    }
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }

}
