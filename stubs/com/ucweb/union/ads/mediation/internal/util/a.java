// Stand-in for the UC Union SDK's HTTP client. The system property union.ads.host, when set,
// replaces the host, so that runs and tests ask a server on this machine.
package com.ucweb.union.ads.mediation.internal.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class a {

	/** The body of an HTTP GET of host + path with params as its query. */
	public static String a(String host, String path, Map params) throws IOException {
		StringBuilder query = new StringBuilder();
		for (Object key : params.keySet()) {
			query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(key.toString(), "UTF-8"))
					.append('=').append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(
				System.getProperty("union.ads.host", host) + path + query).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
