// Stand-in for the QuMi ad SDK's entry point: records the start by running ConnectTask, whose
// request goes to the HttpUtil stand-in and so never leaves the device.
package com.ixvarex;

import android.content.Context;

public class QuMiConnect {
	static String displayAdURLParams = "";

	public static void ConnectQuMi(Context context, String appId, String appSecret) {
		new Thread(new ConnectTask(new QuMiConnectCore(context))).start();
	}
}
