/*
 * Exercises the service class d against an HTTP server on this machine, found through the
 * union.ads.host system property. The server records the decoded parameters of each query and
 * answers with the JSON held in answer. ready() calls a with a params map holding the pub under
 * key 101, waits for the thread in e and the main looper, and checks that its callback ran; the
 * tests then read the adapter list that b returns.
 */
package com.ucweb.union.ads.mediation.internal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.ucweb.union.ads.UnionAdsSdk;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediationServiceTest {

	private HttpServer server;
	private final List<Map<String, String>> requests = new ArrayList<>();
	/**
	 * Read on the server's own thread, while the test thread sets it.
	 */
	private volatile String answer;

	@Before
	public void setUp() throws Exception {
		// Gives the SDK the application context before any service is built.
		UnionAdsSdk.start(RuntimeEnvironment.getApplication());
		// the ad server, on this machine
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Port 0 lets the system pick a free port; the handler splits the raw query on & and on
		// the first =, then URL-decodes each value.
		server.createContext("/index.php", exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
				String[] keyValue = pair.split("=", 2);
				query.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
			}
			requests.add(query);
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Points the code under test at this server.
		System.setProperty("union.ads.host", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.clearProperty("union.ads.host");
	}

	private static com.ucweb.union.base.collection.a pub(String pub) {
		// Key 101 holds the pub, the same key the AdRequest builder uses.
		com.ucweb.union.base.collection.a params = new com.ucweb.union.base.collection.a();
		params.put(101, pub);
		return params;
	}

	/** A service asked for the pub's config, once it has called the party waiting for it. */
	private static d ready(String pub) throws Exception {
		d service = new d();
		boolean[] called = {false};
		service.readyCallbacks = new ArrayList<>();
		service.readyCallbacks.add(() -> called[0] = true);
		service.a(pub(pub));
		// Waits up to 10 s for e when it is set, then runs the main looper so callbacks posted
		// there are delivered.
		if (service.e != null) {
			service.e.join(10000);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(called[0]);
		return service;
	}

	private static void assertUnionAdapterAlone(d service, String pub) {
		ArrayList<com.ucweb.union.ads.mediation.internal.a> adapters = service.b(pub(pub));
		assertEquals(1, adapters.size());
		assertEquals("union", adapters.get(0).a);
		assertEquals(pub, adapters.get(0).b);
	}

	@Test
	public void aMissingPubIsRefused() {
		// A null params map fails at once with exception type b and this message.
		assertEquals("Pub is required parameter...", assertThrows(b.class, () -> new d().a(null)).getMessage());
	}

	@Test
	public void aSignedRequestLoadsThePubsAdaptersOnce() throws Exception {
		answer = "{\"ret_code\":1,\"sdk_params\":{\"admob\":\"ca-1\",\"facebook\":\"fb-2\"}}";
		d service = ready("pub-1");
		assertEquals(1, requests.size());
		Map<String, String> query = requests.get(0);
		assertEquals("pub-1", query.get("pub"));
		// The expected vcode is the last 6 of the 32 hex digits of the MD5 of the pub, the salt
		// and the timestamp that was sent, upper-cased.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
				.digest(("pub-1YOUR_SIGNING_SALT" + query.get("timestamp")).getBytes(StandardCharsets.UTF_8))));
		assertEquals(md5.substring(26).toUpperCase(), query.get("vcode"));
		ArrayList<com.ucweb.union.ads.mediation.internal.a> adapters = service.b(pub("pub-1"));
		assertEquals(2, adapters.size());
		assertEquals("admob", adapters.get(0).a);
		assertEquals("ca-1", adapters.get(0).b);
		assertEquals("facebook", adapters.get(1).a);
		assertEquals("fb-2", adapters.get(1).b);

		// A second service for the same pub must send no new request.
		ready("pub-1");
		assertEquals(1, requests.size());
	}

	@Test
	public void anAuthErrorOrNoAnswerFallsBackToTheUnionAdapter() throws Exception {
		// ret_code 0 marks a refused pub.
		answer = "{\"ret_code\":0,\"msg\":\"unknown pub\"}";
		assertUnionAdapterAlone(ready("pub-2"), "pub-2");
		// With the server stopped no answer comes back, yet the result is the same single union
		// adapter carrying the pub.
		server.stop(0);
		assertUnionAdapterAlone(ready("pub-3"), "pub-3");
		// Only pub-2's request reached the server.
		assertEquals(1, requests.size());
	}
}
