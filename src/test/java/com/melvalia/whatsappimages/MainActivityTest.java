/*
 * Runs the real activity under Robolectric, sends every HTTP request through a local proxy serving
 * sample data from stubs/data, and checks what each screen shows. Asynchronous work is waited for
 * by polling. idle runs the main looper's queue and then sleeps. images repeats that until a view
 * has the expected rows with bitmaps, then reports each bitmap's top-left colour.
 */
package com.melvalia.whatsappimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import server.StubServer;

/**
 * The app as a user starts it, against the stand-in servers in stubs/. Each sample image is one
 * solid colour, so a cell's colour tells which file it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Expected top-left pixel colours of the sample images these names refer to; the last four are
	 * the ones the Spanish test expects.
	 */
	private static final int DOG = 0xffc83c28, CAT = 0xff2878c8, GRUMPY = 0xff3caa46, KITTEN = 0xffe6c828,
			TABBY = 0xff8c3caa, CORAZON = 0xffdc1e50, ROSA = 0xfffa78a0, SOL = 0xfffabe14, CAFE = 0xff6e4628;
	/**
	 * Started once and kept for every later test in the JVM, since the field is static.
	 */
	private static HttpServer server;

	@Before
	public void pointAppAtStub() throws IOException {
		if (server == null)
			server = StubServer.start(new File("stubs/data"));
		// Set before each test because unreachableServerLeavesScreenEmpty points the port
		// elsewhere; Java's HTTP URL connections then send requests for any host to this server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@Test
	public void latestShowsEveryImageWithItsBitmap() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		List<Integer> shown = images(activity.findViewById(R.id.grid), R.id.item, 5);
		// Compared as sets, so only which five images appear is checked, not their order.
		assertEquals(new HashSet<Integer>(Arrays.asList(DOG, CAT, GRUMPY, KITTEN, TABBY)), new HashSet<Integer>(shown));
		assertEquals("Latest", activity.getTitle());
	}

	@Test
	public void categoriesListNamesWithThumbnails() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Menu item 1 is Categories, as added in onCreateOptionsMenu.
		shadowOf(activity).clickMenuItem(1);
		ListView list = activity.findViewById(R.id.list);
		assertEquals(Arrays.asList(DOG, GRUMPY), images(list, R.id.image_category, 2));
		assertEquals(Arrays.asList("Animals", "Funny Cats"), names(list));
	}

	@Test
	public void choosingCategoryShowsItsImagesUnderItsName() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(activity).clickMenuItem(1);
		ListView list = activity.findViewById(R.id.list);
		// Waits for the rows to be laid out before clicking, since getChildAt gives null for a row
		// that doesn't exist yet.
		images(list, R.id.image_category, 2);
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("Funny Cats", activity.getTitle());
		assertEquals(Arrays.asList(GRUMPY, KITTEN, TABBY), images(activity.findViewById(R.id.grid), R.id.item, 3));
	}

	@Test
	@Config(qualifiers = "es")
	public void spanishPhoneGetsSpanishApp() throws Exception {
		// The es qualifier sets the default locale's language, so spanish() selects the ES URLs.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		GridView grid = activity.findViewById(R.id.grid);
		assertEquals(new HashSet<Integer>(Arrays.asList(CORAZON, ROSA, SOL, CAFE)), new HashSet<Integer>(images(grid, R.id.item, 4)));
		shadowOf(activity).clickMenuItem(1);
		ListView list = activity.findViewById(R.id.list);
		assertEquals(Arrays.asList(CORAZON, SOL), images(list, R.id.image_category, 2));
		assertEquals(Arrays.asList("Amor", "Buenos Dias"), names(list));
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The grid fetched earlier is still the one shown, since the activity reuses the same view
		// for every grid screen.
		assertEquals(Arrays.asList(CAFE, SOL), images(grid, R.id.item, 2));
	}

	@Test
	public void unreachableServerLeavesScreenEmpty() throws Exception {
		// Binding a free port and then closing it leaves a port with nothing listening, so every
		// request fails.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		GridView grid = activity.findViewById(R.id.grid);
		// Up to 500 rounds of at least 10 ms each, about 5 seconds, for the failed load's empty
		// adapter to arrive.
		for (int tries = 0; tries < 500 && grid.getAdapter() == null; tries++)
			idle();
		// An empty adapter rather than none shows that the failure still reached the screen.
		assertEquals(0, grid.getAdapter().getCount());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void favoritesKeepLongPressedImagesAfterRestart() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		GridView grid = activity.findViewById(R.id.grid);
		// The first cell's colour is read from the screen, since this test doesn't fix the order
		// of the latest images.
		int latest = images(grid, R.id.item, 5).get(0);
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
		assertEquals("Saved to favorites", ShadowToast.getTextOfLatestToast());
		shadowOf(activity).clickMenuItem(1);
		ListView list = activity.findViewById(R.id.list);
		images(list, R.id.image_category, 2);
		list.performItemClick(list.getChildAt(1), 1, 1);
		images(grid, R.id.item, 3);
		// Third image of the second category, which the category test shows is TABBY.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(2), 2, 2);
		shadowOf(activity).clickMenuItem(2);
		// Favorites come back in save order: first the latest image, then the category one.
		assertEquals(Arrays.asList(latest, TABBY), images(grid, R.id.item, 2));

		// The new activity opens a new DatabaseHandler on the same database file, so the rows must
		// come from storage.
		MainActivity restarted = Robolectric.setupActivity(MainActivity.class);
		shadowOf(restarted).clickMenuItem(2);
		assertEquals("Favorites", restarted.getTitle());
		assertEquals(Arrays.asList(latest, TABBY), images(restarted.findViewById(R.id.grid), R.id.item, 2));
	}

	/**
	 * Runs the main thread's queued tasks, then sleeps so background fetches and image loads can
	 * progress.
	 */
	private static void idle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(10);
	}

	// Waits until the view shows count rows, each with its bitmap, and gives each bitmap's colour.
	private static List<Integer> images(AbsListView view, int imageId, int count) throws InterruptedException {
		List<Integer> colours = new ArrayList<Integer>();
		// Loops until both the child count and the number of loaded bitmaps equal count, capped at
		// 500 rounds; cells without a bitmap are skipped, so a partly loaded screen keeps it
		// waiting.
		for (int tries = 0; tries < 500 && (colours.size() != count || view.getChildCount() != count); tries++) {
			idle();
			colours.clear();
			for (int i = 0; i < view.getChildCount(); i++) {
				Drawable image = ((ImageView) view.getChildAt(i).findViewById(imageId)).getDrawable();
				Bitmap bitmap = image == null ? null : ((BitmapDrawable) image).getBitmap();
				if (bitmap != null)
					colours.add(bitmap.getPixel(0, 0));
			}
		}
		// Only the row count is asserted here; a short colour list is left for the caller's
		// comparison to fail on.
		assertEquals(count, view.getChildCount());
		return colours;
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_allphotos_categty)).getText().toString());
		return names;
	}
}
