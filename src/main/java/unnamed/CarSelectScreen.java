/*
 * Runs the car selection screen. paint draws a marquee, the car sprite for frameIndex and a red
 * outline that slides along the marquee. handlePointer turns taps into the same codes handleAction
 * takes from keys. Left and right move scrollOffset and frameIndex together through four slots,
 * and up and down move selectedIndex over three rows. A confirm either opens the platform link or
 * stores the car and switches the game to the rider screen, sharing state through the game canvas
 * and static fields.
 */
package unnamed;

import peldeVex.ApplicationMidlet;
import peldeVex.Buttons;
import peldeVex.Constants;
import peldeVex.GameCanvas;
import peldeVex.MainCanvas;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;

public final class CarSelectScreen {
	private GameCanvas game;

	private int screenHeight = Constants.screenHeight;
	private int screenWidth = Constants.screenWidth;

	/**
	 * Outline position along the marquee, in steps of a quarter of its width. paint wraps it back
	 * into the range 0 to 3/4 of that width.
	 */
	private int scrollOffset = 0;
	/**
	 * Car frame, kept in step with scrollOffset: frame 0 to 3, one for each quarter of the
	 * marquee.
	 */
	private int frameIndex = 0;
	
	// Whether the items above and below the selection can be reached
	private static boolean[] extraItemsEnabled = new boolean[] { 
		true,
		true,
	};
	
	/**
	 * Set once in the constructor. With both flags true, selectedIndex runs from 0 to 2.
	 */
	private int minIndex;
	private int maxIndex;

	private int baseIndex = 1;
	/**
	 * Row 1 is the car. Rows 0 and baseIndex + 1 are link rows that light the top or bottom bar.
	 */
	private int selectedIndex = 1;
	private ApplicationMidlet midlet;

	/**
	 * Static, so RiderSelectScreen can count its menu taps here. It acts only from the second tap,
	 * and this class resets the count when a car is confirmed.
	 */
	public static int tapCount=0;
	public CarSelectScreen(GameCanvas canvas, ApplicationMidlet midlet) {
		this.game = canvas;
		this.midlet = midlet;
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
		/**
		 * Background
		 */
		g.drawImage(game.backgroundImage, game.canvasWidth / 2, game.canvasHeight / 2,
				Graphics.HCENTER | Graphics.VCENTER);

		/**
		 * Screen Title
		 */
		game.font.drawText(g,	 "SELECT A CAR", game.canvasWidth / 2,
				50 - game.verticalMargin + game.headerImage.getHeight(), 5, 1, 0, 2);

		//Marquee line
		g.drawImage(game.marqueeImage, screenWidth / 2, screenHeight / 2- game.marqueeImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
		
		/**
		 * Car
		 */
		game.carSprite.setFrame(frameIndex);
		game.carSprite.setPosition((screenWidth / 2)
				- (game.carSprite.getWidth() / 2), (screenHeight / 2));
		game.carSprite.paint(g);

		/*
		 * Outline around the selected car
		 */
		g.setColor(255, 0, 0);
		// The box is a quarter of the marquee wide and one marquee high. Its top, screenHeight/2 -
		// 1.5 × marquee height, is the top edge of the marquee centred one height above
		// mid-screen. For example, with a marquee 240 wide it moves 60 pixels per step.
		g.drawRect((screenWidth / 4) + scrollOffset
				- (game.marqueeImage.getWidth() / 12), (screenHeight / 2)- game.marqueeImage.getHeight() * 3 / 2,
				game.marqueeImage.getWidth() / 4, game.marqueeImage.getHeight());
		 
		/**
		 * Indicator arrows
		 */
		g.drawImage(game.leftArrowImage, 0, (screenHeight / 2), Graphics.TOP
				| Graphics.LEFT);
		g.drawImage(game.rightArrowImage, screenWidth, (screenHeight / 2), Graphics.TOP
				| Graphics.RIGHT);
		
		/**
		 * Menu item
		 */ 
		g.drawImage(game.menuItemImage, screenWidth / 2, screenHeight-50 + game.verticalMargin
				- game.menuItemImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);

		/**
		 * Wrap the scroll offset around
		 */
		if (scrollOffset > (game.marqueeImage.getWidth() * 3 / 4)) {
			// Stepping right past the fourth slot lands above 3/4 width and restarts at slot 0,
			// frame 0. Stepping left below 0 jumps to the last slot, frame 3.
			scrollOffset = 0;
			frameIndex = 0;
		} else if (scrollOffset < 0) {
			scrollOffset = game.marqueeImage.getWidth() * 3 / 4;
			frameIndex = 3;
		}
		
		if (!MainCanvas.hideHighlights) {
			// Highlight bar for the selected item
			if (selectedIndex == 0) {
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
	}

	private void returnToMenu() {
		game.currentState = game.carSelectReturnState;
	}

	public final void handlePointer(int x, int y) {
		// The regions are tested with no else, so a tap inside overlapping regions fires each
		// matching action. The arrow bands reach one right-arrow height above and below
		// mid-screen.
		if ((x > 0 && x < game.leftArrowImage.getWidth())
				&& (y > screenHeight / 2 - game.rightArrowImage.getHeight())
				&& (y < screenHeight / 2 + game.rightArrowImage.getHeight())) {
			handleAction(-3);
		}

		if ((x > game.canvasWidth
				- game.rightArrowImage.getWidth())
				&& (y > screenHeight / 2 - game.rightArrowImage.getHeight())
				&& (y < (screenHeight / 2 + game.rightArrowImage.getHeight()))) {
			handleAction(-4);
		}

		// The hit box is as wide as the menu item image and twice its height, so resizing that
		// image moves the tap target.
		if ((x > (screenWidth / 2) - (game.menuItemImage.getWidth() / 2))
				&& (x < (screenWidth / 2) + (game.menuItemImage
						.getWidth() / 2))
				&& (y > (screenHeight - 50) + game.verticalMargin
						- 2 * game.menuItemImage.getHeight())
				&& (y < (screenHeight - 50) + game.verticalMargin)) {
			handleAction(-5);
		}

		//Back button		
		if (x > screenWidth
				- Buttons.backImage.getWidth()
				&& y > screenHeight
						- Buttons.backImage.getHeight()) {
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
			// Moves wrap at both ends: up from minIndex goes to maxIndex, and down from maxIndex
			// goes to minIndex (0 to 2 and back).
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
			// The offset can go below 0 here. paint wraps it, while the frame wraps from 0 to 3
			// right away.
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
			// Both link rows open the same URL, and only the middle row confirms a car.
			if (selectedIndex == 0) {
				// Open the external link
				openPlatformUrl();
			} else if (selectedIndex == (baseIndex + 1)) {
				openPlatformUrl();
			} else {
				// Clearing the shared counter makes RiderSelectScreen ignore the next menu tap.
				tapCount = 0;
				
				if(game.raceMode==game.riderChoiceMode){
					game.selectedCar = frameIndex;
					game.currentState=game.riderSelectState;
				}
				// Fixed-rider mode picks rider 0 and sets selectionDone, so the rider screen opens
				// on its summary view.
				if(game.raceMode==game.fixedRiderMode){
					game.selectedCar = frameIndex;
					game.selectedRider = 0;
					game.currentState=game.riderSelectState;
					RiderSelectScreen.selectionDone=true;
				}
				System.out.println("Curretn 1"+game.currentState);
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
