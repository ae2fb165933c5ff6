/*
 * Runs a tap-to-burst ball puzzle on libGDX. The board is a grid of coloured balls. Touching two
 * or more orthogonally connected balls of one colour removes them and scores the square of the
 * group size. The balls above then fall, then slide left, and the round ends once no two
 * neighbouring cells match. One class holds all the state. The status string picks which screen
 * InitScreen builds into the scene2d stage and which routine render calls each frame. A click runs
 * CheckDelete, then DeleteBalls, then DropBalls and SlideBalls over many frames, then CheckEnd,
 * EndGame, ShowSplash and CloseSplash. masField (cell types) and masItems (ball objects) must
 * agree before a click is accepted.
 */
package com.pelviza.bubbleburst;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Serves as both the application listener and the input processor, so touches reach the stage only
 * through the forwarding methods near the end.
 */
public class BubbleBurst implements ApplicationListener, InputProcessor {
	
	Input input;
	InputProcessor inputProc;
	Preferences prefs;	
	SpriteBatch batch;
	BitmapFont font, fontSmall, fontBig;
	Label lbl, lblLevel, lblScore, lblLives, lblTime, lblFPS;
	Group grpField, grpGame, grpSplash;
	Group grp;
	String str;
	/**
	 * Shared scratch values that many methods overwrite; n counts menu buttons while InitMenu
	 * builds them.
	 */
	int num, tempMas, n, k, count, menuNum, menuNumPre, pre, menuX, menuY, temp, menuWidth, menuHeight, menuStartX, menuStartY, menuSpace, menuItems;	
	int position = 1;

	TextureRegion rect, rect2;
	TextureRegion [][]rects;
	
	GL20 gl;
	float dt, curFrameTime, curFrame;
	float frameLoad, frameEnd;
	Texture imgTitle, imgLevel;
	Music music;
	
	// ------------------
	float ss;		// scale	
	/**
	 * Real screen size in pixels, read once in create.
	 */
	int W, H;		// Width, Height
	int buttonWidth, buttonHeight, bGameWidth, bGameHeight;	// menu	
	/**
	 * Reference layout width: ss = W / WC, so sizes written for an 800-pixel-wide layout scale to
	 * the real screen.
	 */
	int WC = 800;
	int HC = 480;
	boolean buttonOver;
	int levelSaved, scoreLevel, xPos, yPos;
	boolean scoreSaved;
	String gameResult;
	String status, Lang;

	// start
	int c;	
	Stage stage;
	Actor actor;
	Image img;	
	Image imgResult;
	Image btnPause, btnSound, btnMenu;
	/**
	 * slide is raised by CheckDropEnd and cleared by CheckSlideEnd; while it is set, ball clicks
	 * are ignored.
	 */
	boolean slide, rotate, showResult, startCheck;
	boolean musicPlay, paused;
	boolean soundPlay = true;
	String GameTimeMin, GameTimeSec, GameTime;
	int id, scoreLife, scoreHigh, countSec, countMin, countHour, cellNear;
	int lives = 3;
	int maxBonus = 4;
	int fillCount, fillCountTotal, emptyCount, emptySpaces, countCollect, dist, distX, distY;
	int camShiftX, camShiftY, countAngle, countItems, countPerTime, countSlide, rnd, startCell;
	int numBalls = 3;
	int mode = 0;
	boolean mouseDown, found;
	
	// android
	Sound SoundChange, SoundDrop, SoundMenuEnter, SoundMenuSelect, SoundRemove, SoundSplash;
	/**
	 * Gates every call to myRequestHandler, which is made without a null check.
	 */
	boolean android = true;
	String gameFolder = "bubbleburst";
	String StringAuthor, StringExit, StringClose, StringCredits, StringEnterName, StringHelp, StringLevel, StringLevels;
	String StringLives, StringMenu, StringNext, StringOptions;  
    String StringPlay, StringPlayer, StringScore, StringScores, StringTime;  
    Input.TextInputListener textListener;  
    String playerName = "PLAYER1";
    
	/**
	 * Its order fixes the button names: bMenu0 is the first entry, bMenu1 the second, and so on;
	 * the click handler in InitMenu relies on this mapping.
	 */
	Array<String> masMenu = new Array<String>();	
	Array<String> masHelp = new Array<String>();
	
	// --------------------
	
	OrthographicCamera cam;
	GameObject objCursor = new GameObject();
	GameObject obj, obj2, objDelete, objItemNew, objTextScore, objParticle, objMenuItem, objTile;
	GameObject objField = new GameObject();
	GameObject objFieldLeft = new GameObject();
	GameObject objFieldRight = new GameObject();
	GameObject objFieldAbove = new GameObject();
	GameObject objFieldBelow = new GameObject();
	GameObject objFieldTemp = new GameObject();
	GameObject objFon = new GameObject();
	GameObject objItem = new GameObject();
	GameObject objItem2 = new GameObject();
	GameObject objItem3 = new GameObject();
	GameObject objItem4 = new GameObject();
	GameObject objItem5 = new GameObject();
	GameObject objItem6 = new GameObject();
	GameObject objItem7 = new GameObject();
	GameObject objItem8 = new GameObject();
	GameObject objItem9 = new GameObject();
	GameObject objItemTemp = new GameObject();
	GameObject objMouse = new GameObject();

	ParticleEffect parEffect, parEffect2;
	ParticleEmitter parEmitter;
	String message;
	
	int[] masLevel;	
	Array<Integer> mas = new Array<Integer>();	
	/**
	 * One object per board cell in row-major order, index fw*y + x; type 0 marks an empty cell and
	 * 1..numBalls a ball colour.
	 */
	Array<GameObject> masField = new Array<GameObject>();	
	/**
	 * The connected group being collected by CheckDelete; it doubles as the flood-fill queue that
	 * countBallsNear walks.
	 */
	Array<GameObject> masDelete = new Array<GameObject>();	
	/**
	 * Live ball objects whose images sit in grpField; each object's cell must match its masField
	 * entry whenever no ball is moving.
	 */
	Array<GameObject> masItems = new Array<GameObject>();	
	Array<GameObject> masBall = new Array<GameObject>();	
	Array<GameObject> masParticles = new Array<GameObject>();	
	/**
	 * Floating score labels that DrawTextScore moves up and removes.
	 */
	Array<GameObject> masTextScore = new Array<GameObject>();
	Array<GameObject> masScores = new Array<GameObject>();
	TextureRegion[] aniReg;
	TextureRegion[][] aniRegs;
	
	Vector2 gravity = new Vector2(0, -10);
	Vector2 point = new Vector2();
	Vector2 posPre = new Vector2();
	Vector2[] points;
	
	FPSLogger fps = new FPSLogger();
	
	private IActivityRequestHandler myRequestHandler;
	
	/**
	 * The handler receives the ad calls (showAds, showInter) made whenever android is true.
	 */
	public BubbleBurst(IActivityRequestHandler handler) {
		myRequestHandler = handler;
	}
	
