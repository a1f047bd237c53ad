/*
 * Hands one dish to a page in a WebView. Its fields are packed into a JSON object, and the page's
 * setData function is called with the JSON text as a string argument. The page must define setData
 * and already be loaded when initPage runs.
 */
package org.torlavia.android.tthc.tool;

import android.webkit.WebView;

import org.json.JSONObject;
import org.torlavia.android.tthc.bean.Caidan;

public class JSObject {
	
	private Caidan caidan;
	private WebView webView;
	
	public JSObject(Caidan caidan, WebView webView) {
		this.caidan = caidan;
		this.webView = webView;
	}
	
	/**
	 * star carries the display string, not the number, and fav and tag are not sent.
	 */
	private JSONObject getCaidanJsonObject() throws Exception {
		JSONObject jso = new JSONObject();
		jso.put("id", caidan.id);
		jso.put("name", caidan.name);
		jso.put("poster", caidan.poster);
		jso.put("picName", caidan.picName);
		jso.put("intro", caidan.intro);
		jso.put("zhuliao", caidan.zhuliao);
		jso.put("fuliao", caidan.fuliao);
		jso.put("star", caidan.stars);
		jso.put("action", caidan.action);
		return jso;
	}
	
	public void initPage() {
		JSONObject jsonObject = null;
		try {
			jsonObject = getCaidanJsonObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 以转义后的字符串字面量传入，避免内容中的引号破坏脚本
		webView.loadUrl("javascript:setData(" + JSONObject.quote(jsonObject.toString()) + ");");
	}
}
