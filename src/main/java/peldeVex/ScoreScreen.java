/*
 * Shows the best and current scores from the game canvas around mid-screen, with a play-again hint
 * and a yellow bar over the bottom link area. Taps in the back-button corner return to the menu
 * through the MIDlet, and taps on the top or bottom link areas open link2Url. The font size is
 * chosen once, from the screen height, in the constructor.
 */
package peldeVex;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScoreScreen {

	private GameCanvas gameScreen;

	private int selectedItem = 1;

	private ApplicationMidlet midlet;
	private int screenHeight = Constants.screenHeight;
	private int screenWidth = Constants.screenWidth;

	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	public ScoreScreen(GameCanvas gameScreen, ApplicationMidlet midlet) {
		this.gameScreen = gameScreen;
		this.midlet = midlet;
		// Screens under 320 pixels tall get the small bold font; at the default height of 400 the
		// large bold font is used.
		if (screenHeight < 320)
			font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_SMALL);
		else
			font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_LARGE);

	}

	final void paint(Graphics g) {

		g.setFont(font);
		g.setColor(255, 255, 255);

		// The four lines step down one font height each and end at screenHeight / 2; with a
		// 16-pixel font and height 400 they sit at 152, 168, 184 and 200.
		g.drawString("Your Best Score is :", screenWidth / 2, screenHeight / 2
				- 3 * font.getHeight(), Graphics.HCENTER | Graphics.TOP);

		g.drawString("" + (int) gameScreen.bestScore, screenWidth / 2,
				screenHeight / 2 - 2 * font.getHeight(), Graphics.HCENTER
						| Graphics.TOP);
		g.drawString("Your Current Score is :", screenWidth / 2, screenHeight
				/ 2 - font.getHeight(), Graphics.HCENTER | Graphics.TOP);

		g.drawString("" + (int) gameScreen.currentScore, screenWidth / 2,
				screenHeight / 2, Graphics.HCENTER | Graphics.TOP);

		// The hint sits two font rows above the link-image area at the bottom.
		g.drawString("Press Back to Play Again", screenWidth / 2, screenHeight
				- MainCanvas.linkImage1.getHeight() - 2 * font.getHeight(),
				Graphics.HCENTER | Graphics.TOP);

		// draw line on slected item height
		try {

			if (MainCanvas.linkImage2 != null) {

				g.setColor(246, 234, 46);
				g.fillRect(
						0,
						screenHeight
								- MainCanvas.linkImage2.getHeight() - 2
						+ gameScreen.scrollOffset, screenWidth, 2);
			}
		} catch (Exception ex) {
		}

	}

	/**
	 * Neither keyCode nor selectedItem changes the outcome: every call tries to open link2Url and
	 * ignores any failure.
	 */
	private void handleKey(int keyCode) {

		if (this.selectedItem == 0) {

		} else if (selectedItem == 1) {

		}

		try {

			this.gameScreen.midlet.platformRequest(MainCanvas.link2Url);

		} catch (Exception e) {

		}

	}

	protected final void handlePointer(int x, int y) {

		// The back corner is tested first, so it takes priority over the bottom link band that
		// overlaps it.
		if (x > screenWidth - Buttons.backImage.getWidth()
				&& y > screenHeight - Buttons.backImage.getHeight()) {
			midlet.StartMenuScreen();

		} else if ((x > 0 && x < screenWidth && y > screenHeight
				- MainCanvas.linkImage1.getHeight() && y < screenHeight
				- Buttons.backImage.getHeight())
				|| (x > 0 && x < screenWidth - Buttons.backImage.getWidth()
						&& y > screenHeight - MainCanvas.linkImage1.getHeight() && y < screenHeight)) {
			this.handleKey(-5);
		} else if ((x > 0 && x < screenWidth)
				&& (y > 0 && y < MainCanvas.linkImage1.getHeight())) {
			this.handleKey(-5);

		}

	}

}
