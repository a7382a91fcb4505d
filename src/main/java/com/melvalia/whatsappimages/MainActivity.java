/*
 * Shows one of four screens in a single activity: latest images, the category list, one category's
 * images, or the saved favorites, swapping between a grid and a list. The three network screens go
 * through load, which fetches a JSON array on a background thread and passes it back on the UI
 * thread to a callback. That callback builds the items, sets the grid's long-press listener and
 * calls show. The requests counter is touched only on the UI thread and lets a later screen choice
 * discard an earlier fetch that finishes late.
 */
package com.melvalia.whatsappimages;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.melvalia.whatsappimages.adapter.AllPhotosListAdapter;
import com.melvalia.whatsappimages.adapter.CategoryItemGridAdapter;
import com.melvalia.whatsappimages.adapter.FavoriteAdapter;
import com.melvalia.whatsappimages.adapter.LatestGridAdapter;
import com.melvalia.whatsappimages.favorite.DatabaseHandler;
import com.melvalia.whatsappimages.favorite.Pojo;
import com.melvalia.whatsappimages.item.ItemAllPhotos;
import com.melvalia.whatsappimages.item.ItemCategory;
import com.melvalia.whatsappimages.item.ItemLatest;
import com.melvalia.whatsappimages.util.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.function.Consumer;

/**
 * The start: the latest images, and from the menu the categories, one category's images and the
 * favorites. A long press on an image saves it as a favorite.
 */
