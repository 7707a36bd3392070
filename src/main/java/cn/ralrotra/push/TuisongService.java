/*
 * Runs a reconnect loop on one worker thread, pausing 30 seconds between attempts. Each attempt
 * connects, replays every frame still queued and registers, then reads frames until the socket
 * fails or the service stops. Reads block for at most a minute, so the heartbeat check keeps
 * running. Frames in both directions share a 45-byte header whose last two bytes hold the body
 * length. onStartCommand starts the worker at most once, and onDestroy stops it by clearing
 * running, closing the socket and interrupting the thread.
 */
package cn.ralrotra.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Vector;

import cn.ralrotra.client2022818.AlarmAlert;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.main;
import unnamed.AppLog;
import unnamed.PushMessage;
import unnamed.PushMessageEntry;

/**
 * Socket push client. It connects to push_host:push_port, registers the push token (cmdId 1),
 * sends a heartbeat (cmdId 2) every minute, and reads the server's frames through PushMessage: a
 * push (cmdId 3) with a body raises the new-content notification. Sent frames stay in messageQueue
 * until the server acknowledges their randomId, and are sent again after a reconnect.
 */
public class TuisongService extends Service implements Runnable
{

	/**
	 * Static, so shared by all instances; send adds one PushMessageEntry per frame, holding its
	 * randomId and full bytes.
	 */
	public static Vector messageQueue = new Vector();

	/**
	 * Also used as the socket read timeout.
	 */
	private static final int HEARTBEAT = 60000;
	private static final int RETRY = 30000;
	/**
	 * Wraps from 32767 to -32768 on overflow, as Java short arithmetic does.
	 */
	private static short nextRandomId = 0;

