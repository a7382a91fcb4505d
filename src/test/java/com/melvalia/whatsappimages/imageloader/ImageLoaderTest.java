/*
 * Checks that a load result arriving after its view has been rebound to another URL is dropped.
 */
package com.melvalia.whatsappimages.imageloader;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Test
	public void viewReboundToAnotherUrlDoesNotGetTheOlderImage() throws Exception {
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		// A file URI lets URL.openStream read the sample image without any server.
		loader.DisplayImage(new File("stubs/data/imagesapp/categories/Animals/dog.png").toURI().toString(), view);
		// Waits until the main looper holds a task, which is the dog load's posted result.
		for (int tries = 0; tries < 500 && shadowOf(Looper.getMainLooper()).isIdle(); tries++)
			Thread.sleep(10);
		loader.DisplayImage(new File("stubs/data/imagesapp/categories/Animals/cat.png").toURI().toString(), view);
		// Only the older image's result has been handed to the UI thread yet.
		shadowOf(Looper.getMainLooper()).runOneTask();
		// The dog result ran against a view now mapped to cat.png, so it was skipped, and the view
		// stays as the second DisplayImage cleared it.
		assertNull(view.getDrawable());
	}
}
