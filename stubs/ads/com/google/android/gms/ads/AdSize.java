/* Stand-in for the AdMob SDK's AdSize: no ad service runs here. */
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();
}
