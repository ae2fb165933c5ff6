package com.pelviza.bubbleburst;

	public final class BuildConfig {
		public final static boolean DEBUG = true;
	}
