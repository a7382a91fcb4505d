/*
 * Binds ItemCategory entries to grid cells that each show one square image. getView reuses the
 * recycled cell and its ViewHolder tag, or inflates a new cell. It skips binding for out-of-range
 * positions and sizes the ImageView to imageWidth on both sides with center-crop. It then hands
 * ImageLoader an image path built from the item's category name and file name.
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
import com.melvalia.whatsappimages.item.ItemCategory;

import java.util.List;
import java.util.Locale;

public class CategoryItemGridAdapter extends ArrayAdapter<ItemCategory> {
	private Activity activity;
	private List<ItemCategory> itemsCategory;
	private ItemCategory objCategoryBean;
	private int row;
	ImageLoader imageLoader;
	private int imageWidth;

	/**
	 * imagewidth is the side length in pixels applied to every cell's ImageView; this class only
	 * applies it and never computes it.
	 */
	public CategoryItemGridAdapter(Activity act, int resource,
			List<ItemCategory> arrayList, int imagewidth) {
		super(act, resource, arrayList);
		this.activity = act;
		this.row = resource;
		this.itemsCategory = arrayList;
		this.imageWidth = imagewidth;

		imageLoader = new ImageLoader(activity);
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

		// An out-of-range position returns the cell unbound. For example, position 5 in a 5-item
		// list gives 6 > 5.
		if (itemsCategory == null || (position + 1) > itemsCategory.size())
			return view;

		objCategoryBean = itemsCategory.get(position);

		holder.imgv_category = (ImageView) view.findViewById(R.id.item);

		holder.imgv_category.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Using imageWidth for both width and height keeps each cell square, and CENTER_CROP fills
		// it by trimming the longer side of the image.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(imageWidth,
				imageWidth);
		holder.imgv_category.setLayoutParams(params);
		
		// Category "Nature" with file "sky.jpg" yields the base path plus "Nature/sky.jpg". The
		// languages es, pt and it pick the second base path, and all others pick the first.
		String language = Locale.getDefault().getLanguage();
		if(language.equals("en"))
		{
			imageLoader.DisplayImage("http://imagehost.example/apps/imagesapp/categories/"
					+ objCategoryBean.getCategoryName()
					+ "/"
					+ objCategoryBean.getImageurl().toString(), holder.imgv_category);
		}
		else if(language.equals("es") || language.equals("pt") || language.equals("it"))
		{
			imageLoader.DisplayImage("http://imagehost.example/apps/espanolimagenesapp/categories/"
					+ objCategoryBean.getCategoryName()
					+ "/"
					+ objCategoryBean.getImageurl().toString(), holder.imgv_category);
		}
		else
		{
			imageLoader
			.DisplayImage(
					"http://imagehost.example/apps/imagesapp/categories/"
							+ objCategoryBean.getCategoryName()
							+ "/"
							+ objCategoryBean
									.getImageurl().toString(),
					holder.imgv_category);
		}
		
		return view;
	}

	public class ViewHolder {
		public ImageView imgv_category;

	}

}
