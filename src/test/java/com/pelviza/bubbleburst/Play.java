package com.pelviza.bubbleburst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs AndroidLauncher in its host (Robolectric) with the GPU stand-in's surface, shows
 * the menu, taps PLAY and bursts one group. Run it with: mvn test -Dtest=Play
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() {
		Game g = new Game();
		System.out.print("Menu:\n" + g.texts());

		g.tap("bMenu0");
		GameObject ball = g.pairBall();
		System.out.println("Tapping the ball in column " + ball.xp + ", row " + ball.yp);
		g.tap(ball.img);
		g.settle();
		System.out.println("Score: " + g.game.score + ", balls left: " + g.game.masItems.size);
	}
}
