// Stand-in for the ad network's banner view, whose SDK no registry here serves. It shows nothing
// and never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// No ad ever loads, so it takes no room.
		setMeasuredDimension(0, 0);
	}
}
