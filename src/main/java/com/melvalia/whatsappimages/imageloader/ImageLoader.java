/*
 * Loads bitmaps on a shared pool of three threads and applies them on the main thread through a
 * Handler. DisplayImage records the latest URL for each view before it submits the load. The
 * posted result is applied only if that record still matches, so a view reused for another URL
 * never takes the older image.
 */
package com.melvalia.whatsappimages.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from its URL off the UI thread and sets it on the view. A view that has since been
 * rebound to another URL keeps the newer image.
 */
public class ImageLoader {
	// Read and written on the UI thread only.
	private final Map<ImageView, String> imageViews = new WeakHashMap<ImageView, String>();
	/**
	 * Static, so every loader instance shares the same three threads.
	 */
	private static final ExecutorService executorService = Executors.newFixedThreadPool(3);
	private final Handler handler;

	public ImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		imageViews.put(imageView, url);
		// Cleared at once so a reused view doesn't show its previous image while the new one
		// loads.
		imageView.setImageDrawable(null);
		executorService.submit(() -> {
			Bitmap bitmap = null;
			// A phone encodes a space in the path, so it is encoded here too.
			try (InputStream in = new URL(url.replace(" ", "%20")).openStream()) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				// The view stays empty.
			}
			final Bitmap loaded = bitmap;
			handler.post(() -> {
				// If the load failed, loaded is null, and a view that is still current is set to
				// no image.
				if (url.equals(imageViews.get(imageView)))
					imageView.setImageBitmap(loaded);
			});
		});
	}
}
