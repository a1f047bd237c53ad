// Stand-in for the Umeng feedback SDK: no feedback screen and no reply notices; sends nothing.
package com.umeng.fb;

import android.content.Context;

public class UMFeedbackService {
	public static void enableNewReplyNotification(Context context, NotificationType type) {
	}

	public static void openUmengFeedbackSDK(Context context) {
	}
}