	/**
	 * running and socket are volatile because onDestroy changes them from a thread other than the
	 * worker.
	 */
	private volatile boolean running;
	private volatile Socket socket;
	private Thread worker;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// When the "bgnotification" setting is false, the service stops itself and asks not to be
		// restarted.
		if (!getSharedPreferences("cn.ralrotra.client2022818_preferences", Context.MODE_PRIVATE).getBoolean("bgnotification", true))
		{
			stopSelf();
			return START_NOT_STICKY;
		}
		// Repeated start commands reuse the existing worker.
		if (worker == null)
		{
			running = true;
			worker = new Thread(this, "TuisongService");
			worker.start();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy()
	{
		running = false;
		// Closing the socket makes a blocked read throw, which ends the inner loop.
		close();
		if (worker != null)
		{
			// Cuts short the 30 second sleep between attempts.
			worker.interrupt();
		}
		super.onDestroy();
	}

	public void run()
	{
		while (running)
		{
			try
			{
				socket = new Socket(getString(R.string.push_host), Integer.parseInt(getString(R.string.push_port)));
				// An idle read then throws SocketTimeoutException after 60 s instead of blocking
				// forever.
				socket.setSoTimeout(HEARTBEAT);
				DataInputStream in = new DataInputStream(socket.getInputStream());
				OutputStream out = socket.getOutputStream();
				// toArray takes a snapshot, so the replay is not disturbed by changes to the
				// vector.
				for (Object entry : messageQueue.toArray())
				{
					out.write(((PushMessageEntry) entry).frame);
				}
				// Registration is sent after the replay.
				send(out, (short) 1);
				long lastSent = System.currentTimeMillis();
				while (running)
				{
					// Checked on every pass, including after each timeout, so a due heartbeat goes
					// out within about one timeout.
					if (System.currentTimeMillis() - lastSent >= HEARTBEAT)
					{
						send(out, (short) 2);
						lastSent = System.currentTimeMillis();
					}
					int hand;
					try
					{
						// Reads only the frame's first byte; -1 means the server closed the
						// stream.
						hand = in.read();
					}
					catch (SocketTimeoutException e)
					{
						// A timeout is normal idling, so the loop goes back to the heartbeat
						// check.
						continue;
					}
					if (hand < 0)
					{
						throw new EOFException("closed by the push server");
					}
					PushMessage message = new PushMessage();
					// readFrame rebuilds the complete frame from that first byte.
					message.parse(readFrame(in, (byte) hand));
					if (message.cmdId == 3 && message.body != null)
					{
						showNotification(message.body.text);
					}
				}
			}
			catch (Exception e)
			{
				// Any failure, including EOF and parse errors, ends this connection and falls
				// through to close and retry.
				AppLog.debug("TuisongService", "connection: " + e.getMessage());
			}
			close();
			try
			{
				if (running)
				{
					// Skipped when stopping, so the loop exits at once.
					Thread.sleep(RETRY);
				}
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	// The rest of a frame after its first byte: the 45-byte header, then "length" body bytes.
	private static byte[] readFrame(DataInputStream in, byte hand) throws IOException
	{
		byte[] header = new byte[45];
		header[0] = hand;
		in.readFully(header, 1, 44);
		// Bytes 43 and 44 form a big-endian signed short, and a negative value counts as 0. For
		// 0x01 0x2C the body is 300 bytes; for 0xFF 0xFF the value is (short)-1, so the body is 0
		// bytes.
		int length = Math.max((short) (((header[43] & 0xff) << 8) | (header[44] & 0xff)), 0);
		byte[] frame = new byte[45 + length];
		System.arraycopy(header, 0, frame, 0, 45);
		// readFully waits for the whole body or throws EOFException.
		in.readFully(frame, 45, length);
		return frame;
	}

	private static synchronized short newRandomId()
	{
		// synchronized, so concurrent callers never get the same id.
		return ++nextRandomId;
	}

	private void send(OutputStream out, short cmdId) throws IOException
	{
		// Frame layout is 45 bytes in all: byte 1, short 1, cmdId, randomId, a 32-byte token,
		// 4-byte seconds, then a 2-byte body length.
		short randomId = newRandomId();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream frame = new DataOutputStream(bytes);
		frame.writeByte(1);
		frame.writeShort(1);
		frame.writeShort(cmdId);
		frame.writeShort(randomId);
		byte[] token = new byte[32];
		byte[] tsid = (main.tsid == null ? "" : main.tsid).getBytes("US-ASCII");
		// The token field is padded with zero bytes, and a tsid longer than 32 bytes is cut to 32.
		System.arraycopy(tsid, 0, token, 0, Math.min(tsid.length, 32));
		frame.write(token);
		// Current time in whole seconds since the epoch.
		frame.writeInt((int) (System.currentTimeMillis() / 1000));
		// Body length 0, so these frames carry no body.
		frame.writeShort(0);
		// Queued before writing, so a frame lost with the connection is replayed after
		// reconnecting.
		messageQueue.add(new PushMessageEntry(randomId, bytes.toByteArray()));
		out.write(bytes.toByteArray());
		out.flush();
	}

	// The same notification as the http check (NewContentCheckThread): tapping it opens AlarmAlert.
	private void showNotification(String text)
	{
		// Every notification uses id 1, so a new push replaces the one already shown.
		Intent intent = new Intent(this, AlarmAlert.class);
		intent.putExtra("NewContent", text);
		// With request code 0 and FLAG_UPDATE_CURRENT, the single pending intent always carries
		// the latest text.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		String title = getString(R.string.notification_from) + getString(R.string.app_name) + getString(R.string.notification_new_content);
		Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.icon)
				.setTicker(getString(R.string.app_name)).setWhen(System.currentTimeMillis()).setContentTitle(title)
				.setContentText(text).setContentIntent(contentIntent).build();
		notification.defaults |= Notification.DEFAULT_SOUND;
		// Vibration is added only when the "vibrate" setting is on, which defaults to off.
		if (getSharedPreferences("cn.ralrotra.client2022818_preferences", Context.MODE_PRIVATE).getBoolean("vibrate", false))
		{
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		// Tapping the notification also dismisses it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
	}

	private void close()
	{
		Socket s = socket;
		// The field is cleared before closing, so a later call finds null and does nothing.
		socket = null;
		if (s != null)
		{
			try
			{
				s.close();
			}
			catch (IOException e)
			{
			}
		}
	}

}
