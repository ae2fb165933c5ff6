/*
 * Calls the game's scoring and grouping methods directly, on a field the test paints itself.
 */
package com.pelviza.bubbleburst;

import static org.junit.Assert.*;

import com.badlogic.gdx.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	final Game g = new Game();
	final BubbleBurst game = g.game;

	/** Empties the field but for the given cells, whose balls get type 1. */
	void field(int... cells) {
		for (GameObject cell : game.masField) cell.type = 0;
		for (int cell : cells) game.masField.get(cell).type = 1;
		// Each ball takes the type of the cell it stands on, so the field and the balls agree.
		for (GameObject ball : game.masItems) ball.type = game.masField.get(ball.cell).type;
	}

	/** The size of the group the game finds from a cell, seeded as a tap seeds it. */
	int group(int cell) {
		// Seeds the search as a tap does: the list starts with the tapped ball and the neighbour
		// count at zero. The group size is then read from masDelete.
		game.masDelete.clear();
		game.masDelete.add(game.masItems.get(game.GetItemID(cell)));
		game.countBallsNear = 0;
		game.CheckDelete(cell, game.masField.get(cell).type);
		return game.masDelete.size;
	}

	@Test
	public void saveScoresRanksANewScoreAboveAnEqualOneNeverStoresZeroAndKeepsTen() {
		GameObject first = game.masScores.get(0);
		game.score = 0;
		game.SaveScores();
		// A zero score is never stored, so the top entry is still the same object.
		assertSame(first, game.masScores.get(0));

		game.score = 5;
		game.SaveScores();
		GameObject older = game.masScores.get(0);
		game.SaveScores();
		// A new score equal to an older one goes above it.
		assertNotSame(older, game.masScores.get(0));
		assertSame(older, game.masScores.get(1));

		for (game.score = 10; game.score <= 20; game.score++) game.SaveScores();
		Preferences prefs = game.prefs;
		assertEquals(10, game.masScores.size);
		// After saving 10 through 20, only the ten best stay, 20 down to 11, in scores1 to
		// scores10.
		for (int i = 1; i <= 10; i++) assertEquals(21 - i, prefs.getInteger("scores" + i));
		assertFalse(prefs.contains("scores11"));
	}

	@Test
	public void checkDeleteDoesNotWrapBetweenRows() {
		g.tap("bMenu0");
		// In a field 10 wide, cell 9 ends one row and cell 10 starts the next, so their adjacent
		// indexes must not join. Cells 9, 19 and 18 form an L of three.
		field(9, 10);
		assertEquals(1, group(9));
		assertEquals(1, group(10));
		field(9, 19, 18);
		assertEquals(3, group(9));
	}

	@Test
	public void checkEndEndsTheRoundOnlyWhenNoTwoSameColouredBallsTouchAndLeavingTheSplashStoresTheScore() throws Exception {
		g.tap("bMenu0");
		field(9, 19);
		game.CheckEnd();
		assertFalse(game.splash);
		// Cells 9 and 10 lie in different rows and cell 29 is alone, so no pair is left and the
		// round ends.
		field(9, 10, 29);
		game.score = 7;
		game.CheckEnd();
		assertTrue(game.splash);

		g.splash();
		g.tap(game.btnMenu);
		assertEquals(7, game.prefs.getInteger("scores1"));
	}
}
