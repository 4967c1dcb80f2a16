/*
 * Runs the rider selection screen in two phases, switched by the static selectionDone flag. While
 * choosing, paint shows the rider marquee with the same four-slot left/right stepping as the car
 * screen. Once a rider is chosen, paint shows the chosen car and rider with a start prompt. On the
 * middle row, the first confirm stores the rider and a later one sets raceState and calls
 * prepareRace. Menu taps go through CarSelectScreen.tapCount, so the first tap after a car is
 * chosen does nothing.
 */
package unnamed;

import peldeVex.ApplicationMidlet;
import peldeVex.Buttons;
import peldeVex.Constants;
import peldeVex.GameCanvas;
import peldeVex.MainCanvas;
import peldeVex.SpriteFont;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;

public final class RiderSelectScreen {
	private GameCanvas game;

	private int screenHeight = Constants.screenHeight;
	private int screenWidth = Constants.screenWidth;

	private int scrollOffset = 0;
	private int frameIndex = 0;
	/**
	 * Static so that CarSelectScreen can set it in fixed-rider mode. When true, paint switches to
	 * the summary and a confirm can start the race.
	 */
	public static boolean selectionDone  = false;
	// Whether the items above and below the selection can be reached
	private static boolean[] extraItemsEnabled = new boolean[] { true, true
	};

	private int minIndex;
	private int maxIndex;

	private int baseIndex = 1;
	private int selectedIndex = 1;
	private ApplicationMidlet midlet;
	/**
	 * Counts confirms on the middle row. This class resets it only in its constructor, and the
	 * race starts only once it passes 1.
	 */
	public static int tapCount=0;

	public RiderSelectScreen(GameCanvas canvas, ApplicationMidlet midlet) {
		this.game = canvas;
		this.midlet = midlet;

		// With both flags true, selectedIndex runs from 0 to 2, and 1 is the rider row.
		if (extraItemsEnabled[0])
			minIndex = baseIndex - 1;
		else
			minIndex = baseIndex;

		if (extraItemsEnabled[1])
			maxIndex = baseIndex + 1;
		else
			maxIndex = baseIndex;
		tapCount=0;
	}

