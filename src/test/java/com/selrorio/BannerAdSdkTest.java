/*
 * Each test that needs the network starts its own loopback server thread through serve, which
 * answers one raw HTTP reply per accepted connection. The form test checks that InstlView.postForm
 * returns the reply body. The image test feeds cut-off and then complete downloads to the two
 * AdUtils loaders. The copy test needs no server and checks AppConfig.copyOf field by field.
 */
package com.selrorio;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.ads.webview.InstlView;
import com.selrorio.ads.AdUtils;
import com.selrorio.model.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The banner ad SDK against a server on this machine: form posts, cached images, ad copies. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdSdkTest {
	/**
	 * Shared status line and headers; the Last-Modified date gives the client a value it could
	 * later send back as If-Modified-Since.
	 */
	private static final String DATED = "HTTP/1.1 200 OK\r\nLast-Modified: Tue, 01 Dec 2026 00:00:00 GMT\r\nConnection: close\r\n";
	/**
	 * Announces one chunk of hex 14, that is 20 bytes, but sends only ten before the connection
	 * closes, so the body ends early and has no terminating chunk.
	 */
	private static final String BROKEN = DATED + "Transfer-Encoding: chunked\r\n\r\n14\r\n0123456789";
	/**
	 * The same 20 bytes sent in full, with a matching Content-Length.
	 */
	private static final String WHOLE = DATED + "Content-Length: 20\r\n\r\n0123456789ABCDEFGHIJ";

	/**
	 * Answers the requests in turn with the replies, or with 304 where a request asks whether
	 * the image changed; returns the server's address.
	 */
	private static String serve(String... replies) throws IOException {
		// Port 0 lets the system pick a free port, and binding to loopback keeps the server off
		// other interfaces.
		ServerSocket server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(() -> {
			try (ServerSocket open = server) {
				// Accepts one connection per reply, in order; once the replies run out, the server
				// socket closes and any further request is refused.
				for (String reply : replies) {
					try (Socket socket = open.accept()) {
						BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
						boolean conditional = false;
						int length = 0;
						for (String line; (line = in.readLine()) != null && !line.isEmpty();) {
							// Any If-Modified-Since header turns the answer into 304, and the
							// queued reply for that turn is used up, not kept for later.
							conditional |= line.startsWith("If-Modified-Since");
							if (line.toLowerCase().startsWith("content-length:")) {
								// substring(15) drops the 15 characters of "content-length:"; the
								// header name is matched case-insensitively, and the value must be
								// a plain integer.
								length = Integer.parseInt(line.substring(15).trim());
							}
						}
						// Reads past the request body before answering.
						in.skip(length);
						String answer = conditional ? "HTTP/1.1 304 Not Modified\r\nConnection: close\r\n\r\n" : reply;
						socket.getOutputStream().write(answer.getBytes(UTF_8));
					}
				}
			} catch (IOException e) {
				// Thrown on the server thread, so it does not reach JUnit directly.
				throw new AssertionError(e);
			}
		});
		// A daemon thread cannot keep the JVM alive if a test ends before all replies are used.
		thread.setDaemon(true);
		thread.start();
		return "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
	}

	@Test
	public void aFormPostReturnsTheReplyBody() throws Exception {
		String server = serve("HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The posted value is non-ASCII, and the 2-byte body "ok" must come back as the method's
		// result.
		assertEquals("ok", new InstlView(activity, "key", 998, 1, true, false).postForm(server + "/form", "应用"));
	}

	@Test
	public void anImageCutOffInItsDownloadIsFetchedWholeTheNextTime() throws Exception {
		// The image loaders run with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context app = RuntimeEnvironment.getApplication();
		// Four connections in order: icon cut off, icon whole, banner cut off, banner whole.
		String server = serve(BROKEN, WHOLE, BROKEN, WHOLE);

		// A download cut off mid-body must give null, not a path to a partial file.
		assertNull(AdUtils.loadCachedImagePath(app, server + "/icon.png"));
		// The retry gets the WHOLE reply only if it sends no If-Modified-Since, since a
		// conditional request would get 304 here; this passes only when the cut-off file was not
		// kept as a cached copy.
		String path = AdUtils.loadCachedImagePath(app, server + "/icon.png");
		assertEquals("0123456789ABCDEFGHIJ", new String(Files.readAllBytes(Paths.get(path)), UTF_8));

		// The stream loader is held to the same rule, using the third and fourth replies.
		assertNull(AdUtils.loadImageStream(app, server + "/banner.png"));
		try (InputStream image = AdUtils.loadImageStream(app, server + "/banner.png")) {
			assertEquals("0123456789ABCDEFGHIJ", new String(image.readAllBytes(), UTF_8));
		}
	}

	@Test
	public void aCopiedAdKeepsItsImageAndPriority() {
		AppConfig ad = new AppConfig();
		ad.setImageUrl("ad.png");
		ad.setCategory("app");
		ad.setPriority(5);
		AppConfig copy = AppConfig.copyOf(ad);
		assertEquals("ad.png", copy.getImageUrl());
		assertEquals("app", copy.getCategory());
		// Priority is compared as an Integer, so getPriority returns a boxed value.
		assertEquals(Integer.valueOf(5), copy.getPriority());
	}
}