	/**
	 * The call order at the end matters: Init fills masMenu before InitScreen's InitMenu reads
	 * menuItems, InitAudio loads the sounds the click listeners play, and LoadInfo fills masScores
	 * before a scores screen can be shown.
	 */
	@Override
	public void create () {		

		status = "menu";
		W = Gdx.graphics.getWidth();
		H = Gdx.graphics.getHeight();
		// For example, a 480-pixel-wide screen gives ss = 0.6, so a 64-unit button becomes 38
		// pixels.
		ss = (float)W / WC;
		bGameWidth = (int)(64*ss);
		bGameHeight = (int)(64*ss);
		buttonWidth = (int)(190*ss);
		buttonHeight = (int)(64*ss);
		menuWidth = (int)(256*ss);
		menuHeight = (int)(80*ss);
		menuSpace = (int)(32*ss);		
		
		fw = 10;	// width
		fh = 15;	// height
		
		// Integer division leaves roughly one cell of horizontal margin; W = 480 gives 480 / 11 =
		// 43, stored as 43.0.
		cs =  W / (fw + 1); // cell size
		// Centres the field horizontally: with W = 480 and cs = 43, sx = (480 - 430) / 2 = 25.
		sx = (int) ((W - fw * cs) / 2f);
		sy = (int) (H - (H + fh * cs) / 2f);
		// This value replaces the one above: the field's top edge sits half a cell below the
		// screen top, e.g. 21 pixels for cs = 43.
		sy = (int) (cs / 2f);
		
		gl = Gdx.graphics.getGL20();
		cam = new OrthographicCamera(W, H);
		cam.position.set(W / 2, H / 2, 0);		
		input = Gdx.app.getInput();
		// The stage does not receive input directly; touchDown, touchUp and touchDragged forward
		// it.
		input.setInputProcessor(this);
		// Without this, the Android back key would close the app instead of reaching keyDown.
		input.setCatchBackKey(true);
		
		prefs = Gdx.app.getPreferences(gameFolder);
	
		// fonts
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"), false);	
		fontSmall = new BitmapFont(Gdx.files.internal("data/font.fnt"), false);	
		fontBig = new BitmapFont(Gdx.files.internal("data/font.fnt"), false);		
		// The three fonts load the same file and differ only by scale, all tied to ss.
		font.getData().setScale(ss*0.5f);
		fontSmall.getData().setScale(ss*0.3f);
		fontBig.getData().setScale(ss*0.7f);
		
		obj = new GameObject();
		
		// Stretches a W×H world over the screen, so stage coordinates match pixel coordinates with
		// y pointing up.
		stage = new Stage(new StretchViewport(W, H));		
		
		grpField = new Group();
		grpGame = new Group();
		grpSplash = new Group();
		
		// images
		imgBalls = new Texture(Gdx.files.internal("data/images/balls.png"));
		imgBGGame = new Texture(Gdx.files.internal("data/images/bgGame.jpg"));
		imgBGMenu = new Texture(Gdx.files.internal("data/images/bgMenu.jpg"));
		imgBGOptions = new Texture(Gdx.files.internal("data/images/bgOptions.jpg"));
		imgButtonBG = new Texture(Gdx.files.internal("data/images/buttonBG.png"));
		imgButtonMenu = new Texture(Gdx.files.internal("data/images/BMenu.png"));
		imgButtonPause = new Texture(Gdx.files.internal("data/images/BPause.png"));
		imgButtonSound = new Texture(Gdx.files.internal("data/images/BSound.png"));		
		imgField = new Texture(Gdx.files.internal("data/images/field.png"));		
		imgSplash = new Texture(Gdx.files.internal("data/images/splash.png"));
		imgTitle = new Texture(Gdx.files.internal("data/images/title.png"));
		
		batch = new SpriteBatch();
		
		Init();
		InitAudio();
		LoadInfo();		
		InitScreen();
	}
	
	/**
	 * Releases the textures, fonts, sounds, batch and stage created in create and InitAudio.
	 */
	@Override
	public void dispose() {
		
		batch.dispose();
		stage.dispose();
		
		font.dispose();
		fontBig.dispose();
		fontSmall.dispose();
		
		imgBalls.dispose();
		imgBGGame.dispose();
		imgBGMenu.dispose();
		imgBGOptions.dispose();
		imgButtonBG.dispose();
		imgButtonMenu.dispose();
		imgButtonPause.dispose();
		imgButtonSound.dispose();		
		imgField.dispose();
		imgSplash.dispose();
		imgTitle.dispose();
		
		SoundChange.dispose();
		SoundDrop.dispose();
		SoundMenuEnter.dispose();
		SoundMenuSelect.dispose();
		SoundRemove.dispose();
		SoundSplash.dispose();
	}
	
	/**
	 * Both lists are appended to, so a second call would duplicate menu buttons and help lines;
	 * only the branch matching Lang fills the strings.
	 */
	public void Init() {		
		
		Lang = "en"; // choose game language
		
		if(Lang.equals("en")) {
			StringAuthor = "Ivan Petrov";
			StringClose = "CLOSE";
			StringCredits = "CREDITS";			
			StringEnterName = "enter your name";
			StringExit = "EXIT";
			StringHelp = "HELP";
			StringLevel = "Level";
			StringLevels = "LEVELS";
			StringLives = "Lives";
			StringMenu = "MENU";
			StringNext = "NEXT";
			StringOptions = "OPTIONS";
			StringPlay = "PLAY";
			StringPlayer = "Player";
			StringScore = "Score";
			StringScores = "SCORES";
			StringTime = "Time";
			
			masHelp.add("Try to remove all bubbles.");
			masHelp.add("Touch them and they will burst.");
			masHelp.add("Get higher score for the number.");
		}		
		
		if(Lang.equals("ru")) {
			StringAuthor = "Иван Петров";
			StringClose = "ЗАКРЫТЬ";
			StringCredits = "АВТОРЫ";			
			StringEnterName = "введите ваше имя";
			StringExit = "ВЫХОД";
			StringHelp = "ПОМОЩЬ";
			StringLevel = "Уровень";
			StringLevels = "УРОВНИ";
			StringLives = "Жизни";
			StringMenu = "МЕНЮ";
			StringNext = "ДАЛЬШЕ";
			StringOptions = "ОПЦИИ";
			StringPlay = "СТАРТ";
			StringPlayer = "Игрок";
			StringScore = "Очки";
			StringScores = "ОЧКИ";
			StringTime = "Время";
			
			masHelp.add("Попытайтесь убрать все шары с поля.");
			masHelp.add("Убирать можно группы от двух шаров и более.");
			masHelp.add("Чем больше шаров в убранной группе,");
			masHelp.add("тем больше очков вы получаете.");			
		}
		
		// This order defines the bMenu0..bMenu2 names that the menu click handler maps to game,
		// scores and info.
		masMenu.add(StringPlay);
		masMenu.add(StringScores);
		masMenu.add("INFO");
		menuItems = masMenu.size;
	}	
	
	/**
	 * Rebuilds the whole screen for the current status. Callers set status first, then call this
	 * method.
	 */
	public void InitScreen() {
		
		// Every screen starts from empty groups, so the actors and listeners of the previous
		// screen are dropped.
		stage.clear();	
		grpGame.clear();
		grpField.clear();
		grpSplash.clear();
		
		if(status.equals("load")) {
			InitBG(imgBGOptions);
			str = "LOADING ...";
			lbl = new Label(str, new Label.LabelStyle(fontBig, fontBig.getColor()));
			lbl.setX((W-lbl.getWidth())/2);
			lbl.setY(H/2 + fontBig.getCapHeight());			
			grpGame.addActor(lbl);		
			
			timerLoad = true;
		} else
			if(status.equals("menu")) {
				InitBG(imgBGMenu);
				InitTitle();
				InitMenu();
			} else
				if(status.equals("levels")) {
					InitBG(imgBGOptions);
				} else
					if(status.equals("game")) {
						InitScreenGame();
					} else
						if(status.equals("scores")) {
							InitBG(imgBGOptions);
							InitTextScores();
						} else
							if(status.equals("info")) {
								InitBG(imgBGOptions);
								InitTextInfo();					
							} else {			
								InitBG(imgBGOptions);
							}			
		
		// The menu and loading screens are the only ones without the corner menu button.
		if (!(status.equals("load") || status.equals("menu"))) {
			InitButtonMenu();
		}		
		
		// The order in which the groups are added is their draw order: field first, game UI over
		// it, splash on top.
		stage.addActor(grpField);
		stage.addActor(grpGame);
		stage.addActor(grpSplash);
	}	
	
