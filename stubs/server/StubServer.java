package server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's two servers, which can't be had here: the API behind app-server.example
 * (api.php) and the image host behind imagehost.example. It serves both host names alike, through the
 * JVM's http.proxyHost and http.proxyPort, and computes every answer from a data folder laid out as
 * data/APP/categories/CATEGORY/IMAGE, with each category's thumbnail in data/APP/images/thumbs/CATEGORY.png.
 */
public class StubServer {
	static final int PAGE_SIZE = 20;

	public static HttpServer start(final File data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/apps/", exchange -> {
			// /apps/APP/PATH
			String[] path = exchange.getRequestURI().getPath().split("/", 4);
			File app = new File(data, path[2]);
			byte[] body = null;
			try {
				if (path[3].equals("api.php"))
					body = api(app, exchange.getRequestURI().getQuery()).getBytes("UTF-8");
				else if (new File(app, path[3]).isFile())
					body = Files.readAllBytes(new File(app, path[3]).toPath());
			} catch (Exception e) {
				// Not found.
			}
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	// No query: every category, cid its place in name order. cat_id=N: that category's images.
	// latest&page=N: the N-th page of all images, newest first.
	static String api(File app, String query) throws JSONException {
		List<File> categories = new ArrayList<File>(Arrays.asList(new File(app, "categories").listFiles(File::isDirectory)));
		Collections.sort(categories);
		JSONArray array = new JSONArray();
		if (query == null) {
			for (File category : categories) {
				String[] thumbs = new File(app, "images/thumbs").list((dir, name) -> name.startsWith(category.getName() + "."));
				array.put(new JSONObject().put("cid", categories.indexOf(category) + 1)
						.put("category_name", category.getName()).put("category_image", thumbs[0]));
			}
			return new JSONObject().put("HDwallpaper", array).toString();
		}
		List<File> images = new ArrayList<File>();
		for (File category : categories) {
			File[] files = category.listFiles();
			Arrays.sort(files);
			images.addAll(Arrays.asList(files));
		}
		String catId = param(query, "cat_id");
		if (catId != null) {
			images.removeIf(image -> !catId.equals(String.valueOf(categories.indexOf(image.getParentFile()) + 1)));
		} else {
			images.sort(Comparator.comparingLong(File::lastModified).reversed().thenComparing(File::getName));
			int page = Integer.parseInt(param(query, "page"));
			images = images.subList(Math.min(images.size(), (page - 1) * PAGE_SIZE), Math.min(images.size(), page * PAGE_SIZE));
		}
		for (File image : images)
			array.put(new JSONObject().put("cid", categories.indexOf(image.getParentFile()) + 1)
					.put("category_name", image.getParentFile().getName()).put("image", image.getName()));
		return new JSONObject().put("HDwallpaper", array).toString();
	}

	static String param(String query, String name) {
		for (String pair : query.split("&"))
			if (pair.startsWith(name + "="))
				return pair.substring(name.length() + 1);
		return null;
	}
}
