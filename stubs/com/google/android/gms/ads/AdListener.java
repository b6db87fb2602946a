// Stand-in for the ad network's listener, whose SDK no registry here serves. No ad loads, so it is
// never called.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
