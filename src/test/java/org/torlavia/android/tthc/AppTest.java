/*
 * Drives the app's screens end to end under Robolectric. Each test starts AppStart or another
 * activity from an Intent, clicks buttons and list rows found by their text, and follows the
 * Intents the app starts. The helpers at the end share that path: clickInTab and clickRow return
 * the next started Intent, open checks its target and builds the screen, and pageData reads what
 * the dish page's JavaScript bridge sends. install runs before each test, so every test starts
 * with no copied database.
 */
package org.torlavia.android.tthc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import me.ralvino.ad.ChildOfMA;
import me.ralvino.ad.ChildOfMR;
import me.ralvino.ad.ChildOfMS;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.torlavia.android.tthc.activity.AppStart;
import org.torlavia.android.tthc.activity.CaidanList;
import org.torlavia.android.tthc.activity.Detail;
import org.torlavia.android.tthc.activity.Help;
import org.torlavia.android.tthc.activity.Setting;
import org.torlavia.android.tthc.activity.ZhuantiDetail;
import org.torlavia.android.tthc.service.CaidanService;
import org.torlavia.android.tthc.tool.DBManager;
import org.torlavia.android.tthc.tool.JSObject;

/** The app's jobs, each started the way Android starts it and run through the app's own code. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** The installer's part: the package's data directory, without a database left by an earlier run. */
	@Before
	public void install() {
		// Creates the directory above DB_DIR and deletes any database file, so the app must copy
		// its database afresh in every test.
		new File(DBManager.DB_DIR).getParentFile().mkdirs();
		new File(DBManager.DB_PATH).delete();
	}

	@Test
	public void startShowsFiveTabsAndSendsARandomDishToThePage() throws JSONException {
		AppStart app = Robolectric.setupActivity(AppStart.class);
		TabHost tabHost = app.findViewById(R.id.tabhost);
		String tabs = "";
		// Joins the label of every tab indicator. With five two-character labels, the expected
		// string is their ten characters in order.
		for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
			tabs += ((TextView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.name)).getText();
		}
		assertEquals("推荐分类搜索专题设置", tabs);
		JSONObject dish = pageData(app.findViewById(R.id.tjItem));
		// The recommended dish is random, so the test checks only that the page's name matches the
		// stored dish with the same id.
		assertEquals(new CaidanService(app).getCaidan(dish.getInt("id")).name, dish.getString("name"));
	}

	@Test
	public void offlineStartAndSettingsToastNoNetwork() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection at all.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.setupActivity(AppStart.class);
		assertEquals("未连接网络，请开启网络连接", ShadowToast.getTextOfLatestToast());
		Setting setting = Robolectric.setupActivity(Setting.class);
		for (String action : new String[] {"检查更新", "软件中心", "意见反馈"}) {
			// The reset makes the checked toast the one from this click, not one left by an
			// earlier click or by start-up.
			ShadowToast.reset();
			button(setting, action).performClick();
			// The action name is the assertion message, so a failure shows which button did not
			// toast.
			assertEquals(action, "无法连接网络，请检查网络状态", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void aFailedDatabaseCopyIsRedoneAndAnUnwritableOneCrashesNothing() {
		Context app = RuntimeEnvironment.getApplication();
		// Builds a context whose raw resources return at most 4096 bytes on the first read and
		// then throw, as a copy that runs out of space would.
		Context diskFull = new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				Resources real = app.getResources();
				return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
					@Override
					public InputStream openRawResource(int id) {
						return new FilterInputStream(real.openRawResource(id)) {
							private boolean copying;

							@Override
							public int read(byte[] buffer, int offset, int length) throws IOException {
								// The flag lets only the first read succeed, so any resource
								// longer than one buffer fails partway through.
								if (copying) {
									throw new IOException("No space left on device");
								}
								copying = true;
								return super.read(buffer, offset, 4096);
							}
						};
					}
				};
			}
		};
		// The half-written copy must make openDatabase return null rather than throw.
		assertNull(new DBManager(diskFull).openDatabase(DBManager.DB_PATH));
		// A fresh service on the real context must then read 9 entries, which needs the copy to be
		// made again over the broken one.
		assertEquals(9, new CaidanService(app).getCaidans().size());

		// Deletes the file and then both directories, innermost first because File.delete removes
		// only empty directories. Opening a category afterwards must still reach CaidanList and
		// only toast that there is no data.
		new File(DBManager.DB_PATH).delete();
		new File(DBManager.DB_DIR).delete();
		new File(DBManager.DB_DIR).getParentFile().delete();
		AppStart start = Robolectric.setupActivity(AppStart.class);
		open(CaidanList.class, clickInTab(start, 1, "川菜"));
		assertEquals("还没有数据耶！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adComponentsAreRegisteredAndRun() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		PackageManager packageManager = app.getPackageManager();
		// These lookups throw NameNotFoundException unless the manifest declares the ad activity,
		// receiver and service, so the declarations are checked before the components run.
		packageManager.getActivityInfo(new ComponentName(app, ChildOfMA.class), 0);
		packageManager.getReceiverInfo(new ComponentName(app, ChildOfMR.class), 0);
		packageManager.getServiceInfo(new ComponentName(app, ChildOfMS.class), 0);
		Robolectric.setupActivity(ChildOfMA.class);
		new ChildOfMR().onReceive(app, new Intent());
		Robolectric.buildService(ChildOfMS.class).create();
	}

	@Test
	public void backAsksBeforeLeavingAndCancelKeepsTheApp() {
		AppStart app = Robolectric.setupActivity(AppStart.class);
		app.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗？", shadowOf(dialog).getMessage());
		// Cancel is the dialog's negative button.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs any work the click posted before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(app.isFinishing());
	}

	@Test
	public void categoryListsItsDishesAndARowOpensTheDetail() throws JSONException {
		AppStart app = Robolectric.setupActivity(AppStart.class);
		// Tab 1 holds the categories; 川菜 must open CaidanList with the category name as its
		// header.
		CaidanList list = open(CaidanList.class, clickInTab(app, 1, "川菜"));
		assertEquals("川菜", ((TextView) list.findViewById(R.id.category)).getText().toString());
		// The list must show 2 dishes, and the second row (index 1) must open 鱼香肉丝.
		Detail detail = open(Detail.class, clickRow(list, R.id.listView, 2, 1));
		assertEquals("鱼香肉丝", ((TextView) detail.findViewById(R.id.Dname)).getText().toString());
		JSONObject dish = pageData(detail.findViewById(R.id.detaiWeblView));
		assertEquals("鱼香肉丝", dish.getString("name"));
		// The page receives the rating as text: four filled stars and one empty star for this
		// dish.
		assertEquals("★★★★☆", dish.getString("star"));

		detail.goBack(null);
		assertTrue(detail.isFinishing());
		// Leaving the detail screen must finish it with the pagein and scaleout animations.
		assertEquals(R.anim.pagein, shadowOf(detail).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.scaleout, shadowOf(detail).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void emptyCategoryToastsAndLockedOneOpensOnlyWhenStored() {
		AppStart app = Robolectric.setupActivity(AppStart.class);
		// 粥 still opens CaidanList, but with no dishes the list screen only toasts.
		open(CaidanList.class, clickInTab(app, 1, "粥"));
		assertEquals("还没有数据耶！", ShadowToast.getTextOfLatestToast());

		// A locked category starts no screen and only explains itself in a dialog.
		assertNull(clickInTab(app, 1, "广东菜"));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("该分类默认未开启"));
		// Storing 1 under the category name in the "preferences" file unlocks the category; this
		// is the same file that PreferencesService.get reads. commit writes at once, so the next
		// click sees the value.
		app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putInt("广东菜", 1).commit();
		CaidanList list = open(CaidanList.class, clickInTab(app, 1, "广东菜"));
		assertEquals(1, ((ListView) list.findViewById(R.id.listView)).getCount());
	}

	@Test
	public void searchToastsAndListsHitsThatOpenTheDetail() {
		AppStart app = Robolectric.setupActivity(AppStart.class);
		EditText input = app.findViewById(R.id.searchEditText);
		// Input of only spaces and input equal to the hint text both count as empty.
		for (String blank : new String[] {"  ", input.getHint().toString()}) {
			ShadowToast.reset();
			input.setText(blank);
			clickInTab(app, 2, "搜索");
			assertEquals("请输入菜名、食材名", ShadowToast.getTextOfLatestToast());
		}
		input.setText("披萨");
		clickInTab(app, 2, "搜索");
		assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
		input.setText("肉");
		clickInTab(app, 2, "搜索");
		// 肉 must give 2 rows, and tapping the first row must open Detail for dish id 57.
		Intent intent = clickRow(app, R.id.searchResultListView, 2, 0);
		assertEquals("共找到了2道菜谱", ShadowToast.getTextOfLatestToast());
		assertEquals(Detail.class.getName(), intent.getComponent().getClassName());
		assertEquals(57, intent.getIntExtra("id", 0));
	}

	@Test
	public void topicButtonOpensItsPage() {
		AppStart app = Robolectric.setupActivity(AppStart.class);
		((TabHost) app.findViewById(R.id.tabhost)).setCurrentTab(3);
		app.findViewById(R.id.yszd).performClick();
		ZhuantiDetail topic = open(ZhuantiDetail.class, shadowOf(app).getNextStartedActivity());
		assertEquals("饮食指导", ((TextView) topic.findViewById(R.id.zttype)).getText().toString());
		assertEquals("file:///android_asset/pages/yszd.html",
				shadowOf((WebView) topic.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void settingsTabShowsTheVersionAndOpensHelp() {
		AppStart app = Robolectric.setupActivity(AppStart.class);
		((TabHost) app.findViewById(R.id.tabhost)).getTabWidget().getChildAt(4).performClick();
		Setting setting = open(Setting.class, shadowOf(app).getNextStartedActivity());
		assertEquals("当前版本： V1.0", ((TextView) setting.findViewById(R.id.versionInfo)).getText().toString());
		button(setting, "检查更新").performClick();
		// With the network up, the update check toasts that it is checking instead of the offline
		// message.
		assertEquals("正在检测更新...", ShadowToast.getTextOfLatestToast());
		button(setting, "关于和帮助").performClick();
		Help help = open(Help.class, shadowOf(setting).getNextStartedActivity());
		assertEquals("file:///android_asset/pages/help.html",
				shadowOf((WebView) help.findViewById(R.id.helpWebView)).getLastLoadedUrl());
	}

	/** Calls Tool.initPage() as detail.html does on load, and returns the dish it hands to setData. */
	private static JSONObject pageData(WebView webView) throws JSONException {
		ShadowWebView page = shadowOf(webView);
		// Both the recommended dish and the detail screen must show detail.html.
		assertEquals("file:///android_asset/pages/detail.html", page.getLastLoadedUrl());
		((JSObject) page.getJavascriptInterface("Tool")).initPage();
		String call = page.getLastLoadedUrl();
		assertTrue(call, call.startsWith("javascript:setData(") && call.endsWith(");"));
		// The argument must be a quoted JSON string, so the tokener returns the unescaped text and
		// stops at the closing quote, ignoring the trailing ");". For example,
		// javascript:setData("{\"id\":1}"); yields {"id":1}.
		String json = (String) new JSONTokener(call.substring("javascript:setData(".length())).nextValue();
		return new JSONObject(json);
	}

	/** Clicks the button of the given text in a tab of AppStart; returns the screen it opened, if any. */
	private static Intent clickInTab(AppStart app, int tab, String text) {
		((TabHost) app.findViewById(R.id.tabhost)).setCurrentTab(tab);
		button(app, text).performClick();
		// Gives null when the click opened no screen, as for a locked category.
		return shadowOf(app).getNextStartedActivity();
	}

	/** Checks how many rows the list shows and taps one; returns the screen it opened. */
	private static Intent clickRow(Activity activity, int listId, int rows, int row) {
		ListView list = activity.findViewById(listId);
		assertEquals(rows, list.getCount());
		// The row's view comes from the adapter, and the row index doubles as the id passed to the
		// click listener.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static Button button(Activity activity, String text) {
		ArrayList<View> views = new ArrayList<View>();
		// findViewsWithText matches any view whose text contains the given text, ignoring case, so
		// non-button views are skipped and the first Button found wins.
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : views) {
			if (view instanceof Button) {
				return (Button) view;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// Fails if the Intent targets another screen. setup() then creates, starts, resumes and
		// shows the activity with that Intent.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
