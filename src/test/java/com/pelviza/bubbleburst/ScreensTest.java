/*
 * Checks the label texts of the scores and info screens, and that a stored score survives the
 * building of a new game.
 */
package com.pelviza.bubbleburst;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void scoresListTenRowsWithTheStoredScoreFirstAlsoAfterARestart() {
		Game g = new Game();
		g.game.score = 42;
		g.game.SaveScores();
		// Each row is a rank, a name and a score; ranks with nothing stored show 0.
		String rows = "1. \nPlayer\n42\n";
		for (int i = 2; i <= 10; i++) rows += i + ". \nPlayer\n0\n";

		g.tap("bMenu1");
		assertEquals(rows, g.texts());

		Game again = new Game();
		again.tap("bMenu1");
		assertEquals(rows, again.texts());
	}

	@Test
	public void infoShowsTheHelpAndTheCredits() {
		Game g = new Game();
		g.tap("bMenu2");
		assertEquals("Try to remove all bubbles.\nTouch them and they will burst.\nGet higher score for the number.\n"
				+ "Ivan Petrov (c) 2015\nwww.studio.example\n", g.texts());
	}
}
