/*
 * Launches the game and checks the layout: the GL view first, then the banner, then the menu's
 * three labels.
 */
package com.pelviza.bubbleburst;

import static org.junit.Assert.*;

import android.opengl.GLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void showsTheMenuAndTheBanner() {
		Game g = new Game();
		ShadowLooper.idleMainLooper();
		assertTrue(g.view instanceof GLSurfaceView);
		assertSame(g.activity.adMob, g.activity.layout.getChildAt(1));
		assertEquals("PLAY\nSCORES\nINFO\n", g.texts());
	}
}
