/*
 * Supplies a list of Caidan objects to a list view, one row per dish. Each row is inflated from
 * the layout resource given to the constructor and shows the dish picture from the app assets. It
 * also shows two text lines, each a fixed label prefix followed by the dish name or the poster.
 * Row views are recycled: the first time a row is built, its three child views are looked up once
 * and kept in the view's tag, and later reuses read them back from there.
 */
package org.torlavia.android.tthc.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.torlavia.android.tthc.R;
import org.torlavia.android.tthc.bean.Caidan;

public class CaidanAdapter extends BaseAdapter {

	private List<Caidan> caidans;
	private int resource;
	private LayoutInflater layoutInflater;
	private Context context;
	
	/**
	 * The list is kept by reference, so later changes to it are seen by getCount and getView.
	 */
	public CaidanAdapter(Context context, List<Caidan> caidans, int resource) {
		this.caidans = caidans;
		this.resource = resource;	
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return caidans.size();
	}

	@Override
	public Object getItem(int position) {
		return caidans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain list positions, so an id changes whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		TextView nameTextView;
		TextView posterTextView;
		if (convertView == null) {
			// attachToRoot is false because the list view adds the row itself; the parent is
			// passed only so its layout params apply.
			convertView = layoutInflater.inflate(resource, parent, false);
			ViewCache cache = new ViewCache();
			imageView = (ImageView) convertView.findViewById(R.id.img);
			nameTextView = (TextView) convertView.findViewById(R.id.name);
			posterTextView = (TextView) convertView.findViewById(R.id.poster);
			cache.imageView = imageView;
			cache.nameTextView = nameTextView;
			cache.posterTextView = posterTextView;
			convertView.setTag(cache);
		} else {
			// A recycled view was always built by the branch above, so its tag holds a ViewCache.
			ViewCache cache = (ViewCache) convertView.getTag();
			imageView = cache.imageView;
			nameTextView = cache.nameTextView;
			posterTextView = cache.posterTextView;
		}
		// picName is treated as a path inside the assets folder.
		Caidan caidan = caidans.get(position);
		InputStream is = null;
		try {
			is = context.getResources().getAssets().open(caidan.picName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		BitmapDrawable img = new BitmapDrawable(is);
		// The drawable has already decoded the stream in its constructor, so the stream can be
		// closed before the picture is shown.
		try {
			if (is != null) {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		imageView.setImageDrawable(img);
		nameTextView.setText("\u83dc\u540d\uff1a" + caidan.name);
		posterTextView.setText("\u53d1\u5e03\u8005\uff1a" + caidan.poster);
		
		return convertView;
	}

	private final class ViewCache {
		public ImageView imageView;
		public TextView nameTextView;
		public TextView posterTextView;
	}
}
