/*
 * Supplies a list with one row per theme preview image, and checks the radio button of the row
 * whose position equals the lockscreen theme index stored in the settings preferences, which
 * defaults to 0. Rows are inflated once and then reused through a ViewHolder kept in each view's
 * tag. getItem and getItemId return null and 0, so only the position identifies a theme.
 */
package com.qualario.diamond.ziper.screen.lock.free.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.qualario.diamond.ziper.screen.lock.free.Constant;
import com.qualario.diamond.ziper.screen.lock.free.R;

public class ThemeAdapter extends BaseAdapter {
	/**
	 * Positions index this array, so getCount returns its length and the saved theme index is
	 * compared with these positions.
	 */
	private int[] imgs_id = {
		R.drawable.img_gallery_brown,
		R.drawable.white_gallery_img
	};
	
	private Context context;
	private SharedPreferences prefs;
	
	public ThemeAdapter(Context context){
		this.context = context ;
		prefs = context.getSharedPreferences(Constant.SETTING_PREFERENCE, Context.MODE_PRIVATE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v  = convertView;
		ViewHolder holder;
		if (v == null) {			
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.list_adapter, null);
			holder = new ViewHolder();
			
			holder.imageView = (ImageView) v.findViewById(R.id.imageView);
			holder.radioBtn = (RadioButton) v.findViewById(R.id.radioBtn);
			
			
			// Keeping the holder in the tag lets later calls for a reused row skip findViewById.
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		holder.imageView.setBackgroundResource(imgs_id[position]);
		// The preference is read on every bind, so a changed theme shows on the next redraw; a
		// stored 1 checks only the second row.
		int idx = prefs.getInt(Constant.SETTING_LOCKSCREEN_THEME, 0);
		// Both branches set the state because a reused view may still carry the previous row's
		// check.
		if (idx == position){
			holder.radioBtn.setChecked(true);
		}else {
			holder.radioBtn.setChecked(false);
		}
		
		return v;
	}

	@Override
	public int getCount() {
		return imgs_id.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	private class ViewHolder {
		ImageView imageView;
		RadioButton radioBtn;
		
	}

	

}
