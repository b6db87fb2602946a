/*
 * Supplies gallery cells for picking an image. There is one cell for each drawable in imgs_id.
 * Each cell is inflated from gallery_adapter, shows its image stretched to fill, and checks its
 * radio button only at the position passed in as the current index. The cell background comes from
 * the HelloGallery galleryItemBackground attribute, which the constructor reads once.
 */
package com.qualario.diamond.ziper.screen.lock.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

public  class Galleryadapter extends BaseAdapter {
    private Context context;
    private int currentIndex;
    private int mGalleryItemBackground;
    private SharedPreferences prefs;
    
    /**
     * Positions follow this order, and cur_index refers to the same order; getCount returns this
     * length, so adding an entry adds a cell.
     */
    private int[] imgs_id = {
    		    R.drawable.img_gallery_brown, 
    		    R.drawable.white_gallery_img
    		    };
    
    
   Galleryadapter(Context c, int cur_index) {
    	
       context = c;
       currentIndex=cur_index;
       TypedArray attr = context.obtainStyledAttributes(R.styleable.HelloGallery);

       // If the style gives no resource for galleryItemBackground, this is 0 and items get no
       // background.
       mGalleryItemBackground = attr.getResourceId(R.styleable.HelloGallery_android_galleryItemBackground, 0);
       // Releases the TypedArray for reuse; the resource id was already copied into
       // mGalleryItemBackground, so nothing reads attr afterwards.
       attr.recycle();
       prefs=context.getSharedPreferences(Constant.SETTING_PREFERENCE, Context.MODE_PRIVATE);
       
   }

   public int getCount() {
       return imgs_id.length;
   }

   public Object getItem(int position) {
       return null;
   }

   public long getItemId(int position) {
       return 0;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
	   
	   LayoutInflater inflater = (LayoutInflater) context
               .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	   // convertView is ignored and every call inflates a new view, so each cell's checked state
	   // is set afresh from currentIndex.
	   View v = inflater.inflate(R.layout.gallery_adapter, null);
	   
	   RadioButton radioButton= (RadioButton) v.findViewById(R.id.radioBtn);
	 
       ImageView imageView=(ImageView) v.findViewById(R.id.themeImg);
       
       imageView.setImageResource(imgs_id[position]);
       imageView.setScaleType(ImageView.ScaleType.FIT_XY);
     
       imageView.setBackgroundResource(mGalleryItemBackground);
      
       // Example: with cur_index 1, the cell at position 0 is unchecked and the cell at position 1
       // is checked.
       if(currentIndex == position ) {
    	   radioButton.setChecked(true);
    	   
       }else{
    	   radioButton.setChecked(false);
       }
      
       return v;
   }
}