public class MainActivity extends Activity {
	private GridView grid;
	private ListView list;
	private int imageWidth;
	private DatabaseHandler db;
	// Only the newest request may fill the screen.
	private int requests;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		grid = (GridView) findViewById(R.id.grid);
		list = (ListView) findViewById(R.id.list);
		db = new DatabaseHandler(this);

		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				Constant.GRID_PADDING, getResources().getDisplayMetrics());
		// Screen width, less one padding gap at each edge and between columns, split evenly: with
		// 3 columns, 8 px padding and a 1080 px screen this gives (1080 - 4 * 8) / 3 = 349 px, and
		// integer division drops any remainder.
		imageWidth = (getResources().getDisplayMetrics().widthPixels
				- (Constant.NUM_OF_COLUMNS + 1) * padding) / Constant.NUM_OF_COLUMNS;
		grid.setNumColumns(Constant.NUM_OF_COLUMNS);
		grid.setColumnWidth(imageWidth);
		grid.setPadding(padding, padding, padding, padding);
		grid.setHorizontalSpacing(padding);
		grid.setVerticalSpacing(padding);

		// The chosen category is stored in Constant before showCategory runs, because that method
		// reads the id and title from there.
		list.setOnItemClickListener((parent, view, position, id) -> {
			ItemAllPhotos category = (ItemAllPhotos) parent.getItemAtPosition(position);
			Constant.CATEGORY_ID = category.getCategoryId();
			Constant.CATEGORY_TITLE = category.getCategoryName();
			showCategory();
		});
		showLatest();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, R.string.latest);
		menu.add(0, 1, 1, R.string.categories);
		menu.add(0, 2, 2, R.string.favorites);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids match those added in onCreateOptionsMenu; any id other than 0 or 1 falls through to
		// favorites.
		if (item.getItemId() == 0)
			showLatest();
		else if (item.getItemId() == 1)
			showCategories();
		else
			showFavorites();
		return true;
	}

	private void showLatest() {
		setTitle(R.string.latest);
		// Page number 1 is appended, so only the first page of latest images is requested; the
		// languages spanish accepts select the ES variant of the URL.
		load((spanish() ? Constant.LATEST_URLES : Constant.LATEST_URL) + 1, Constant.LATEST_ARRAY_NAME, items -> {
			final List<ItemLatest> latest = new ArrayList<ItemLatest>();
			for (JSONObject json : items) {
				ItemLatest item = new ItemLatest();
				item.setCategoryName(json.optString(Constant.LATEST_IMAGE_CATEGORY_NAME));
				item.setImageurl(json.optString(Constant.LATEST_IMAGE_URL));
				latest.add(item);
			}
			// The listener captures this screen's own list, so a position maps to the item this
			// adapter shows; save returns true, which marks the long press as handled.
			grid.setOnItemLongClickListener((parent, view, position, id) -> save(
					latest.get(position).getCategoryName(), latest.get(position).getImageurl()));
			show(grid, new LatestGridAdapter(this, R.layout.latest_grid_item, latest, imageWidth));
		});
	}

	private void showCategories() {
		setTitle(R.string.categories);
		load(spanish() ? Constant.CATEGORY_URLES : Constant.CATEGORY_URL, Constant.CATEGORY_ARRAY_NAME, items -> {
			List<ItemAllPhotos> categories = new ArrayList<ItemAllPhotos>();
			for (JSONObject json : items) {
				ItemAllPhotos item = new ItemAllPhotos();
				// The opt getters give a default rather than throwing on a missing key, so an
				// incomplete entry still makes a row.
				item.setCategoryId(json.optInt(Constant.CATEGORY_CID));
				item.setCategoryName(json.optString(Constant.CATEGORY_NAME));
				item.setCategoryImage(json.optString(Constant.CATEGORY_IMAGE_URL));
				categories.add(item);
			}
			show(list, new AllPhotosListAdapter(this, R.layout.allphotos_list_item, categories));
		});
	}

	private void showCategory() {
		setTitle(Constant.CATEGORY_TITLE);
		load((spanish() ? Constant.CATEGORY_ITEM_URLES : Constant.CATEGORY_ITEM_URL) + Constant.CATEGORY_ID,
				Constant.CATEGORY_ITEM_ARRAY, items -> {
			final List<ItemCategory> images = new ArrayList<ItemCategory>();
			for (JSONObject json : items) {
				ItemCategory item = new ItemCategory();
				item.setCategoryName(json.optString(Constant.CATEGORY_ITEM_CATNAME));
				item.setImageurl(json.optString(Constant.CATEGORY_ITEM_IMAGEURL));
				images.add(item);
			}
			grid.setOnItemLongClickListener((parent, view, position, id) -> save(
					images.get(position).getCategoryName(), images.get(position).getImageurl()));
			show(grid, new CategoryItemGridAdapter(this, R.layout.latest_grid_item, images, imageWidth));
		});
	}

	private void showFavorites() {
		// Bumping the counter makes any fetch still running for another screen drop its result, so
		// it can't replace the favorites, which are read synchronously from the database.
		requests++;
		setTitle(R.string.favorites);
		// Cleared so that pressing a favorite doesn't save it again.
		grid.setOnItemLongClickListener(null);
		show(grid, new FavoriteAdapter(db.getAllFavorites(), this, imageWidth));
	}

	private boolean save(String categoryName, String image) {
		Pojo pojo = new Pojo();
		pojo.setCategoryName(categoryName);
		pojo.setImageurl(image);
		// Each call inserts a new row, so the same image pressed twice is stored twice.
		db.addFavorite(pojo);
		Toast.makeText(this, R.string.favorite_saved, Toast.LENGTH_SHORT).show();
		return true;
	}

	private void show(AbsListView view, ListAdapter adapter) {
		grid.setVisibility(view == grid ? View.VISIBLE : View.GONE);
		list.setVisibility(view == list ? View.VISIBLE : View.GONE);
		view.setAdapter(adapter);
	}

	// Fetches the array off the UI thread; an unreachable server or an unexpected answer gives none.
	private void load(final String url, final String arrayName, final Consumer<List<JSONObject>> show) {
		// Numbered on the UI thread; the callback below runs only if no later load or
		// showFavorites has bumped requests since.
		final int request = ++requests;
		new Thread(() -> {
			final List<JSONObject> items = new ArrayList<JSONObject>();
			try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
				// The \A delimiter makes next() return the whole response as one token; an empty
				// response makes it throw, which ends as no items.
				JSONArray array = new JSONObject(scanner.useDelimiter("\\A").next()).getJSONArray(arrayName);
				for (int i = 0; i < array.length(); i++)
					items.add(array.getJSONObject(i));
			} catch (Exception e) {
				// A failure partway through the array would leave some items; clearing makes every
				// failure show an empty screen rather than part of one.
				items.clear();
			}
			runOnUiThread(() -> {
				if (request == requests)
					show.accept(items);
			});
		}).start();
	}

	/**
	 * True when the default locale's language code is es, pt or it.
	 */
	private static boolean spanish() {
		String language = Locale.getDefault().getLanguage();
		return language.equals("es") || language.equals("pt") || language.equals("it");
	}
}
