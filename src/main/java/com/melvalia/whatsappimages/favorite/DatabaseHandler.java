/*
 * Keeps favorites in one SQLite table, one row per save, holding the category name and image, and
 * reads them back in insertion order. SQLiteOpenHelper creates the table through onCreate the
 * first time the database is opened.
 */
package com.melvalia.whatsappimages.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved favorites, kept in SQLite so that they last across restarts.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	public DatabaseHandler(Context context) {
		super(context, "favorite.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order matters: getAllFavorites reads category_name and image by indexes 1 and 2.
		db.execSQL("CREATE TABLE favorite (id INTEGER PRIMARY KEY AUTOINCREMENT, category_name TEXT, image TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addFavorite(Pojo pojo) {
		ContentValues values = new ContentValues();
		values.put("category_name", pojo.getCategoryName());
		values.put("image", pojo.getImageurl());
		getWritableDatabase().insert("favorite", null, values);
	}

	// In the order saved.
	public List<Pojo> getAllFavorites() {
		List<Pojo> favorites = new ArrayList<Pojo>();
		// Null columns select every column in table order; sorting by the AUTOINCREMENT id returns
		// rows in the order they were inserted.
		Cursor cursor = getReadableDatabase().query("favorite", null, null, null, null, null, "id");
		while (cursor.moveToNext()) {
			Pojo pojo = new Pojo();
			pojo.setCategoryName(cursor.getString(1));
			pojo.setImageurl(cursor.getString(2));
			favorites.add(pojo);
		}
		cursor.close();
		return favorites;
	}
}