	/**
	 * Only the label is created here; DrawText refreshes its text each unpaused frame.
	 */
	public void InitText() {
		
		lblScore = new Label(StringScore + ": ", new Label.LabelStyle(fontBig, fontBig.getColor()));
		lblScore.setX((W - lblScore.getWidth()) / 2f - 32*ss);
		lblScore.setY(8 * ss);
		grpGame.addActor(lblScore);
	}
	
	/**
	 * Stacks the buttons from a top-down y and converts each with H - menuY. For example, with W =
	 * 800, H = 480, ss = 1 and 3 items: menuStartY = (480 + 64 - 336 + 32) / 2 = 120. The buttons
	 * get screen y 280, 168 and 56, and x = (800 - 256) / 2 = 272.
	 */
	public void InitMenu (){
		
		n = 0;
		menuStartX = (W-menuWidth)/2;
		menuStartY = (int) ((H + 64*ss - menuItems * (menuHeight + menuSpace) + menuSpace) / 2f);

		for(int i = 0; i < menuItems; i ++){
			
			menuX = menuStartX;
			// menuY is the button's bottom edge measured from the screen top, hence the added
			// menuHeight.
			menuY = menuStartY + (n * (menuHeight + menuSpace)) + menuHeight;
			
			rect = new TextureRegion(imgButtonBG, 0, 0, imgButtonBG.getWidth()/2, imgButtonBG.getHeight());
			rect2 = new TextureRegion(imgButtonBG, imgButtonBG.getWidth()/2, 0, imgButtonBG.getWidth()/2, imgButtonBG.getHeight());				
			
			img = new Image(rect);
			img.setName("bMenu" + n);
				
			img.setWidth(menuWidth);
			img.setHeight(menuHeight);
			img.setX(menuX);
			img.setY(H-menuY);
			
			img.addListener(new ClickListener() {			
				public void clicked(InputEvent e, float x, float y) {
					
					// The clicked image's name, set just above, tells the buttons apart.
					str = e.getTarget().getName();
					
					if (soundPlay) SoundMenuSelect.play();
					
					if(str.equals("bMenu0")) status = "game";
					if(str.equals("bMenu1")) status = "scores";
					if(str.equals("bMenu2")) status = "info";
					
					// Hides the ad banner when leaving the menu; ExitToMenu shows it again.
					if (android) myRequestHandler.showAds(false);					
					
					InitScreen();				
				}
			});		
			
			grpGame.addActor(img);			
			
			lbl = new Label(masMenu.get(i), new Label.LabelStyle(font, font.getColor()));
			lbl.setX(img.getX() + (img.getWidth() - lbl.getWidth()) / 2);
			lbl.setY(img.getY() + (img.getHeight() - lbl.getHeight()) / 2);
			lbl.setTouchable(Touchable.disabled);
			
			grpGame.addActor(lbl);
			
			n++;
		}
	}
	
	public void LoadInfo() {
		LoadScores();
	}
	
	/**
	 * Always rebuilds exactly ten entries from preferences keys scores1..scores10.
	 */
	public void LoadScores() {		
		
		masScores.clear();	
		
		for(int i = 0; i < 10; i ++) {
			
			obj = new GameObject();
			// libGDX returns 0 for a missing key, so a fresh install shows ten zero scores.
			obj.score = prefs.getInteger("scores" + (i+1));
			obj.textPlace = Integer.toString(i+1);
			obj.textUser = "Player";
			obj.textScores = Integer.toString(obj.score);
			masScores.add(obj);
		}
	}
	
	public void SaveInfo() {
	}
	
	/**
	 * Inserts the current score at the first slot whose stored score it equals or beats. It then
	 * drops the last entry, so the table stays at ten. For example, with [50, 30, 0, ...] a score
	 * of 30 lands at index 1, ahead of the older 30. A score of 0 is never inserted.
	 */
	public void SaveScores() {	
		
		for(int i = 0; i < masScores.size; i ++) {
			obj = masScores.get(i);
			if(score > 0 && score >= obj.score) {
				obj2 = new GameObject();
				obj2.score = score;
				obj2.textPlace = Integer.toString(i+1);
				obj2.textUser = "Player";
				obj2.textScores = Integer.toString(score);
				masScores.insert(i, obj2);
				masScores.pop();
				break;
			}
		}	
		
		// Writes back all ten slots, because an insertion shifts every entry below it.
		for(int i = 0; i < masScores.size; i++){
			obj = masScores.get(i);
			prefs.putInteger("scores" + (i+1), obj.score);
		}
		
		prefs.flush();
	}
	
	/**
	 * Lays out rows one line height apart, centred around ten rows. Each row has three columns at
	 * fixed scaled offsets: number, name and score.
	 */
	public void InitTextScores() {		
		for(int i = 0; i < masScores.size; i ++) {			
			obj = masScores.get(i);
			Label lblNum = new Label(Integer.toString(i+1) + ". ", new Label.LabelStyle(fontBig, fontBig.getColor()));
			lblNum.setX((W - W*0.7f) / 2f);
			lblNum.setY((H + fontBig.getLineHeight()*10) / 2f - fontBig.getLineHeight()*i);
			lblNum.setTouchable(Touchable.disabled);			
			grpGame.addActor(lblNum);
			
			Label lblName = new Label(obj.textUser, new Label.LabelStyle(fontBig, fontBig.getColor()));
			lblName.setX(lblNum.getX() + 80*ss);
			lblName.setY((H + fontBig.getLineHeight()*10) / 2f - fontBig.getLineHeight()*i);
			lblName.setTouchable(Touchable.disabled);			
			grpGame.addActor(lblName);
			
			Label lblScore = new Label(obj.textScores, new Label.LabelStyle(fontBig, fontBig.getColor()));
			lblScore.setX(lblNum.getX() + 460*ss);
			lblScore.setY((H + fontBig.getLineHeight()*10) / 2f - fontBig.getLineHeight()*i);
			lblScore.setTouchable(Touchable.disabled);			
			grpGame.addActor(lblScore);
		}
	}
	
	/**
	 * Left half of the texture is the button image; the right half is cut into rect2 as well.
	 */
	public void InitButtonMenu() {		
		rect = new TextureRegion(imgButtonMenu, 0, 0, imgButtonMenu.getWidth()/2, imgButtonMenu.getHeight());
		rect2 = new TextureRegion(imgButtonMenu, imgButtonMenu.getWidth()/2, 0, imgButtonMenu.getWidth()/2, imgButtonMenu.getHeight());
		btnMenu = new Image(rect);		
		btnMenu.setWidth(bGameWidth);
		btnMenu.setHeight(bGameHeight);
		btnMenu.setX(W - btnMenu.getWidth() - 8 * ss);
		btnMenu.setY(8 * ss);		
		grpGame.addActor(btnMenu);		
		
		btnMenu.addListener(new ClickListener() {			
			public void clicked(InputEvent e, float x, float y) {
				
				str = e.getTarget().getName();
				
				if (soundPlay) SoundMenuSelect.play();
				
				ExitToMenu();
			}
		});
	}
	
