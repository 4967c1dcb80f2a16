package peldeVex;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.CarSelectScreen;
import unnamed.RiderSelectScreen;

/**
 * The game pages, chosen by currentState: car select, rider select, the race and the score. A
 * Timer runs GameTimerTask, which repaints, counts the lights down and moves the cars.
 */
public final class GameCanvas extends Canvas {

	public ApplicationMidlet midlet;

	/**
	 * Static and final, unlike the other states; runningState and the tests read it as
	 * GameCanvas.raceState.
	 */
	public static final int raceState = 0;
	public int carSelectState = 1;
	public int riderSelectState = 2;
	public int scoreState = 3;
	public int menuState = 4;
	/**
	 * Copies menuState's value at construction; changing menuState later does not change it.
	 */
	public int carSelectReturnState = menuState;
	public int riderSelectReturnState = carSelectState;
	/**
	 * Is 0, which equals raceState, until reset() sets the car select page.
	 */
	public int currentState;
	public int runningState = raceState;
	public boolean raceStarted = false;

	// The rider is picked on its own page, or fixed to the first rider.
	public int riderChoiceMode = 0;
	public int fixedRiderMode = 1;
	public int raceMode = riderChoiceMode;
	public int selectedCar;
	public int selectedRider;

	public Image backgroundImage;
	public Image headerImage;
	public Image marqueeImage;
	public Image leftArrowImage;
	public Image rightArrowImage;
	public Image menuItemImage;
	public Sprite carSprite;
	public Sprite riderSprite;
	public Sprite playerSprite;
	public Sprite opponentSprite;
	public SpriteFont font;
	public int canvasWidth;
	public int canvasHeight;
	public int verticalMargin = 0;
	public int scrollOffset = 0;

	public boolean countingDown;
	public int lightStage;
	public int phase;
	public boolean resultReady;
	public boolean opponentActive;
	public double currentScore;
	public double bestScore;

	// The cars start above the bottom strip and finish with their tops at finishY.
	private int finishY = 120;
	private int startY;
	private int playerSpeed;
	private int playerDistance;
	private int opponentDistance;
	private int raceTicks;

	private CarSelectScreen carSelectScreen;
	private RiderSelectScreen riderSelectScreen;
	private ScoreScreen scoreScreen;

	public GameCanvas(ApplicationMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		try {
			backgroundImage = Image.createImage("/res/game/background.png");
			headerImage = Image.createImage("/res/game/header.png");
			marqueeImage = Image.createImage("/res/game/marquee.png");
			leftArrowImage = Image.createImage("/res/game/arrow.png");
			rightArrowImage = Image.createImage(leftArrowImage, 0, 0,
					leftArrowImage.getWidth(), leftArrowImage.getHeight(),
					Sprite.TRANS_MIRROR);
			menuItemImage = Image.createImage("/res/game/menuitem.png");
			carSprite = new Sprite(Image.createImage("/res/game/cars.png"),
					64, 64);
			riderSprite = new Sprite(
					Image.createImage("/res/game/riders.png"), 64, 64);
			Image flame = Image.createImage("/res/game/flame.png");
			playerSprite = new Sprite(flame, 16, 16);
			opponentSprite = new Sprite(flame, 16, 16);
		} catch (Exception e) {
		}
		font = new SpriteFont();
		// The flame hangs below the car, so the flame's bottom sits 50 pixels above the screen
		// bottom, clear of the bottom link strip.
		startY = canvasHeight - 50 - carSprite.getHeight()
				- playerSprite.getHeight();
		scoreScreen = new ScoreScreen(this, midlet);
		// Ticks every 50 ms from a Timer thread, apart from the event thread that calls keyPressed
		// and pointerPressed.
		new Timer().schedule(new GameTimerTask(this), 0, 50);
	}

	/**
	 * Opens the car select page with fresh select screens, so no pick or tap count of an earlier
	 * game carries over.
	 */
	final void reset() {
		carSelectScreen = new CarSelectScreen(this, midlet);
		riderSelectScreen = new RiderSelectScreen(this, midlet);
		// selectionDone is static, so new screen instances do not clear it.
		RiderSelectScreen.selectionDone = false;
		currentState = carSelectState;
	}

	/**
	 * Places both cars on the start line and starts the four-light countdown.
	 */
	public final void prepareRace() {
		// Stage 0 leaves all four lights dark.
		lightStage = 0;
		phase = 0;
		// accelerate() ignores input while this is false, so taps during the countdown add no
		// speed.
		resultReady = false;
		playerSpeed = 0;
		playerDistance = 0;
		opponentDistance = 0;
		raceTicks = 0;
		opponentActive = true;
		countingDown = true;
	}

	final void update() {
		repaint();
	}

