/*
 * Fills one list row per ItemAllPhotos entry with its category name and a thumbnail. getView
 * reuses a recycled row and the ViewHolder stored in its tag, or inflates the row layout and tags
 * it with a new holder. It then binds the text and passes a thumbnail path to ImageLoader. The
 * base of that path is chosen from the device's default language on every call.
 */
package com.melvalia.whatsappimages.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.whatsappimages.R;
import com.melvalia.whatsappimages.imageloader.ImageLoader;
import com.melvalia.whatsappimages.item.ItemAllPhotos;

import java.util.List;
import java.util.Locale;

public class AllPhotosListAdapter extends ArrayAdapter<ItemAllPhotos> {
	private Activity activity;
	private List<ItemAllPhotos> itemsAllPhotos;
	private ItemAllPhotos objAllPhotosBean;
	private int row;
	ImageLoader imageloader;

	/**
	 * row is the layout resource inflated for each new row, and a single ImageLoader serves every
	 * row of this adapter.
	 */
	public AllPhotosListAdapter(Activity act, int row,
			List<ItemAllPhotos> arrayList) {
		super(act, row, arrayList);
		this.activity = act;
		this.row = row;
		this.itemsAllPhotos = arrayList;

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
		// Positions past the end return the row without binding. For example, position 3 in a
		// 3-item list gives 3 + 1 > 3.
		if (itemsAllPhotos == null || (position + 1) > itemsAllPhotos.size())
			return view;

		objAllPhotosBean = itemsAllPhotos.get(position);

		holder.txt = (TextView) view.findViewById(R.id.txt_allphotos_categty);
		holder.img_cat = (ImageView) view.findViewById(R.id.image_category);
		
		holder.txt.setText(objAllPhotosBean.getCategoryName().toString());
		
		// getLanguage yields the lowercase ISO code, so "es", "pt" and "it" share the second base
		// path, while "en" and every other language use the first.
		String language = Locale.getDefault().getLanguage();
		if(language.equals("en"))
		{
			imageloader.DisplayImage("http://imagehost.example/apps/imagesapp/images/thumbs/"
					+ objAllPhotosBean.getCategoryImage(), holder.img_cat);
		}
		else if(language.equals("es") || language.equals("pt") || language.equals("it"))
		{
			imageloader.DisplayImage("http://imagehost.example/apps/espanolimagenesapp/images/thumbs/"
					+ objAllPhotosBean.getCategoryImage(), holder.img_cat);
		}
		else
		{
			imageloader.DisplayImage("http://imagehost.example/apps/imagesapp/images/thumbs/"
					+ objAllPhotosBean.getCategoryImage(), holder.img_cat);
		}
		return view;
	}

	public class ViewHolder {
		public ImageView img_cat;
		public TextView txt;

	}

}