	public void ExitToMenu() {				
		
		// splash is set once a round has ended: its score is stored as CloseSplash stores it.
		if (splash) SaveScores();
		
		// Clears the end-of-round state so the next game starts unpaused with no pending splash
		// timer.
		splash = false;
		paused = false;
		timerEnd = false;
		frameEnd = 0;
		status = "menu";	
		InitScreen();
		
		if (android) myRequestHandler.showAds(true);
	}
	
	/**
	 * Shows the texture's right half while running and its left half while paused. A click
	 * rebuilds the button so the image matches the new state.
	 */
	public void InitButtonPause() {		
		rect = new TextureRegion(imgButtonPause, 0, 0, imgButtonPause.getWidth()/2, imgButtonPause.getHeight());
		rect2 = new TextureRegion(imgButtonPause, imgButtonPause.getWidth()/2, 0, imgButtonPause.getWidth()/2, imgButtonPause.getHeight());
		if (!paused) {
			btnPause = new Image(rect2);
		} else {
			btnPause = new Image(rect);
		}		
		btnPause.setWidth(bGameWidth);
		btnPause.setHeight(bGameHeight);
		btnPause.setX(8 * ss);
		btnPause.setY(8 * ss);		
		grpGame.addActor(btnPause);		
		
		btnPause.addListener(new ClickListener() {			
			public void clicked(InputEvent e, float x, float y) {
				
				str = e.getTarget().getName();				
				
				// While the end splash is up, the pause state cannot be toggled; EndGame and
				// ShowSplash own it then.
				if (!splash) {
					
					if (soundPlay) SoundMenuSelect.play();
					
					paused = !paused;			
					
					grpGame.removeActor(btnPause);
					InitButtonPause();
				}
			}
		});
	}
	
	/**
	 * Placed right of btnPause, so InitButtonPause must run first. Toggling is refused while
	 * paused or while the splash is showing.
	 */
	public void InitButtonSound() {
		
		rect = new TextureRegion(imgButtonSound, 0, 0, imgButtonSound.getWidth()/2, imgButtonSound.getHeight());
		rect2 = new TextureRegion(imgButtonSound, imgButtonSound.getWidth()/2, 0, imgButtonSound.getWidth()/2, imgButtonSound.getHeight());
		
		if (!soundPlay) {
			btnSound = new Image(rect2);	
		} else {
			btnSound = new Image(rect);
		}		
		btnSound.setWidth(bGameWidth);
		btnSound.setHeight(bGameHeight);		
		btnSound.setX(btnPause.getX() + (btnPause.getWidth() + 8 * ss));
		btnSound.setY(btnPause.getY());		
		grpGame.addActor(btnSound);		
		
		btnSound.addListener(new ClickListener() {			
			public void clicked(InputEvent e, float x, float y) {
				
				str = e.getTarget().getName();
				
				if (soundPlay) SoundMenuSelect.play();
				
				if (!paused && !splash) {
					soundPlay = !soundPlay;
					grpGame.removeActor(btnSound);
					InitButtonSound();
				}				
			}
		});
	}
	
	/**
	 * Loads two effect files and places them 64 pixels either side of the centre.
	 */
	public void InitParticles() {		
		
		parEffect = new ParticleEffect();
		parEffect.load(Gdx.files.internal("data/particles/par1"), Gdx.files.internal("data/particles"));
		parEffect.setPosition(W/2 + 64, H/2);
		
		parEffect2 = new ParticleEffect();
		parEffect2.load(Gdx.files.internal("data/particles/par2"), Gdx.files.internal("data/particles"));
		parEffect2.setPosition(W/2 - 64, H/2);
	}
	
	public void InitAudio() {
		
		SoundChange = NewSound("data/sounds/change.wav");
		SoundDrop = NewSound("data/sounds/drop.wav");
		SoundMenuEnter = NewSound("data/sounds/menuEnter.wav");
		SoundMenuSelect = NewSound("data/sounds/menuSelect.wav");				
		SoundRemove = NewSound("data/sounds/remove.wav");
		SoundSplash = NewSound("data/sounds/splash.wav");
	}
	
	/**
	 * Both helpers load from the internal asset folder. Callers own the returned object and must
	 * dispose it.
	 */
	public Music NewMusic(String file) {
		return Gdx.audio.newMusic(Gdx.files.getFileHandle(file, Files.FileType.Internal));
	}
	
	public Sound NewSound(String file) {
		return Gdx.audio.newSound(Gdx.files.getFileHandle(file, Files.FileType.Internal));
	}
	
	/**
	 * InitField must run before InitItems, because AddItem copies each cell's type from masField.
	 */
	public void InitScreenGame() {
		
		mas.clear();	
		masTextScore.clear();
		
		InitBGGame();
		InitBGField();
		InitField();
		InitItems();
		
		InitText();
		InitButtonPause();
		InitButtonSound();
		
		StartUp();
	}
	
	/**
	 * Resets the per-round counters and score. The board itself comes from InitField and
	 * InitItems.
	 */
	public void StartUp() {
		
		num = 0;
		count = 0;
		countSlide = 0;
		countBalls = 0;
		
		score = 0;
	}
	
	/**
	 * Stretches a fixed 600×1024 region of the texture over the whole screen.
	 */
	public void InitBG(Texture img) {	
		
		rect = new TextureRegion(img, 0, 0, 600, 1024);
		actor = new Image(rect);
		actor.setWidth(W);
		actor.setHeight(H);
		grpGame.addActor(actor);
	}
	
	public void InitBGGame() {	
		
		rect = new TextureRegion(imgBGGame, 0, 0, 600, 1024);
		actor = new Image(rect);
		actor.setWidth(W);
		actor.setHeight(H);
		grpField.addActor(actor);
	}
	
	public void InitBGField() {	
		
		rect = new TextureRegion(imgField, 0, 0, imgField.getWidth(), imgField.getHeight());
		actor = new Image(rect);
		actor.setWidth(fw*cs);
		actor.setHeight(fh*cs);
		actor.setX(sx);		
		// Converts the top-down field position to y-up stage coordinates: with H = 800, sy = 21
		// and 15 × 43 = 645, the field's bottom sits at y = 134.
		actor.setY(H - (sy + fh*cs));
		grpField.addActor(actor);
	}
	
	public void InitTitle() {
		
		rect = new TextureRegion(imgTitle, 0, 0, 1024, 128);
		actor = new Image(rect);
	
		actor.setWidth(W);
		actor.setHeight(128*ss);
		actor.setX((W-actor.getWidth())/2);
		actor.setY(H-actor.getHeight()*1.2f);
		grpGame.addActor(actor);
	}
	
	/**
	 * Gives every cell a random type in 1..numBalls: with numBalls = 3, Math.random() * 3 + 1 lies
	 * in [1, 4) and truncates to 1, 2 or 3. This keeps 0 free to mean empty.
	 */
	public void InitField() {
		
		masField.clear();
		
		for(int y = 0; y < fh; y ++) {			
			for(int x = 0; x < fw; x ++) {
				objField = new GameObject();
				objField.xp = x;
				objField.yp = y;
				objField.cell = fw * y + x;
				objField.type = (int) (Math.random() * numBalls + 1);
				masField.add(objField);
			}
		}	   		
	}
	
	public void InitItems() {
		
		masItems.clear();
		
		for(int y = 0; y < fh; y ++) {			
			for(int x = 0; x < fw; x ++) {				
				AddItem(x, y, false);
			}
		}		
	}
	