	public final void paint(Graphics g) {
		// Choosing phase: the same layout as the car screen, using the rider sprite and its own
		// scrollOffset and frameIndex.
		if (selectionDone == false) {
			g.drawImage(game.backgroundImage, game.canvasWidth / 2, game.canvasHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			game.font.drawText(g, "SELECT RIDER", game.canvasWidth / 2, 50
					- game.verticalMargin + game.headerImage.getHeight(),
					5, 1, 0, 2);

			// Marquee line
			g.drawImage(game.marqueeImage, screenWidth / 2, screenHeight / 2
					- game.marqueeImage.getHeight(), Graphics.HCENTER
					| Graphics.VCENTER);

			game.riderSprite.setFrame(frameIndex);
			game.riderSprite.setPosition((screenWidth / 2)
					- (game.riderSprite.getWidth() / 2), (screenHeight / 2));
			game.riderSprite.paint(g);

			/*
			 * Outline around the selected rider
			 */
			g.setColor(255, 0, 0);
			g.drawRect((screenWidth / 4) + scrollOffset
					- (game.marqueeImage.getWidth() / 12), (screenHeight / 2)
					- game.marqueeImage.getHeight() * 3 / 2, game.marqueeImage.getWidth() / 4,
					game.marqueeImage.getHeight());

			/**
			 * Wrap the scroll offset around
			 */
			if (scrollOffset > (game.marqueeImage.getWidth() * 3 / 4)) {
				scrollOffset = 0;
				frameIndex = 0;
			} else if (scrollOffset < 0) {
				scrollOffset = game.marqueeImage.getWidth() * 3 / 4;
				frameIndex = 3;
			}

			/**
			 * Indicator arrows
			 */
			g.drawImage(game.leftArrowImage, 0, (screenHeight / 2), Graphics.TOP
					| Graphics.LEFT);
			g.drawImage(game.rightArrowImage, screenWidth, (screenHeight / 2),
					Graphics.TOP | Graphics.RIGHT);

			/**
			 * Menu item
			 */

			g.drawImage(game.menuItemImage, screenWidth / 2, screenHeight - 50
					+ game.verticalMargin - game.menuItemImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
		} else {

			// Summary phase: the car frame from selectedCar sits near the top, and the rider from
			// selectedRider sits two car heights below the bar.
			game.carSprite.setFrame(game.selectedCar);
			game.carSprite.setPosition((screenWidth / 2)
					- (game.carSprite.getWidth() / 2), 50
					- game.verticalMargin + (game.carSprite.getHeight() / 2));
			game.carSprite.paint(g);

			// VS sits 1.5 car heights below the bar plus a quarter of a SpriteFont.image2 height,
			// between the two sprites.
			game.font.drawText(g, "VS", game.canvasWidth / 2, 50
					- game.verticalMargin + (game.carSprite.getHeight() * 3 / 2)
					+ (SpriteFont.image2.getHeight() / 4), 5, 1, 0, 2);

			game.riderSprite.setFrame(game.selectedRider);
			game.riderSprite.setPosition((screenWidth / 2)
					- (game.riderSprite.getWidth() / 2), 50
					- game.verticalMargin + (game.carSprite.getHeight() << 1));
			game.riderSprite.paint(g);

			// LETS RACE is one SpriteFont.image2 height above the bottom bar line, and TOUCH TO
			// START is half a height above it.
			game.font.drawText(g, "LETS RACE", game.canvasWidth / 2,
					(screenHeight - 50) + game.verticalMargin
							- (SpriteFont.image2.getHeight()),
					5, 1, 0, 2);
			
			game.font.drawText(g, "TOUCH TO START", game.canvasWidth / 2,
					(screenHeight - 50) + game.verticalMargin
							- (SpriteFont.image2.getHeight() / 2),
					5, 1, 0, 2);

		}
		// Highlight bar for the selected item
		if (selectedIndex == 0) {
			// These bars are drawn in both phases, without checking MainCanvas.hideHighlights.
			g.setColor(246, 234, 46);
			g.fillRect(0, 50 - game.verticalMargin,
					MainCanvas.topBarImage.getWidth(), 2);
		}
		
		if ( selectedIndex == baseIndex + 1) {
			g.setColor(246, 234, 46);
			g.fillRect(0, screenHeight - 50 - 2 + game.verticalMargin,
					MainCanvas.bottomBarImage.getWidth(),
					MainCanvas.bottomBarImage.getHeight());
		}
	}

	private void returnToMenu() {
		// Leaves selectionDone as it is, so a return to this screen shows the phase that was last
		// active.
		game.currentState = game.riderSelectReturnState;
	}

	public final void handlePointer(int x, int y) {
		if ((x > 0 && x < game.leftArrowImage.getWidth())
				&& (y > screenHeight / 2 - game.rightArrowImage.getHeight())
				&& (y < screenHeight / 2 + game.rightArrowImage.getHeight())) {
			handleAction(-3);
		}

		if ((x > game.canvasWidth - game.rightArrowImage.getWidth())
				&& (y > screenHeight / 2 - game.rightArrowImage.getHeight())
				&& (y < (screenHeight / 2 + game.rightArrowImage.getHeight()))) {
			handleAction(-4);
		}

		if ((x > (screenWidth / 2) - (game.menuItemImage.getWidth() / 2))
				&& (x < (screenWidth / 2) + (game.menuItemImage.getWidth() / 2))
				&& (y > (screenHeight - 50) + game.verticalMargin
						- 2 * game.menuItemImage.getHeight())
				&& (y < (screenHeight - 50) + game.verticalMargin)) {
			// The counter lives in CarSelectScreen and is zeroed when a car is confirmed. The
			// first menu tap here only raises it to 1, and the second tap is the first to reach
			// handleAction(-5). Keys that call handleAction directly skip this gate.
			CarSelectScreen.tapCount++;
			if(CarSelectScreen.tapCount > 1 )
				handleAction(-5);
			
		}

		// Back button
		if (x > screenWidth - Buttons.backImage.getWidth()
				&& y > screenHeight - Buttons.backImage.getHeight()) {
			returnToMenu();
		}

	}

	public final void handleAction(int code) {
		switch (code) {

		case -7: {
			returnToMenu();
		}
			break;

		case -1: {
			selectedIndex--;
			if (selectedIndex < minIndex)
				selectedIndex = maxIndex;
		}
			break;

		case -2: {
			selectedIndex++;
			if (selectedIndex > maxIndex)
				selectedIndex = minIndex;
		}
			break;

		case -3: {
			scrollOffset = scrollOffset - game.marqueeImage.getWidth() / 4;
			if (frameIndex <= 0) {
				frameIndex = 3;
			} else {
				frameIndex--;
			}
		}
			break;

		case -4: {
			scrollOffset = scrollOffset + game.marqueeImage.getWidth() / 4;
			if (frameIndex > 2) {
				frameIndex = 0;
			} else {
				frameIndex++;
			}
		}
			break;
		case -5: {
			if (selectedIndex == 0) {
				// Open the external link
				openPlatformUrl();
			} else if (selectedIndex == (baseIndex + 1)) {
				openPlatformUrl();
			} else {
				// Trace in rider-choice mode with tapCount at 0. The first confirm stores
				// frameIndex as the rider and leaves tapCount at 1, so the race waits. The next
				// confirm raises it to 2 and starts the race. In fixed-rider mode selectionDone is
				// already true, so the rider is not overwritten.
				tapCount++;
				if (selectionDone == false) {
					game.selectedRider = frameIndex;
					selectionDone=true;
				} 
				
				if (selectionDone == true && tapCount> 1) {
					game.currentState = GameCanvas.raceState;
					game.prepareRace();
				}
				System.out.println("Curretn 1" + game.currentState);
				System.out.println("increment 1"+tapCount);
			}

		}
		}
	}

	private void openPlatformUrl() {
		try {
			// A failed request is only printed, and the screen state is left as it was.
			midlet.platformRequest(MainCanvas.link2Url);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}
}
