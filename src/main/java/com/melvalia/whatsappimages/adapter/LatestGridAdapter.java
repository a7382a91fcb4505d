/*
 * Binds ItemLatest entries to square grid cells, one image per cell. getView reuses a recycled
 * cell with its ViewHolder tag, or inflates the row layout and tags it. It then returns early for
 * positions beyond the list. For valid positions it sets a square imageWidth size with center-crop
 * and passes ImageLoader a path made of a language-chosen base, the category name, a slash and the
 * file name.
 */
package com.melvalia.whatsappimages.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.melvalia.whatsappimages.R;
import com.melvalia.whatsappimages.imageloader.ImageLoader;
import com.melvalia.whatsappimages.item.ItemLatest;

import java.util.List;
import java.util.Locale;

public class LatestGridAdapter extends ArrayAdapter<ItemLatest> {
	private Activity activity;
	private List<ItemLatest> itemsLatest;
	private ItemLatest objLatestBean;
	private int row;
	ImageLoader imageloader;
	private int imageWidth;

	/**
	 * row names the layout inflated for new cells, and imagewidth is the pixel side used for both
	 * dimensions of each image.
	 */
	public LatestGridAdapter(Activity act, int row, List<ItemLatest> arrayList,
			int imagewidth) {
		super(act, row, arrayList);
		this.activity = act;
		this.row = row;
		this.itemsLatest = arrayList;
		this.imageWidth = imagewidth;

		imageloader = new ImageLoader(activity);
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		View view = convertview;
		ViewHolder holder;
		if (convertview == null) {

			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);

			holder = new ViewHolder();

			view.setTag(holder);
		}

		else {
			holder = (ViewHolder) view.getTag();
		}

		// A null list or a position at or past size leaves the cell unbound. For example, position
		// 2 with 2 items gives 3 > 2.
		if (itemsLatest == null || (position + 1) > itemsLatest.size())
			return view;

		objLatestBean = itemsLatest.get(position);

		holder.imgv_latest = (ImageView) view.findViewById(R.id.item);

		holder.imgv_latest.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Equal width and height make each cell square regardless of the image's own proportions.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(imageWidth,
				imageWidth);
		holder.imgv_latest.setLayoutParams(params);

		// Only "es", "pt" and "it" select the second base path. "en" and every unmatched language
		// share the first, so "fr" gets the same path as "en".
		String language = Locale.getDefault().getLanguage();
		if (language.equals("en")) {
			imageloader.DisplayImage(
					"http://imagehost.example/apps/imagesapp/categories/"
							+ objLatestBean.getCategoryName() + "/"
							+ objLatestBean.getImageurl().toString(),
					holder.imgv_latest);
		} else if (language.equals("es") || language.equals("pt")
				|| language.equals("it")) {
			imageloader.DisplayImage(
					"http://imagehost.example/apps/espanolimagenesapp/categories/"
							+ objLatestBean.getCategoryName() + "/"
							+ objLatestBean.getImageurl().toString(),
					holder.imgv_latest);
		} else {
			imageloader.DisplayImage(
					"http://imagehost.example/apps/imagesapp/categories/"
							+ objLatestBean.getCategoryName() + "/"
							+ objLatestBean.getImageurl().toString(),
					holder.imgv_latest);
		}

		return view;
	}

	public class ViewHolder {
		public ImageView imgv_latest;

	}

}