	/**
	 * With newItem false the ball takes its cell's existing type; with newItem true it picks a
	 * random type and writes it into masField, so field and item stay in agreement.
	 */
	public void AddItem(int xp, int yp, boolean newItem) {
		
		obj = new GameObject();
		// GetItemIDByName strips the first four characters, so the prefix length must stay as is.
		obj.name = "item" + masItems.size;
		obj.width = cs;
		obj.height = cs;
		obj.x = sx + xp * cs;
		// Row 0 is the top row: the ball's bottom edge lies sy + cs + yp*cs below the screen top.
		obj.y = H - (sy + cs + yp * cs);
		obj.xp = xp;
		obj.yp = yp;
		obj.cell = fw * yp + xp;
		obj.cellPre = obj.cell;
		
		if (newItem) {
			obj.type = (int)(Math.random() * numBalls) + 1;
			masField.get(obj.cell).type = obj.type;
		} else {
			obj.type = masField.get(obj.cell).type;
		}	
		
		obj.kind = 0;
		// Pixels moved per frame while falling or sliding; with ss = 0.6 this is 9.6, and
		// countMoveMax = (int)(43 / 9.6) = 4.
		obj.speed = 16 * ss;
		obj.countMove = 0;
		obj.countMoveMax = (int)(cs / obj.speed);
		obj.checkDelete = false;
		
		// The column of the 64-pixel sprite sheet selects the colour (type 1 is at x = 0); the row
		// selects the normal or highlighted look.
		AddRegion(grpField, obj, imgBalls, (obj.type-1) * 64, 0, 64, 64);		
		masItems.add(obj);		
	}
	
	/**
	 * Swaps each group member's image to sprite row 1 (selected) or row 0. Groups of one are left
	 * unchanged.
	 */
	public void SelectBalls(boolean select) {
		
		if (masDelete.size > 1) {
			for(int i = 0; i < masDelete.size; i ++) {
				obj = masDelete.get(i);
				
				if (select) obj.kind = 1; else obj.kind = 0;
				
				grpField.removeActor(obj.img);
				AddRegion(grpField, obj, imgBalls, (obj.type-1) * 64, obj.kind * 64, 64, 64);	
			}
		}
	}
	
	/**
	 * Finds the connected group by breadth-first flood fill. masDelete is the queue and
	 * countBallsNear its read index. Each call appends the matching unseen neighbours of one cell,
	 * advances the index and recurses on the next queued ball until the index reaches the queue's
	 * end. The recursion depth is at most the group size, up to fw*fh.
	 */
	public void CheckDelete(int cell, int type) {		

		found = false;
		
		// Splits the cell index back into a column and row, e.g. cell 23 with fw = 10 gives yp = 2
		// and xp = 3.
		yp = cell / fw;
		xp = cell - yp * fw;
		
		// left
		cellNear = (cell - 1);
		
		// The column test stops cell - 1 from wrapping to the end of the previous row; the right
		// check below does the same for the next row.
		if (xp > 0 && cellNear >= 0) {
			CheckAddDelete(cellNear, type);
		}
		
		// right
		cellNear = (cell + 1);
		
		if (xp < fw-1 && cellNear < masField.size) {
			CheckAddDelete(cellNear, type);
		}
		
		// above
		cellNear = (cell - fw);
		
		if (yp > 0 && cellNear >= 0) {
			CheckAddDelete(cellNear, type);
		} 
		
		// below
		cellNear = (fw + cell);
		
		if (yp < fh-1 && cellNear < masField.size) {
			CheckAddDelete(cellNear, type);
		}	   
		
		countBallsNear ++;		
		
		if (found || countBallsNear < masDelete.size) {
			cell = masDelete.get(countBallsNear).cell;
			type = masDelete.get(countBallsNear).type;
			CheckDelete(cell, type);
		}
	}	
	
	/**
	 * Matches by the type in masField, so a cell marked empty (0) never joins a group. The ball
	 * object is then looked up by its cell.
	 */
	public void CheckAddDelete(int cell, int type) {
			
		objField = masField.get(cell);		
		
		if (objField.type == type) {
			if (!CheckRepeat(cell)) {
				
				objItem = masItems.get(GetItemID(objField.cell));
				objItem.checkDelete = true;				
				masDelete.add(objItem);				
				found = true;				
			}
		}
	}
	
	/**
	 * Linear scan, so the group collection costs quadratic time in the group size.
	 */
	public boolean CheckRepeat(int cell) {
		
		boolean result = false;
		
		for(int i = 0; i < masDelete.size; i ++) {
			objItemTemp = masDelete.get(i);
			if (objItemTemp.cell == cell) {
				result = true;
				break;
			}
		}
		
		return result;
	}	
	
	/**
	 * Returns the index of the first ball in masItems whose cell matches, or 0 when none does.
	 */
	public int GetItemID(int cell) {
		
		int id = 0;
		
		for(int i = 0; i < masItems.size; i ++) {			
			objItem = masItems.get(i);			
			if (objItem.cell == cell) {
				id = i;
				break;
			}
		}
		
		return id;
	}
	
	/**
	 * Parses the number after the four-character prefix of both names and returns the first
	 * match's index, or 0.
	 */
	public int GetItemIDByName(String name) {
		
		int id = 0;
		int num = Integer.valueOf(name.substring(4, name.length()));
		
		for(int i = 0; i < masItems.size; i ++) {			
			objItem = masItems.get(i);
			
			int num2 = Integer.valueOf(objItem.name.substring(4, objItem.name.length()));
			
			if (num == num2) {
				id = i;
				break;
			}			
		}
		
		return id;		
	}
	
	/**
	 * Scores the square of the group size, and shows each removed ball's share as a floating
	 * label. For example, 4 balls give scorePerClick = 16 and scorePerItem = 4. Groups of one
	 * change nothing.
	 */
	public void DeleteBalls() {
		
		scorePerClick = 0;
		countBallsNear = 0;
		
		if (masDelete.size > 1) {
			
			if (soundPlay) SoundDrop.play();
			
			countBalls += masDelete.size;
			
			scorePerClick = (int) Math.pow(masDelete.size, 2);
			scorePerItem = scorePerClick / masDelete.size;
			
			// Walks backward so removeIndex does not shift the items still to be checked.
			for(int i = masItems.size - 1; i >= 0; i --) {
				objItem = masItems.get(i);
				if (objItem.checkDelete) {
					objField = masField.get(objItem.cell);
					// Marking the cell empty lets DropBalls move the balls above into it.
					objField.type = 0;
					
					AddTextScore(grpGame, objItem);
					
					DeleteActor(grpField, objItem.img);
					masItems.removeIndex(i);
				}
			}
			
			score += scorePerClick;
			
			masDelete.clear();
		}
	}
	
	/**
	 * The label starts one cell above the ball and shows scorePerItem, which DeleteBalls sets
	 * before calling this.
	 */
	public void AddTextScore(Group grp, GameObject obj) {
		
		objTextScore = new GameObject();
		objTextScore.x = obj.x + obj.width/2;
		objTextScore.y = obj.y;
		objTextScore.count = 0;
		
		objTextScore = new GameObject();
		objTextScore.x = obj.x;
		objTextScore.y = obj.y + cs;
		objTextScore.count = 0;
		str = Integer.toString(scorePerItem);
		
		objTextScore.lbl = new Label(str, new Label.LabelStyle(font, font.getColor()));
		objTextScore.lbl.setX(objTextScore.x);
		objTextScore.lbl.setY(objTextScore.y);
		objTextScore.count = 0;
		objTextScore.lbl.setTouchable(Touchable.disabled);		
		
		grp.addActor(objTextScore.lbl);
		masTextScore.add(objTextScore);
	}
	
