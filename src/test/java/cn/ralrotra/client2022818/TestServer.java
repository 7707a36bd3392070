package cn.ralrotra.client2022818;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.Callable;

/** Starts the server stand-in of stubs/server (once per test run) and waits for the app's background work. */
public final class TestServer {
	public static final int PORT = 18080;
	private static Process process;

	private TestServer() {
	}

	/** The server runs and holds the data of its files again. */
	public static synchronized void reset() throws Exception {
		if (!answers()) {
			File script = new File("stubs/server/server.py");
			process = new ProcessBuilder("python3", script.getAbsolutePath(), String.valueOf(PORT)).inheritIO().start();
			Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
			for (int i = 0; i < 100 && !answers(); i++) {
				Thread.sleep(100);
			}
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/_reset").openConnection();
		try (InputStream in = c.getInputStream()) {
			while (in.read() >= 0) {
			}
		}
	}

	private static boolean answers() {
		try (Socket s = new Socket("127.0.0.1", PORT)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Runs the main looper until the condition holds (background threads post to it), at most 10 seconds. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 10 s");
			}
			Thread.sleep(20);
		}
	}
}
