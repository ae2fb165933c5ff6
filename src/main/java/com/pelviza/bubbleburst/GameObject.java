/*
 * Holds game-entity data: flags, grid and screen position, motion, score text and an optional
 * animation, sprite, label or image. It has no behaviour of its own, so callers read and set
 * fields directly and decide which ones apply.
 */
package com.pelviza.bubbleburst;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

	public class GameObject {
		
		boolean start;
		boolean active;
		boolean visible;
		boolean hit;
		boolean connected;
		boolean killed;
		boolean move;
		boolean remove;
		boolean found;
		boolean checkDelete;
		boolean down;
		boolean left;
		boolean right;
		boolean up;
		boolean drop;
		boolean pressed;
		/**
		 * Fields start at Java defaults, so a new object is inactive and invisible, with zero
		 * counts, until code sets them.
		 */
		int count;
		int count2;
		int yStart;
		int xStart;
		int delay;
		int rnd;
		int rnd2;
		int xp;
		int yp;
		int direction;
		int dx;
		int dy;
		int type;
		int kind;
        int cell;
        int cellPre;
        int number;
        int pause;
		String name;
		String dir;
		
		float posX;
		float posY;
		float jump;
		float x;
		float y;
		float speed;
		float speedSpin;
		float angle;
		float angleStep;
		float radius;
		float width;
		float height;
		float size;
		
		int score;
		String textScores;
		String textUser;
		String textPlace;
		float place;
		
		int countActive;
		int countMove;
		int countMoveMax;
		int id;
		
		/** Animation. */
		Animation ani;
		TextureRegion  keyframe;
		int frames;
		int frame;
		
		/** Sprite. */
		Sprite spr;
		
		/** Label. */
		Label lbl;
		
		/** Image. */
		Image img;

	}
