/*
 * Plays rounds through real taps and checks bursting, scoring, settling and the end of a round.
 * Its own flood fill serves as an independent check on the game's grouping.
 */
package com.pelviza.bubbleburst;

import static org.junit.Assert.*;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import com.badlogic.gdx.Gdx;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	final Game g = new Game();
	final BubbleBurst game = g.game;

	/** The cells of the same-coloured group around a cell, by the field as it is now. */
	Set<Integer> group(int start) {
		Set<Integer> cells = new HashSet<>();
		ArrayDeque<Integer> queue = new ArrayDeque<>();
		queue.add(start);
		while (!queue.isEmpty()) {
			// x is the column. Left and right neighbours are taken only inside the same row, while
			// cells above the first row or below the last fall out through the bounds check.
			int cell = queue.poll(), x = cell % game.fw;
			if (!cells.add(cell)) continue;
			for (int near : new int[] { x > 0 ? cell - 1 : -1, x < game.fw - 1 ? cell + 1 : -1, cell - game.fw, cell + game.fw })
				if (near >= 0 && near < game.masField.size && game.masField.get(near).type == game.masField.get(start).type)
					queue.add(near);
		}
		return cells;
	}

	@Test
	public void tapBurstsAGroupAndTheRestSettles() {
		g.tap("bMenu0");
		assertEquals(150, game.masItems.size);

		GameObject lone = null;
		for (GameObject ball : game.masItems)
			if (group(ball.cell).size() == 1) lone = ball;
		// A ball with no same-coloured neighbour does not burst, so both the ball count and the
		// score stay the same.
		g.tap(lone.img);
		assertEquals(150, game.masItems.size);
		assertEquals(0, game.score);

		GameObject ball = g.pairBall();
		int n = group(ball.cell).size();
		g.tap(ball.img);
		assertEquals(150 - n, game.masItems.size);
		// The score is the square of the group size, so a group of 4 gives 16. Each burst ball
		// also shows one score text.
		assertEquals(n * n, game.score);
		assertEquals(n, game.masTextScore.size);

		g.settle();
		int[] types = new int[game.fw * game.fh];
		for (GameObject b : game.masItems)
			types[(int) ((b.x - game.sx) / game.cs) + game.fw * (int) ((Game.H - b.y - game.sy - game.cs) / game.cs)] = b.type;
		for (int cell = 0; cell < types.length; cell++) {
			assertEquals("cell " + cell, types[cell], game.masField.get(cell).type);
			// No ball rests over a gap, and no gap lies to the left of a ball, so both the falling
			// and the sliding left are finished.
			if (cell + game.fw < types.length && types[cell] > 0) assertTrue("over a gap: " + cell, types[cell + game.fw] > 0);
			if (cell % game.fw > 0 && types[cell] > 0) assertTrue("gap on the left: " + cell, types[cell - 1] > 0);
		}
	}

	@Test
	public void roundEndsWithTheInterstitialThenTheSplashAndCloseStoresTheScore() throws Exception {
		ShadowLooper.idleMainLooper();
		g.tap("bMenu0");
		for (GameObject ball = g.pairBall(); ball != null; ball = g.pairBall()) {
			assertFalse(game.splash);
			g.tap(ball.img);
			g.settle();
		}
		int score = game.score;
		assertTrue(score > 0);
		ShadowLooper.idleMainLooper();
		// The end of the round shows exactly one interstitial, before the splash appears.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

		g.splash();
		assertTrue(g.texts().contains("CLOSE\nScore: " + score + "\n"));

		// CLOSE stores the score as the top entry and starts a new round of 150 balls with no
		// splash.
		g.tap(game.btn);
		assertEquals(score, Gdx.app.getPreferences("bubbleburst").getInteger("scores1"));
		assertEquals(150, game.masItems.size);
		assertEquals(0, game.score);
		assertTrue(game.grpSplash.getChildren().isEmpty());
	}
}