	/**
	 * Once the lights are out the player goes at the speed built up by input and the opponent at
	 * one more than its rider's frame; the first across the line ends the race, which scores the
	 * player's average speed.
	 */
	final void moveCars() {
		// Phase 1 is the race itself; before it and after the finish the cars stay put.
		if (currentState != raceState || phase != 1) {
			return;
		}
		raceTicks++;
		playerDistance += playerSpeed;
		// Rider 0 still moves 1 a tick; rider 1 moves 2, so it covers a 150 pixel race in 75
		// ticks.
		opponentDistance += selectedRider + 1;
		// Both cars have moved before the check, so if both cross on the same tick the race ends
		// once and still scores the player.
		if (startY - playerDistance <= finishY
				|| startY - opponentDistance <= finishY) {
			phase = 2;
			// Stops further input from adding speed after the finish.
			resultReady = false;
			opponentActive = false;
			// raceTicks is at least 1 here, so the division is safe; 150 pixels in 50 ticks scores
			// 300, and a player who never accelerated scores 0.
			currentScore = 100.0 * playerDistance / raceTicks;
			// bestScore starts at 0 and is kept for as long as this canvas lives, across races.
			if (currentScore > bestScore) {
				bestScore = currentScore;
			}
			currentState = scoreState;
		}
	}

	protected void paint(Graphics g) {
		g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		if (currentState == carSelectState) {
			carSelectScreen.paint(g);
		} else if (currentState == riderSelectState) {
			riderSelectScreen.paint(g);
		} else if (currentState == raceState) {
			paintRace(g);
		} else if (currentState == scoreState) {
			scoreScreen.paint(g);
		}
		// The header sits just under the 50 pixel top link strip.
		g.drawImage(headerImage, 0, 50 - verticalMargin, Graphics.TOP
				| Graphics.LEFT);
		MainCanvas.drawLinks(g, canvasHeight);
		// The race page has no back button.
		if (currentState != raceState) {
			g.drawImage(Buttons.backImage, canvasWidth, canvasHeight,
					Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	private void paintRace(Graphics g) {
		// Lights 1 to 3 are amber and light 4 green.
		for (int i = 0; i < 4; i++) {
			// Light i is lit once lightStage passes it; at stage 2 lights 0 and 1 are amber and 2
			// and 3 dark, and stage 4 lights all four.
			g.setColor(i >= lightStage ? 0x404040 : i < 3 ? 0xffc800
					: 0x00ff00);
			// Four 30 pixel lights 36 apart span from 70 left of centre to 68 right of it.
			g.fillArc(canvasWidth / 2 - 70 + i * 36, 80, 30, 30, 0, 360);
		}
		g.setColor(0xffffff);
		g.fillRect(0, finishY, canvasWidth, 2);
		// The player runs at a quarter of the width and the opponent, drawn with the rider sprite,
		// at three quarters.
		drawCar(g, carSprite, selectedCar, playerSprite, canvasWidth / 4,
				startY - playerDistance);
		drawCar(g, riderSprite, selectedRider, opponentSprite,
				canvasWidth * 3 / 4, startY - opponentDistance);
	}

	private void drawCar(Graphics g, Sprite car, int frame, Sprite flame,
			int centreX, int y) {
		car.setFrame(frame);
		car.setPosition(centreX - car.getWidth() / 2, y);
		car.paint(g);
		flame.setPosition(centreX - flame.getWidth() / 2, y + car.getHeight());
		flame.paint(g);
	}

	/**
	 * During the race any key or tap builds up speed once the lights are out; elsewhere the page
	 * showing takes it.
	 */
	protected void keyPressed(int keyCode) {
		if (currentState == carSelectState) {
			carSelectScreen.handleAction(keyCode);
		} else if (currentState == riderSelectState) {
			riderSelectScreen.handleAction(keyCode);
		} else if (currentState == raceState) {
			accelerate();
		} else if (keyCode == -7) {
			midlet.StartMenuScreen();
		}
		// A handler that set menuState makes showPage open the menu.
		showPage();
	}

	protected void pointerPressed(int x, int y) {
		if (currentState == carSelectState) {
			carSelectScreen.handlePointer(x, y);
		} else if (currentState == riderSelectState) {
			riderSelectScreen.handlePointer(x, y);
		} else if (currentState == raceState) {
			accelerate();
		} else {
			// Every other page, the score page included, sends taps to the score screen.
			scoreScreen.handlePointer(x, y);
		}
		showPage();
	}

	private void accelerate() {
		if (resultReady) {
			playerSpeed++;
		}
	}

	private void showPage() {
		if (currentState == menuState) {
			midlet.StartMenuScreen();
		}
		repaint();
	}
}
