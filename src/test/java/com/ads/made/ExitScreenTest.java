/*
 * Robolectric tests of the Slash-to-MainE exit flow against a local HTTP server serving files from
 * stubs/data. startExitScreen reaches MainE the way the app does, by pressing Back in Slash.
 * openExitScreen then polls until the grid has loaded, and shows identifies each icon by its first
 * pixel. The server is shared static state, started before the class and stopped after it.
 * Global.exit and MainA.applicationicon are statics that tests change or reset.
 */
package com.ads.made;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import feed.FeedServer;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prank.sexplacesrandom.fake.Global;
import prank.sexplacesrandom.fake.R;
import prank.sexplacesrandom.fake.Slash;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
	/**
	 * This is started once in serve and stopped in stop; ExitScreenRun also calls both directly.
	 */
	static HttpServer server;

	@BeforeClass
	public static void serve() throws Exception {
		// Port 8765 matches the host and port in Global.exit and Global.appicon, so the app's
		// requests reach this server, which looks files up under stubs/data by request path.
		server = FeedServer.start(8765, new File("stubs/data"));
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	@Before
	public void reset() {
		// MainA.applicationicon is static and would otherwise carry a value from an earlier test
		// into offlineToastsAndFetchesNothing, which asserts it stays null.
		MainA.applicationicon = null;
	}

	/** Launches Slash, presses Back and starts the exit screen that Slash asked for. */
	static MainE startExitScreen() {
		Slash slash = Robolectric.buildActivity(Slash.class).setup().get();
		slash.onBackPressed();
		// MainE is built from the intent Slash actually started, and setup drives it to the
		// resumed, visible state.
		return Robolectric.buildActivity(MainE.class, shadowOf(slash).getNextStartedActivity()).setup().get();
	}

	/** The exit screen once its feed is read and every icon has left the loading placeholder. */
	static MainE openExitScreen() throws InterruptedException {
		MainE exit = startExitScreen();
		GridView grid = exit.findViewById(R.id.mainGrid);
		// It polls up to 200 times, 50 ms apart, so about 10 seconds before failing. Each pass
		// idles the main looper so work posted back by the feed and image loads runs.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// With no adapter yet, or fewer child views than items, the icon check below is
			// skipped. An adapter of 0 items with 0 children counts as loaded at once.
			boolean loaded = grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount();
			for (int j = 0; loaded && j < grid.getChildCount(); j++) {
				// A cell still on ic_stub is still loading; ic_empty and ic_error count as
				// finished, so failed icons do not stall the wait.
				loaded = !shows(icon(grid, j)).equals("ic_stub");
			}
			if (loaded) {
				return exit;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the exit screen did not load");
	}

	static ImageView icon(GridView grid, int position) {
		return grid.getChildAt(position).findViewById(R.id.appicon);
	}

	/** Which placeholder an icon shows, by its colour, or the colour of the image it shows. */
	static String shows(ImageView icon) {
		// Only the top-left pixel is compared, and the icon must hold a BitmapDrawable for this
		// cast.
		int color = ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0);
		// The first placeholder whose top-left pixel matches wins, in this order.
		for (int id : new int[] {R.drawable.ic_stub, R.drawable.ic_empty, R.drawable.ic_error}) {
			if (BitmapFactory.decodeResource(icon.getResources(), id).getPixel(0, 0) == color) {
				return icon.getResources().getResourceEntryName(id);
			}
		}
		// For example, a pixel of 0xff43a047 gives "loaded image #ff43a047"; the alpha byte is
		// kept.
		return "loaded image #" + Integer.toHexString(color);
	}

	@Test
	public void startSetsWidthAndBackOpensExitScreen() {
		// This is zeroed first so the check proves onCreate wrote the width, not a value left by
		// an earlier test.
		Global.width = 0;
		Slash slash = Robolectric.buildActivity(Slash.class).setup().get();
		assertEquals(slash.getResources().getDisplayMetrics().widthPixels, Global.width);
		assertTrue(ImageLoader.getInstance().isInited());
		slash.onBackPressed();
		assertEquals(MainE.class.getName(), shadowOf(slash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(slash.isFinishing());
	}

	@Test
	public void exitScreenShowsAnIconPerFeedEntry() throws Exception {
		GridView grid = openExitScreen().findViewById(R.id.mainGrid);
		assertEquals(4, grid.getChildCount());
		assertEquals("loaded image #ff43a047", shows(icon(grid, 0)));
		assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.pb).getVisibility());
		assertEquals("ic_empty", shows(icon(grid, 2)));
		assertEquals("ic_error", shows(icon(grid, 3)));
	}

	@Test
	public void ownEntryShowsConfiguredLinkAndIcon() throws Exception {
		MainE exit = openExitScreen();
		GridView grid = exit.findViewById(R.id.mainGrid);
		assertEquals("loaded image #ff8e24aa", shows(icon(grid, 1)));
		grid.getChildAt(1).performClick();
		// The own entry opens Global.link, not a link built from the feed.
		assertEquals(Global.link, shadowOf(exit).getNextStartedActivity().getDataString());
	}

	@Test
	public void tapViewsTheLinkOrToastsWhenNothingOpensIt() throws Exception {
		MainE exit = openExitScreen();
		GridView grid = exit.findViewById(R.id.mainGrid);
		grid.getChildAt(0).performClick();
		Intent view = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// This is Global.sameurl followed by the package name com.example.green.
		assertEquals("market://details?id=com.example.green", view.getDataString());

		// With checkActivities on, starting an intent that no activity can handle fails, so this
		// second tap must end in the toast.
		shadowOf(exit.getApplication()).checkActivities(true);
		grid.getChildAt(0).performClick();
		assertEquals("You don't have Google Play installed OR Internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitFinishesAndNoGoesBackToSlash() throws Exception {
		MainE exit = openExitScreen();
		exit.findViewById(R.id.closebutton).performClick();
		assertTrue(exit.isFinishing());
		assertNull(shadowOf(exit).getNextStartedActivity());

		// A fresh screen is opened because the first one is already finishing.
		MainE no = openExitScreen();
		no.findViewById(R.id.nobutton).performClick();
		assertEquals(Slash.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
		assertTrue(no.isFinishing());
	}

	@Test
	public void offlineToastsAndFetchesNothing() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network, Global.isNetworkConnected returns false.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		GridView grid = startExitScreen().findViewById(R.id.mainGrid);
		// This uses one idle rather than openExitScreen, whose wait needs an adapter and would
		// time out here.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Please Cheack Your Internet Connection !!!", ShadowToast.getTextOfLatestToast());
		assertNull(MainA.applicationicon);
		assertNull(grid.getAdapter());
	}

	@Test
	public void silentFeedServerLeavesGridEmpty() throws Exception {
		String feed = Global.exit;
		// Nothing normally listens on port 1, so the feed request fails and the grid gets an
		// adapter with zero items.
		Global.exit = "http://localhost:1/feed.json";
		try {
			GridView grid = openExitScreen().findViewById(R.id.mainGrid);
			assertEquals(0, grid.getAdapter().getCount());
		} finally {
			// This is restored in finally because Global.exit is static and later tests need the
			// served feed.
			Global.exit = feed;
		}
	}
}
