/*
 * Shows favorite Pojo entries as square grid cells. It extends BaseAdapter directly and inflates
 * latest_grid_item on every getView call rather than taking the passed convertView. It sizes the
 * image square with center-crop and builds the image path from the entry's category name and file
 * name. The same language rule as the other adapters picks the base path.
 */
package com.melvalia.whatsappimages.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvalia.whatsappimages.R;
import com.melvalia.whatsappimages.favorite.Pojo;
import com.melvalia.whatsappimages.imageloader.ImageLoader;

import java.util.List;
import java.util.Locale;

public class FavoriteAdapter extends BaseAdapter {

	Activity activity;
	LayoutInflater inflate;
	ImageLoader imageloader;
	private List<Pojo> itemsFavorite;
	private Pojo objFavoriteBean;
	private int imageWidth;

	/**
	 * The inflater is fetched once here and reused by every getView call. favoriteList must be
	 * non-null, because getCount reads its size directly.
	 */
	public FavoriteAdapter(List<Pojo> favoriteList, Activity act, int imagewidth) {
		this.activity = act;
		itemsFavorite = favoriteList;

		inflate = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.imageWidth = imagewidth;

		imageloader = new ImageLoader(activity);

	}

	@Override
	public int getCount() {
		return itemsFavorite.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; getView reads entries straight from the list instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GroupItem item = new GroupItem();

		convertView = inflate.inflate(R.layout.latest_grid_item, null);

		item.img_fav = (ImageView) convertView.findViewById(R.id.item);

		item.img_fav.setScaleType(ImageView.ScaleType.CENTER_CROP);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(imageWidth,
				imageWidth);
		item.img_fav.setLayoutParams(params);

		// There is no range check here, so position must lie in 0 to size-1, the range that
		// getCount reports.
		objFavoriteBean = itemsFavorite.get(position);

		// For example, a default locale of pt-BR reports "pt" and takes the second base path.
		// Languages other than es, pt and it fall to the first.
		String language = Locale.getDefault().getLanguage();
		if (language.equals("en")) {
			imageloader.DisplayImage(
					"http://imagehost.example/apps/imagesapp/categories/"
							+ objFavoriteBean.getCategoryName() + "/"
							+ objFavoriteBean.getImageurl().toString(),
					item.img_fav);
		} else if (language.equals("es") || language.equals("pt")
				|| language.equals("it")) {
			imageloader.DisplayImage(
					"http://imagehost.example/apps/espanolimagenesapp/categories/"
							+ objFavoriteBean.getCategoryName() + "/"
							+ objFavoriteBean.getImageurl().toString(),
					item.img_fav);
		} else {
			imageloader.DisplayImage(
					"http://imagehost.example/apps/imagesapp/categories/"
							+ objFavoriteBean.getCategoryName() + "/"
							+ objFavoriteBean.getImageurl().toString(),
					item.img_fav);
		}

		return convertView;
	}

	class GroupItem {
		public ImageView img_fav;

	}

}
