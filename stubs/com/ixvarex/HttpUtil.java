// Stand-in for the QuMi ad SDK's HTTP helper: sends nothing and answers null, as when no server replies.
package com.ixvarex;

class HttpUtil {
	static String request(String url, String params) {
		return null;
	}
}