	/**
	 * Moves each ball down one speed step per frame while the cell below is empty. Balls are taken
	 * from the end of masItems; since InitItems fills it row by row from the top, lower balls move
	 * first and free cells for the ones above. When a ball is blocked, StopDrop snaps it into its
	 * current cell.
	 */
	public void DropBalls() {
		
		if (drop) {
			
			for(int i = masItems.size - 1; i >= 0; i --) {
				
				obj = masItems.get(i);
				obj.xp = (int)((obj.x - sx) / obj.width);			
				// Rebuilds the grid position from pixels by truncation. With cs = 43 and speed
				// 9.6, a ball in row r reads row r for four steps and row r+1 after the fifth (48
				// pixels, 5 past the row edge).
				obj.yp = (int)((int)(H - obj.y - sy - cs) / obj.height);					
				obj.cell = obj.yp * fw + obj.xp;
				objField = masField.get(obj.cell);
			   
			   // Balls in the bottom row cannot fall, so they only get snapped if they had been
			   // falling.
			   if (obj.yp == fh-1) {
				   StopDrop(obj);
			   } else {					
					objFieldBelow = masField.get(obj.cell + fw);					
					
					if(objFieldBelow.type == 0 && objFieldBelow.yp < fh) {							
						
						obj.y -= obj.speed;
						obj.drop = true;						
						obj.img.setY(obj.y);
						// The ball's current cell reads as empty while it moves, which is why
						// clicks are refused during a drop.
						objField.type = 0;
					} else {
						StopDrop(obj);
					}					
				}				
			}
			
			CheckDropEnd();			
		}
	}
	
	/**
	 * Puts a new random ball into every cell whose type is 0.
	 */
	public void AddNewItems() {
		
		for(int i = 0; i < fw * fh; i ++) {
			
			objField = masField.get(i);			
			
			if (objField.type == 0) {
				
				AddItem(objField.xp, objField.yp, true);
			}
		}
	}
	
	/**
	 * Snaps a ball that was falling to the exact pixel position of its current cell. It also
	 * writes the ball's type back into objField, which the caller has just set to that cell.
	 */
	public void StopDrop(GameObject obj) {
		
		if (obj.drop) {
			obj.drop = false;
			obj.x = sx + obj.xp * cs;
			obj.y = H - (sy + cs + obj.yp * cs);
			obj.img.setX(obj.x);
			obj.img.setY(obj.y);
			objField.type = obj.type;
		}
	}
	
	/**
	 * Once no ball is still falling: in mode 0 the slide phase starts, and in mode 1 the empty
	 * cells are refilled.
	 */
	public void CheckDropEnd() {
		
		int count = 0;
		
		for(int i = 0; i < masItems.size; i ++) {			
			obj = masItems.get(i);			
			if (obj.drop) count ++;
		}		
		
		if (count == 0) {			
			
			drop = false;
			
			if (soundPlay) SoundDrop.play();
			
			if (mode == 0) {
				slide = true;
			} else
				if (mode == 1) {
					AddNewItems();
				}
		}		
	}
	
	/**
	 * Ends the round when the board is empty, or when no two orthogonally adjacent cells share a
	 * type.
	 */
	public void CheckEnd() {
		
		if (masItems.size == 0) EndGame("win");
		
		if (masItems.size > 0 && !CheckActiveItems()) EndGame("win");
	}
	
	/**
	 * Pauses play, then starts the one-second timer that CountTimeEnd turns into the splash;
	 * splash also makes ExitToMenu save the score.
	 */
	public void EndGame(String result) {
		
		gameResult = result;
		paused = true;
		splash = true;
		timerEnd = true;
		
		if (android) myRequestHandler.showInter();
	}
	
	/**
	 * Returns true if any non-empty cell has a same-type neighbour to its left, right, above or
	 * below. The row and column guards keep the left and right checks from wrapping across row
	 * ends.
	 */
	public boolean CheckActiveItems() {
		
		boolean found = false;
		
		for(int y = 0; y < fh; y ++) {
			for(int x = 0; x < fw; x ++) {
				objField = masField.get(fw * y + x);
				if (objField.type > 0) {					
					
					// left
					cellNear = (objField.cell - 1);
					
					if (x > 0 && cellNear >= 0) {
						objFieldLeft = masField.get(cellNear);
						if (objField.type == objFieldLeft.type) {
							found = true;
						}
					}
					
					// right
					cellNear = (objField.cell + 1);
					
					if (x < fw-1 && cellNear < masField.size) {
						objFieldRight = masField.get(cellNear);
						if (objField.type == objFieldRight.type) {
							found = true;
						}
					}
					
					// above
					cellNear = (objField.cell - fw);
					
					if (y > 0 && cellNear >= 0) {
						objFieldAbove = masField.get(cellNear);
						if (objField.type == objFieldAbove.type) {
							found = true;
						}
					} 
					
					// below
					cellNear = (objField.cell + fw);
					
					if (y < fh-1 && cellNear < masField.size) {
						objFieldBelow = masField.get(cellNear);
						if (objField.type == objFieldBelow.type) {
							found = true;
						}
					}
				}					
			}
		}
		
		return found;		
	}
	
	/**
	 * The horizontal counterpart of DropBalls: each ball moves left while the cell to its left is
	 * empty, and StopSlide snaps it once blocked.
	 */
	public void SlideBalls() {
		
		if (slide) {
			
			for(int i = masItems.size - 1; i >= 0; i --) {
				
				obj = masItems.get(i);
				// Truncation makes xp switch to the target column after the first step: a ball at
				// column c moved 9.6 pixels left gives (43c - 9.6) / 43, which truncates to c - 1.
				obj.xp = (int)((obj.x - sx) / obj.width);			
				obj.yp = (int)((int)(H - obj.y - sy - cs) / obj.height);			
				obj.cell = obj.yp * fw + obj.xp;
				objField = masField.get(obj.cell);
			   
			   if (obj.xp == 0) {
				   StopSlide(obj);
			   } else {					
					objFieldLeft = masField.get(obj.cell - 1);					
					
					if(objFieldLeft.type == 0 && objFieldLeft.xp >= 0) {							
						
						obj.x -= obj.speed;
						obj.move = true;						
						obj.img.setX(obj.x);
						objField.type = 0;
					} else {
						StopSlide(obj);
					}					
				}				
			}
			
			CheckSlideEnd();
		}
	}
	
	/**
	 * Snaps a ball that was sliding to its current cell and restores that cell's type.
	 */
	public void StopSlide(GameObject obj) {
		
		if (obj.move) {
			obj.move = false;
			obj.x = sx + obj.xp * cs;
			obj.y = H - (sy + cs + obj.yp * cs);
			obj.img.setX(obj.x);
			obj.img.setY(obj.y);
			objField.type = obj.type;
		}
	}
	
	/**
	 * The end-of-round check runs only here, after both the drop and slide phases have settled.
	 */
	public void CheckSlideEnd() {		
		
		int count = 0;
		
		for(int i = 0; i < masItems.size; i ++) {			
			objItem = masItems.get(i);			
			if (objItem.move) count ++;
		}		
		
		if (count == 0) {
			slide = false;
			CheckEnd();
		}
	}
	
