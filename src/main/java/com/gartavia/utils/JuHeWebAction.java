/*
 * Posts form text to a URL on a new thread for each call, then hands the answer's body to a
 * callback on that same thread.
 */
package com.gartavia.utils;

import android.util.Log;

import com.gartavia.callback.JuHeWebResult;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class JuHeWebAction {

	private static final JuHeWebAction instance = new JuHeWebAction();

	public static JuHeWebAction getInstance() {
		return instance;
	}
	// result gets the answer's body, or null on failure.
	public void doPostAction(final String url, final String params, final JuHeWebResult result) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String res = null;
				try {
					// Any IOException, including the one that reading the body throws for an HTTP
					// error status, leaves res null.
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.getOutputStream().write(params.getBytes(StandardCharsets.UTF_8));
					res = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
				} catch (IOException e) {
					Log.d("kxd", "doPostAction "+e);
				}
				// Runs on the worker thread, so callers must move to the UI thread themselves.
				result.result(res);
			}
		}).start();
	}
}
