/*
 * Stand-in for the ad SDK's AdSize: the ad service is not rebuilt here; BANNER only names a size.
 */
package com.google.ads;

public class AdSize {

	/**
	 * Carries no width or height in this stub, unlike the ad SDK's BANNER, which is a 320 by 50
	 * banner size.
	 */
	public static final AdSize BANNER = new AdSize();
}
