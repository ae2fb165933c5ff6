package com.pelviza.bubbleburst;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.robolectric.Robolectric;

import gpu.GpuSurface;

/**
 * Starts the game as its start does: AndroidLauncher under Robolectric, then the GPU stand-in's
 * surface at 480x800; taps and keys go to the game view and reach the game in the next frame.
 */
class Game {

	static final int W = 480, H = 800;

	final AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	final View view = activity.layout.getChildAt(0);
	final BubbleBurst game = (BubbleBurst) activity.getApplicationListener();
	final GpuSurface surface = new GpuSurface(W, H);

	Game() {
		surface.draw();
	}

	/** Taps the actor's centre (stage y grows upward, screen y downward), then draws a frame. */
	void tap(Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, H - p.y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, H - p.y, 0));
		surface.draw();
	}

	void tap(String name) {
		tap(game.stage.getRoot().findActor(name));
	}

	void back() {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		surface.draw();
	}

	/** Draws frames until the balls stop falling and sliding. */
	void settle() {
		for (int i = 0; i < 1000 && (game.drop || game.slide); i++)
			surface.draw();
	}

	/** Draws frames, a short wait apart, until the end splash shows (a second after the round ends). */
	void splash() throws InterruptedException {
		for (int i = 0; i < 100 && game.grpSplash.getChildren().isEmpty(); i++) {
			Thread.sleep(20);
			surface.draw();
		}
	}

	/** The lowest ball with a same-coloured neighbour to its right or below, or null. */
	GameObject pairBall() {
		for (int i = game.masItems.size - 1; i >= 0; i--) {
			GameObject ball = game.masItems.get(i);
			int type = game.masField.get(ball.cell).type;
			boolean right = ball.xp < game.fw - 1 && game.masField.get(ball.cell + 1).type == type;
			boolean below = ball.yp < game.fh - 1 && game.masField.get(ball.cell + game.fw).type == type;
			if (right || below) return ball;
		}
		return null;
	}

	/** The texts of the labels on the stage, in drawing order. */
	String texts() {
		StringBuilder s = new StringBuilder();
		for (Actor group : game.stage.getActors())
			for (Actor actor : ((Group) group).getChildren())
				if (actor instanceof Label) s.append(((Label) actor).getText()).append('\n');
		return s.toString();
	}
}