	/**
	 * Copies each ball's type into its cell. Cells without a ball keep whatever type they had.
	 */
	public void SetFieldType() {
		
		for(int i = 0; i < masItems.size; i ++) {
			objItem = masItems.get(i);
			objField = masField.get(objItem.cell);
			objField.type = objItem.type;
		}
	}
	
	/**
	 * Logs the board one row per line as a string of type digits.
	 */
	public void ShowFieldType() {
		
		String fieldString = "";
		
		for(int y = 0; y < fh; y ++) {
			for(int x = 0; x < fw; x ++) {
				objField = masField.get(fw * y + x);
				fieldString = fieldString + objField.type;
			}
			
			log(fieldString); fieldString = "";
		}
	}
	
	public void log(int input) {
		Gdx.app.log("", Integer.toString(input));
	}
	
	public void log(float input) {
		Gdx.app.log("", Float.toString(input));
	}
	
	public void log(String input) {
		Gdx.app.log("", input);
	}
	
	public void UpdateField() {
		
	   for(int i = 0; i < fw*fh; i ++) {
		   UpdateCell(i);
	   }
	}
	
	/**
	 * Reads the type from mas, so mas needs an entry for the cell. Type 2 hides the tile; any
	 * other type builds a 16-pixel tile from imgField at column type.
	 */
	public void UpdateCell(int cell) {
		
	   if (cell >= 0 && cell < fw*fh) {
		   objItem = masField.get(cell);
		   objItem.type = mas.get(cell);		   
		   
		   if (objItem.type == 2) {
			   objItem.visible = false;
			   DeleteActor(grpField, objItem.img);
		   } else {
			rect = new TextureRegion(imgField, objItem.type * 16, 0, 16, 16);			
			DeleteActor(grpField, objItem.img);
			objItem.img = new Image(rect);
			
			objItem.img.setWidth(objItem.width);
			objItem.img.setHeight(objItem.height);
			objItem.img.setX(objItem.x);
			objItem.img.setY(objItem.y);		
			grpField.addActor(objItem.img);
		   }			
	    }
	}
	
	/**
	 * A positive size overrides the object's width and height with a square of that side.
	 */
	public void AddImage(Group grp, GameObject obj, Texture img) {
		
		if (obj.size > 0) {
			obj.width = obj.size;
			obj.height = obj.size;
		}
		
		obj.img = new Image(img);
		obj.img.setWidth(obj.width);
		obj.img.setHeight(obj.height);
		obj.img.setX(obj.x);
		obj.img.setY(obj.y);
		grp.addActor(obj.img);
	}
	
	/**
	 * Gives the image the object's name, which the click handler uses to find the ball again. Each
	 * ball image carries its own click listener.
	 */
	public void AddRegion(Group grp, GameObject obj, Texture img, int x, int y, int w, int h) {
		
		rect = new TextureRegion(img, x, y, w, h);
		obj.img = new Image(rect);		
		obj.img.setName(obj.name);
		obj.img.setWidth(obj.width);
		obj.img.setHeight(obj.height);
		// Centres the origin so rotation or scaling happens about the ball's middle.
		obj.img.setOriginX(obj.width/2);
		obj.img.setOriginY(obj.height/2);
		obj.img.setX(obj.x);
		obj.img.setY(obj.y);		
		
		obj.img.addListener(new ClickListener() {			
			public void clicked(InputEvent e, float x, float y) {
				
				str = e.getTarget().getName();
				
				// Clicks are ignored while paused, and while balls fall or slide, because masField
				// shows moving balls' cells as empty during that time.
				if(!drop && !slide && !paused) {
					
					// CheckDelete
					
					objItem = masItems.get(GetItemIDByName(str));					
					objItem.checkDelete = true;
					masDelete.clear();
					masDelete.add(objItem);
					
					countBallsNear = 0;					
					CheckDelete(objItem.cell, objItem.type);
					
					SelectBalls(true);
					
					if (masDelete.size > 1) {		
						
						DeleteBalls();
						
						drop = true;
					} else {
						// a lone ball stays, and must not go with the next group
						masDelete.get(0).checkDelete = false;
					}
				}
			}
		});
		
		grp.addActor(obj.img);
	}
	
	/**
	 * Looks the actor up by name, then removes the given actor if the group holds one with that
	 * name.
	 */
	public void DeleteActor(Group grp, Actor actor) {
		if (grp.findActor(actor.getName()) != null)
			grp.removeActor(actor);
	}
	
	public void DeleteActorByName(Group grp, String name) {
		if (grp.findActor(name) != null)
			grp.removeActor(grp.findActor(name));
	}
	
	/**
	 * Per-frame loop: updates the screen named by status inside the sprite batch, then advances
	 * and draws the stage on top.
	 */
	@Override
	public void render () {		
		
		dt = Gdx.graphics.getDeltaTime();		
		
		curFrame += dt;
		
		mouseX = input.getX();
		mouseY = input.getY();
		
		batch.getProjectionMatrix().set(cam.combined);		
		batch.begin();
		
		// Compares by reference; the status values assigned in this class are all string literals,
		// which Java interns, so matching literals are the same object.
		if (status == "load") {
			CountTimeLoad();
		} else if (status == "menu") {
			DrawScreenMenu();
		} else if (status == "levels") {
			DrawScreenLevels();
		} else if (status == "game") {
			DrawScreenGame();
		} else if (status == "scores") {
			DrawScreenScore();
		} else if (status == "options") {
			DrawScreenOptions();
		} else if (status == "help") {
			DrawScreenHelp();
		} else if (status == "credits") {
			DrawScreenCredits();
		}
		
		batch.end();
		
		// render popup stage
		stage.act(dt);
		stage.draw();
	}
	
	/**
	 * After 5 seconds on the loading screen, switches to the menu.
	 */
	public void CountTimeLoad() {
		
		if (timerLoad) {
		   frameLoad += dt;
		   if (frameLoad >= 5) {
			   frameLoad = 0;
			   timerLoad = false;
			   status = "menu";
			   
			   InitScreen();
		   }
		}
	}
	
	/**
	 * Waits 1 second after EndGame before showing the splash.
	 */
	public void CountTimeEnd() {
		
		if (timerEnd) {
		   frameEnd += dt;
		   if (frameEnd >= 1) {
			   frameEnd = 0;
			   timerEnd = false;
			   ShowSplash(gameResult);
		   }
		}
	}
	
	public void DrawScreenMenu() {		
	}
	
	public void DrawScreenLevels() {		
	}
	
	/**
	 * CountTimeEnd sits outside the !paused block because EndGame pauses the game, and the splash
	 * timer must still run.
	 */
	public void DrawScreenGame() {
		
		CheckControls();
		CountTimeEnd();
		
		if (!paused) {
			
			// Drop runs before slide, so the frame in which CheckDropEnd raises slide also takes
			// the first slide step.
			DropBalls();
			SlideBalls();
			
			DrawText();	
			DrawTextScore();
		}
	}
	
	public void DrawText() {		
		lblScore.setText(StringScore + ": " + Integer.toString(score));
	}
	
	/**
	 * Each label rises half a pixel per frame and is removed once its count reaches cs/2, e.g.
	 * after 22 frames when cs = 43.
	 */
	public void DrawTextScore() {
		// Backward, so removeIndex does not skip the label after a removed one.
		for(int i = masTextScore.size - 1; i >= 0; i --) {			
			obj = masTextScore.get(i);					
			obj.y += 0.5f;
			obj.count ++;			
			obj.lbl.setY(obj.y);
			
			if (obj.count >= cs/2) {
				grpGame.removeActor(obj.lbl);
				masTextScore.removeIndex(i);
			}
		}
	}
	
