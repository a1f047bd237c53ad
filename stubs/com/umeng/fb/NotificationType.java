// Stand-in for the Umeng feedback SDK's notice kinds.
package com.umeng.fb;

public enum NotificationType {
	AlertDialog
}
