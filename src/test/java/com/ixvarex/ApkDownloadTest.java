/*
 * Serves two paths from a local HTTP server and runs the ad SDK's APK download against each one on
 * the test thread. It then checks the results on disk and in the activities started. A 404 answer
 * must leave no APK and start nothing. A 200 answer must save the body as qumi/Demo.apk under
 * external storage and start an install Intent pointing at that file.
 */
package com.ixvarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad's APK download, run against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {

	@Test
	public void onlyADownloadedApkReachesTheInstaller() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		for (int status : new int[] {200, 404}) {
			server.createContext("/" + status, exchange -> {
				// The length 3 matches the body, since both "200" and "404" are three bytes long.
				exchange.sendResponseHeaders(status, 3);
				exchange.getResponseBody().write(("" + status).getBytes());
				exchange.close();
			});
		}
		server.start();
		String url = "http://localhost:" + server.getAddress().getPort() + "/";
		Activity activity = Robolectric.setupActivity(Activity.class);
		File apk = new File(Environment.getExternalStorageDirectory(), "qumi/Demo.apk");
		try {
			// The 404 case runs first, so a file found later can only have come from the 200
			// download.
			download(activity, url + 404);
			assertFalse(apk.exists());
			assertNull(shadowOf(activity).getNextStartedActivity());

			download(activity, url + 200);
			assertEquals("200", new String(Files.readAllBytes(apk.toPath())));
			Intent install = shadowOf(activity).getNextStartedActivity();
			assertEquals(Uri.fromFile(apk), install.getData());
		} finally {
			server.stop(0);
		}
	}

	/** What the prompt's download button does, with the download run on this thread. */
	private static void download(Activity activity, String url) {
		AdView.context = activity;
		AdDownloadPrompt prompt = new AdDownloadPrompt();
		prompt.owner = new QuMiConnectCore(activity);
		ApkDownloadListener listener = new ApkDownloadListener(prompt, url, "Demo", "1", "2");
		listener.progressDialog = new ProgressDialog(activity);
		listener.progressDialog.show();
		// Calling run() instead of start() keeps the download on this thread, so the checks below
		// see its finished result.
		new ApkDownloadThread(listener, url, listener.appName).run();
		assertFalse(listener.progressDialog.isShowing());
		// Cancelling the install timer, when the download created one, keeps its thread from
		// outliving the test.
		if (prompt.owner.installTimer != null) {
			prompt.owner.installTimer.cancel();
		}
	}
}
