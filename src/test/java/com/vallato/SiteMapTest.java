/*
 * Drives Main, SiteList and SiteDetail through Robolectric as a user would, checking the map
 * centre, markers, toasts, dialogs and started intents. Every test begins in openMap with a fresh
 * Main, a seeded GPS fix and a drained main looper. That looper runs queued work only when idled,
 * so the helpers that click or press back idle afterwards. query() polls the looper because the
 * answer arrives from a worker thread. Map points are read and tapped through the map's
 * projection, never at fixed pixels, so the checks hold whatever size the view gets.
 */
package com.vallato;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's jobs as a user runs them, against the site server stand-in that
 * .ci/run starts (stubs/server, reached through the proxy settings in pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class SiteMapTest {
	private ActivityController<Main> controller;
	private Main main;

	@Before
	public void openMap() {
		// Main.sitelst is static and outlives a test. Without this reset, the first LIST press in
		// listShowsTheSitesAndARowOpensItsDetail would find an earlier test's sites instead of
		// giving the no-data toast.
		Main.sitelst = null;
		// The fix is seeded before buildActivity so that start-up already finds one; the first
		// test expects the map to open centred on exactly this point.
		giveFix(39.915, 116.404);
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		idle();
	}

	/**
	 * This only changes what getLastKnownLocation returns. Listeners see the new point when the
	 * location client next reads it, which is why callers click LOCATION or advance the looper
	 * afterwards.
	 */
	private static void giveFix(double lat, double lon) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private LatLng centre() {
		return main.mapController.getProjection()
				.fromScreenLocation(new Point(main.mapView.getWidth() / 2, main.mapView.getHeight() / 2));
	}

	private void assertCentre(double lat, double lon) {
		assertEquals(lat, centre().latitude, 1e-3);
		assertEquals(lon, centre().longitude, 1e-3);
	}

	private void click(int id) {
		main.findViewById(id).performClick();
		idle();
	}

	/** Presses QUERY and waits until the worker's answer has been handled on the main thread. */
	private void query() throws InterruptedException {
		main.findViewById(R.id.QUERY).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// The progress dialog has to be up straight after the click, before any idling.
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		// Polls at most 500 times at 20 ms, about ten seconds, idling each round so the posted
		// answer can close the dialog; the assertion below fails the test on timeout.
		for (int i = 0; i < 500 && progress.isShowing(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertFalse(progress.isShowing());
	}

	private static List<String> ids(List<WebSite> sites) {
		List<String> ids = new ArrayList<String>();
		for (WebSite site : sites) {
			ids.add(site.getId());
		}
		return ids;
	}

	private void choose(int condition, int pick) {
		click(R.id.CONDITIONS);
		// Each click is idled before getLatestAlertDialog is read, so the second read finds the
		// option dialog that the condition click opened, not the conditions list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(condition);
		idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pick);
		idle();
	}

	private Intent nextStarted() {
		// Robolectric only records started activities. Each call takes the oldest recorded intent
		// off the queue and gives null when none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static WebSite siteOf(Intent intent) {
		return (WebSite) intent.getSerializableExtra("site");
	}

	private void tapOn(WebSite site) {
		Point p = main.mapController.getProjection().toScreenLocation(new LatLng(site.getLat(), site.getLon()));
		long now = SystemClock.uptimeMillis();
		// A lone ACTION_UP at the site's projected pixel counts as a tap on its marker; no
		// ACTION_DOWN is sent.
		main.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y, 0));
	}

	private void pressBack() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	@Test
	public void startShowsTheButtonsCentresOnTheFirstFixAndLeavesAPannedMap() {
		int[] buttons = {R.id.LOCATION, R.id.QUERY, R.id.LIST, R.id.CONDITIONS};
		String[] words = {"定位", "查询", "列表", "条件"};
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(words[i], ((Button) main.findViewById(buttons[i])).getText().toString());
		}
		assertCentre(39.915, 116.404);
		// After a pan by hand, a new fix and a second of queued time must not pull the map back:
		// only the first fix recentres it.
		main.mapController.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.23, 121.47)));
		giveFix(39.92, 116.41);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertCentre(31.23, 121.47);
	}

	@Test
	public void locationCentresOnAFixAtOnce() {
		giveFix(39.95, 116.30);
		// click() idles without advancing time, so the centre must move from the click alone, not
		// from a later periodic fix.
		click(R.id.LOCATION);
		assertCentre(39.95, 116.30);
	}

	@Test
	public void conditionsKeepThePickAndFilterTheNextQuery() throws Exception {
		choose(0, 2);
		assertEquals("口服避孕药", ShadowToast.getTextOfLatestToast());
		choose(1, 3);
		assertEquals("自助发放机", ShadowToast.getTextOfLatestToast());
		click(R.id.CONDITIONS);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		idle();
		assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());

		// position 2 is sent as medicineType 0 and position 3 as giveType 2: only site 3 offers both
		query();
		assertEquals(List.of("3"), ids(Main.sitelst));
	}

	@Test
	public void queryPutsAMarkerPerSiteInBoundsThatOpensItsDetail() throws Exception {
		query();
		assertEquals(List.of("1", "2", "3"), ids(Main.sitelst));
		for (WebSite site : Main.sitelst) {
			// Tapping at each site's own coordinates must open that site's detail, so every site
			// in the answer needs a marker where it lies.
			tapOn(site);
			Intent started = nextStarted();
			assertEquals(SiteDetail.class.getName(), started.getComponent().getClassName());
			assertEquals(site.getId(), siteOf(started).getId());
		}
	}

	@Test
	public void queryFailuresEndInTheirOwnToasts() throws Exception {
		query();
		WebSite earlier = Main.sitelst.get(0);
		choose(0, 4); // 注射避孕药: no site here offers it
		query();
		assertEquals("查询结果为空！", ShadowToast.getTextOfLatestToast());
		// After the empty answer, the earlier site's marker must be gone and LIST must find no
		// data.
		tapOn(earlier);
		assertNull(nextStarted());
		click(R.id.LIST);
		assertEquals("当前无数据！", ShadowToast.getTextOfLatestToast());

		// Port 0 takes any free port. This server answers every request with 500 and, by the
		// length -1, no body; the app's requests reach it once http.proxyPort points at it.
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		failing.createContext("/", exchange -> {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		failing.start();
		String port = System.getProperty("http.proxyPort");
		try {
			System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
			query();
			assertEquals("网络连接失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
			// Once this server is stopped, the proxy port refuses connections, and that case is
			// expected to end in the timeout toast rather than the connection-failure one.
			failing.stop(0);
			query();
			assertEquals("查询超时，请稍后再试！", ShadowToast.getTextOfLatestToast());
		} finally {
			failing.stop(0);
			// Restores the previous proxy port whatever happened, so later tests reach their usual
			// server again.
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void listShowsTheSitesAndARowOpensItsDetail() throws Exception {
		click(R.id.LIST);
		assertEquals("当前无数据！", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());

		query();
		click(R.id.LIST);
		// Robolectric records startActivity without running it, so SiteList is built here from the
		// recorded intent.
		SiteList siteList = Robolectric.buildActivity(SiteList.class, nextStarted()).setup().get();
		ListView list = siteList.getListView();
		int[] icons = {R.drawable.icon_1, R.drawable.icon_2, R.drawable.icon_3};
		for (int i = 0; i < 3; i++) {
			View row = list.getAdapter().getView(i, null, list);
			WebSite site = Main.sitelst.get(i);
			assertEquals(site.getName(), ((TextView) row.findViewById(R.id.name)).getText().toString());
			assertEquals(site.getTel(), ((TextView) row.findViewById(R.id.info)).getText().toString());
			ImageView img = row.findViewById(R.id.img);
			// The site's level id indexes icons, so levels 0, 1 and 2 must show icon_1, icon_2 and
			// icon_3.
			assertEquals(icons[site.getSiteLevelId()], shadowOf(img.getDrawable()).getCreatedFromResId());
		}

		shadowOf(list).performItemClick(1);
		Intent started = nextStarted();
		assertEquals(SiteDetail.class.getName(), started.getComponent().getClassName());
		assertEquals("2", siteOf(started).getId());
	}

	private SiteDetail detailOf(int index) {
		// Builds SiteDetail directly, passing the site under the same "site" extra that marker
		// taps and list rows are checked to send.
		Intent intent = new Intent(main, SiteDetail.class).putExtra("site", Main.sitelst.get(index));
		return Robolectric.buildActivity(SiteDetail.class, intent).setup().get();
	}

	@Test
	public void detailShowsTheInfoTabAndTheServersPictures() throws Exception {
		query();
		SiteDetail detail = detailOf(0);
		Info info = (Info) detail.getLocalActivityManager().getActivity("info");
		assertEquals("东城区计划生育服务站", ((TextView) info.findViewById(R.id.info_name)).getText().toString());
		assertEquals("周一至周五 8:30-17:00", ((TextView) info.findViewById(R.id.info_worktime)).getText().toString());
		ImageView type = info.findViewById(R.id.info_img);
		assertEquals(R.drawable.type_1, shadowOf(type.getDrawable()).getCreatedFromResId());

		detail.getTabHost().setCurrentTab(1);
		idle();
		Image image = (Image) detail.getLocalActivityManager().getCurrentActivity();
		Gallery gallery = image.findViewById(R.id.Gallery01);
		assertEquals(2, gallery.getAdapter().getCount());
		ImageView first = (ImageView) gallery.getAdapter().getView(0, null, gallery);
		// getView starts the picture fetch on its own thread, so the view is polled for up to ten
		// seconds until the posted bitmap arrives.
		for (int i = 0; i < 500 && first.getDrawable() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		assertNotNull(first.getDrawable());
		assertEquals(160, first.getDrawable().getIntrinsicWidth());
		assertEquals(View.GONE, image.findViewById(R.id.noimage).getVisibility());
	}

	@Test
	public void aSiteWithoutPicturesShowsTheNoImagePlaceholder() throws Exception {
		query();
		SiteDetail detail = detailOf(2);
		// No idling follows the tab switch here: the placeholder is expected to be set as soon as
		// the picture tab's activity is created.
		detail.getTabHost().setCurrentTab(1);
		Image image = (Image) detail.getLocalActivityManager().getCurrentActivity();
		assertEquals(View.GONE, image.findViewById(R.id.Gallery01).getVisibility());
		assertEquals(View.VISIBLE, image.findViewById(R.id.noimage).getVisibility());
	}

	@Test
	public void backAsksBeforeItFinishes() {
		pressBack();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出吗？", shadowOf(dialog).getMessage().toString());
		// Cancelling must leave Main running; confirming on the second back press must finish it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(main.isFinishing());

		pressBack();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void pauseResumeAndDestroyReachTheMapAndDestroyStopsTheFixes() {
		controller.pause();
		assertTrue(main.mapView.willNotDraw());
		controller.resume();
		assertFalse(main.mapView.willNotDraw());

		controller.pause().stop().destroy();
		assertTrue(main.mapView.willNotDraw());
		giveFix(39.93, 116.42);
		// After destroy, a new fix and two seconds of queued time must leave the centre at the
		// first fix, so no fix reaches the map any more.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertCentre(39.915, 116.404);
	}
}
