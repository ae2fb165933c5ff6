/*
 * Lists the ad controls the game calls on its host, which AndroidLauncher implements.
 */
package com.pelviza.bubbleburst;

	public interface IActivityRequestHandler {
	   
		void showAds(boolean show);
		public void showInter();
	}