	public void DrawScreenScore() {		
		
	}
	
	public void DrawScreenOptions() {		
	}
	
	public void DrawScreenHelp() {		
	}
	
	public void DrawScreenCredits() {		
	}
	
	/**
	 * Centres each help line horizontally and spaces the lines two line heights apart around the
	 * screen's middle. The credit lines follow at the bottom.
	 */
	public void InitTextInfo() {
		
		for(int i = 0; i < masHelp.size; i ++) {
			str = masHelp.get(i);
			yStart = (int)(masHelp.size * fontBig.getLineHeight() / 2f);
			
			lbl = new Label(str, new Label.LabelStyle(fontBig, fontBig.getColor()));
			lbl.setX((W - lbl.getWidth()) / 2f);
			lbl.setY(yStart + (H - lbl.getHeight() - i * fontBig.getLineHeight() * 2f) / 2f);
			lbl.setTouchable(Touchable.disabled);
			grpGame.addActor(lbl);
		}
		
		InitTextCredits();
	}
	
	/**
	 * Stacks the credit lines upward from the screen's bottom edge, first line highest.
	 */
	public void InitTextCredits() {
		
		Array<String> masCredits = new Array<String>();
		masCredits.add(StringAuthor +" (c) 2015");
		masCredits.add("www.studio.example");
		
		for(int i = 0; i < masCredits.size; i ++) {
			str = masCredits.get(i);
			lbl = new Label(str, new Label.LabelStyle(fontBig, fontBig.getColor()));			
			lbl.setX((W - lbl.getWidth()) / 2f);
			lbl.setY(masCredits.size * lbl.getHeight() - i * lbl.getHeight());
			lbl.setTouchable(Touchable.disabled);
			grpGame.addActor(lbl);
		}
	}
	
	/**
	 * Stores the position of a new touch in posPre; ball clicks are handled by the stage listeners
	 * instead.
	 */
	public void CheckControls() {		
		
		if (input.justTouched()) {				
			posPre.x = mouseX;
			posPre.y = mouseY;
		}
		
		if (input.isTouched()) {
		}
	}	
	
	/**
	 * Builds the end-of-round panel in grpSplash: a background image, a close button and the final
	 * score. Setting paused and splash keeps the pause and sound buttons from responding.
	 */
	public void ShowSplash(String result) {
		
		if (soundPlay) SoundSplash.play();
		
		// paused freezes drop, slide and the label animation; splash is what the pause, sound and
		// menu handlers check.
		paused = true;
		splash = true;				
		
		// image
		img = new Image(imgSplash);
		img.setWidth(300 * ss);
        img.setHeight(256 * ss);
		img.setX((W - img.getWidth()) / 2f);
		img.setY((H - img.getHeight()) / 2f);		
		grpSplash.addActor(img);
		
		rect = new TextureRegion(imgButtonBG, 0, 0, imgButtonBG.getWidth()/2, imgButtonBG.getHeight());
		rect2 = new TextureRegion(imgButtonBG, imgButtonBG.getWidth()/2, 0, imgButtonBG.getWidth()/2, imgButtonBG.getHeight());	
		
		btn = new Image(rect);		
		btn.setWidth(buttonWidth);
        btn.setHeight(buttonHeight);        
        btn.setX(img.getX() + (img.getWidth() - btn.getWidth()) / 2f);
        btn.setY(img.getY() + (btn.getHeight() / 2f));
        
        btn.addListener(new ClickListener() {			
			public void clicked(InputEvent e, float x, float y) {
				
				str = e.getTarget().getName();
				
				if (soundPlay) SoundMenuSelect.play();
				
				CloseSplash();
			}
		});       
		
        grpSplash.addActor(btn);
        
        str = StringClose;
		lbl = new Label(str, new Label.LabelStyle(font, font.getColor()));
		lbl.setX(btn.getX() + (btn.getWidth() - lbl.getWidth()) / 2);
		lbl.setY(btn.getY() + (btn.getHeight() - lbl.getHeight()) / 2);
		lbl.setTouchable(Touchable.disabled);		
		grpSplash.addActor(lbl);
        
        str = StringScore + ": " + score;
        lbl = new Label(str, new Label.LabelStyle(fontBig, fontBig.getColor()));
        lbl.setX(img.getX() + (img.getWidth() - lbl.getWidth()) / 2f);
        lbl.setY(img.getY() + img.getHeight() - lbl.getHeight() * 2f);
        lbl.setTouchable(Touchable.disabled);
        grpSplash.addActor(lbl);		
		
		if (android) myRequestHandler.showAds(true);
	}
	
	/**
	 * status is still "game", so InitScreen starts a fresh board right after the score is saved.
	 */
	public void CloseSplash() {
		
		paused = false;
		splash = false;
		
		grpSplash.clear();
		
		SaveScores();
		
		if (android) myRequestHandler.showAds(false);
		
		InitScreen();
	}	
	
	/**
	 * Forwards touches to the stage by hand and returns false; the stage is not the registered
	 * input processor.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {		
		
		stage.touchDown(x, y, pointer, button);		
		return false;
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {	
		
		stage.touchUp(x, y, pointer, button);
		return false;
	}
	
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		
		stage.touchDragged(x, y, pointer);
		return false;
	}
	
	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}
	
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	
	/**
	 * Resets only the batch projection; render overwrites it with cam.combined on the next frame.
	 */
	@Override
	public void resize (int width, int height) {
		batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
	}
	
	@Override
	public void pause () {
	}
	
	@Override
	public void resume () {
	}
	
	/**
	 * Back goes to the menu from any other screen; from the menu it ends the process through
	 * System.exit.
	 */
	@Override
	public boolean keyDown(int key) {		
		
		if (key == Input.Keys.BACK) {
			if (!status.equals("menu")) {
				ExitToMenu();
			} else {
				System.exit(0);
			}
		}		
		return false;
	}
	
	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}
	
	// bitmaps
	Texture imgBalls;
	Texture imgBGGame;
	Texture imgBGMenu;
	Texture imgBGOptions;
	Texture imgButtonBG;
	Texture imgButtonMenu;
	Texture imgButtonPause;
	Texture imgButtonSound;	
	Texture imgField;
	Texture imgSplash;
	
	Image btn;	
	
	/**
	 * timerLoad drives CountTimeLoad and timerEnd drives CountTimeEnd.
	 */
	boolean timerLoad, timerEnd;
	
	/**
	 * fw and fh are the board's column and row counts, set in create; xp and yp are scratch values
	 * written by CheckDelete.
	 */
	int mouseX, mouseY, fw, fh, xp, yp;
	boolean left, right, up, down;
	/**
	 * Cell side in pixels, an integer quotient stored as a float.
	 */
	float cs;	
	
	/**
	 * sx and sy are the field's offset from the left edge and from the top edge, in pixels.
	 */
	int score, sx = 0, sy = 0, xGun, xGunPre, xStart, yStart;
	/**
	 * drop is raised by a successful click and cleared by CheckDropEnd.
	 */
	boolean drop, start;
	/**
	 * splash stays set from EndGame until CloseSplash or ExitToMenu.
	 */
	boolean splash, lite;
	
	int countBalls, exitX, exitY, enterX, enterY;
	/**
	 * countBallsNear is the read index into masDelete during the flood fill; DeleteBalls and each
	 * click reset it to 0.
	 */
	int scorePerClick, scorePerItem, countBallsNear;	
	
	boolean drawDebug = false;	
}
