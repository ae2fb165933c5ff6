/*
 * Checks the pause and sound buttons and the two ways back to the menu, each time on a freshly
 * launched game.
 */
package com.pelviza.bubbleburst;

import static org.junit.Assert.*;

import android.view.View;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

	final Game g = new Game();
	final BubbleBurst game = g.game;

	/** Which half of its image a button shows: 0 the left, 1 the right. */
	static int half(Image button) {
		// Each button image holds two 64-pixel halves side by side, so a region starting at x 0
		// gives 0 and one at x 64 gives 1.
		return ((TextureRegionDrawable) button.getDrawable()).getRegion().getRegionX() / 64;
	}

	String ys() {
		StringBuilder s = new StringBuilder();
		for (GameObject ball : game.masItems) s.append(ball.img.getY()).append(' ');
		return s.toString();
	}

	@Test
	public void pauseStopsTapsAndFallingBallsAndSoundTogglesOnlyWhileRunning() {
		g.tap("bMenu0");
		assertEquals(1, half(game.btnPause));
		assertEquals(0, half(game.btnSound));
		g.tap(game.btnPause);
		// While paused, a tap on a ball that could burst removes nothing, so all 150 balls stay.
		g.tap(g.pairBall().img);
		assertEquals(150, game.masItems.size);
		g.tap(game.btnPause);

		// This burst starts balls falling, and the pause right after must freeze them: ten frames
		// leave every y as it was and drop stays true.
		g.tap(g.pairBall().img);
		g.tap(game.btnPause);
		assertTrue(game.paused);
		assertEquals(0, half(game.btnPause));
		String ys = ys();
		for (int i = 0; i < 10; i++) g.surface.draw();
		assertEquals(ys, ys());
		assertTrue(game.drop);

		// Sound ignores taps while the game is paused, so it stays on.
		g.tap(game.btnSound);
		assertTrue(game.soundPlay);

		g.tap(game.btnPause);
		assertEquals(1, half(game.btnPause));
		g.settle();
		assertNotEquals(ys, ys());

		g.tap(game.btnSound);
		assertFalse(game.soundPlay);
		assertEquals(1, half(game.btnSound));
		g.tap(game.btnSound);
		assertTrue(game.soundPlay);
		assertEquals(0, half(game.btnSound));
	}

	@Test
	public void menuButtonAndBackReturnToTheMenuAndShowTheBanner() {
		for (int screen = 0; screen < 3; screen++) {
			for (boolean back : new boolean[] { false, true }) {
				// Each of the three menu screens is left once by the menu button and once by Back.
				// The banner is hidden on the screen and shown again on the menu.
				g.tap("bMenu" + screen);
				ShadowLooper.idleMainLooper();
				assertNotEquals("menu", game.status);
				assertEquals(View.GONE, g.activity.adMob.getVisibility());

				if (back) g.back(); else g.tap(game.btnMenu);
				ShadowLooper.idleMainLooper();
				assertEquals("PLAY\nSCORES\nINFO\n", g.texts());
				assertEquals(View.VISIBLE, g.activity.adMob.getVisibility());
			}
		}
	}
}
