/*
 * Draws text from bitmap glyph strips. It loads three strips, scales them to sizes based on the
 * screen's smaller side, and slices each into a 26 by 4 grid of Sprite frames. drawText places the
 * first glyph with layoutText, then for each character uses its index in charMap as the frame
 * number and paints it one frame width further along. Font 1 uses the smaller strip, and fonts 2
 * and 3 share the larger size with different images.
 */
package peldeVex;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteFont {

	private int frame1Height = 8;
	private int frame1Width = 6;
	private int frame2Height = 8;
	private int frame2Width = 6;

	private int cellHeight = 4;
	private int cellWidth = 26;

	private Sprite sprite1;
	private Sprite sprite2;

	private Sprite sprite3;
	public static Image image1;
	public static Image image2;
	private static  Image image3;

	private String charMap = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";
	private int drawX;
	private int drawY;

	public SpriteFont() {

		try {
			int smallerSide;
			
			if(Buttons.screenWidth<Buttons.screenHeight)
				smallerSide=Buttons.screenWidth;
			else
				smallerSide=Buttons.screenHeight;
			
			// Font 1 glyphs are about a thirtieth of the smaller side: on a 240-pixel side that is
			// 8, so the strip is scaled to 208 by 32, giving 8 by 8 frames.
			int tempWidth1 = (int) ((smallerSide * 0.1 / 3) * cellWidth);
			int tempHeight1 = (int) ((smallerSide * 0.1 / 3) * cellHeight);

			// Rounding down to a multiple of the grid size lets the scaled strip divide evenly
			// into frames, which the Sprite constructor requires.
			if (tempWidth1 % cellWidth != 0)
				tempWidth1 = (tempWidth1 - (tempWidth1 % cellWidth));

			if (tempHeight1 % cellHeight != 0)
				tempHeight1 = (tempHeight1 - (tempHeight1 % cellHeight));

			image1 = Buttons.scaleImage(
					Image.createImage("/res/fonts/Text.png"), tempWidth1,
					tempHeight1);

			// The larger glyphs add 3 to a twentieth of the smaller side: on a 240-pixel side that
			// is 15, so the strip is 390 by 60 with 15 by 15 frames.
			int tempWidth2 = (int) (((smallerSide * 0.1 / 2) + 3) * cellWidth);
			int tempHeight2 = (int) (((smallerSide * 0.1 / 2) + 3) * cellHeight);

			if (tempWidth2 % cellWidth != 0)
				tempWidth2 = (tempWidth2 - (tempWidth2 % cellWidth));

			if (tempHeight2 % cellHeight != 0)
				tempHeight2 = (tempHeight2 - (tempHeight2 % cellHeight));

			image2 = Buttons.scaleImage(
					Image.createImage("/res/fonts/Text1.png"), tempWidth2,
					tempHeight2);
			
			image3 = Buttons.scaleImage(
					Image.createImage("/res/fonts/Text2.png"), tempWidth2,
					tempHeight2);
			
		} catch (Exception e) {
		}

		// The strip is cellWidth frames wide and cellHeight frames high.
		frame1Width = image1.getWidth() / cellWidth;
		// Integer division gives each frame's size; the earlier rounding keeps it exact.
		frame1Height = image1.getHeight() / cellHeight;
		sprite1 = new Sprite(image1, frame1Width, frame1Height);

		frame2Width = image2.getWidth() / cellWidth;
		frame2Height = image2.getHeight() / cellHeight;
		// Sprite class takes frameWidth and frameHeight as arguments

		sprite2 = new Sprite(image2, frame2Width, frame2Height);
		
		sprite3 = new Sprite(image3, frame2Width, frame2Height);

	}

	public final void drawText(Graphics g, String text, int x, int y,
			int alignHoriz, int alignVert, int direction, int fontToUse) {

		if (fontToUse == 1) {
			layoutText(text.length(), x, y, 5, 1, frame1Width,
					frame1Height);
		} else {
			layoutText(text.length(), x, y, 5, 1, frame2Width,
					frame2Height);
		}

		// transform stays TRANS_NONE here, so glyphs run left to right; the ROT90 and ROT270
		// branches step along y instead, with ROT270 counting back from the end.
		int transform = Sprite.TRANS_NONE;
		if (fontToUse == 1) {
			for (int i = 0; i < text.length(); i++) {
				// The position in charMap is the frame number, read row by row across the
				// 26-column grid, so 'A' is frame 0 and 'a' is frame 26.
				int index = charMap.indexOf(text.charAt(i));
				if (transform == Sprite.TRANS_NONE) {
					// With no reference pixel defined, the reference pixel is the sprite's
					// top-left corner, so each glyph's corner lands one frame width further right.
					sprite1.setRefPixelPosition(drawX + (i * frame1Width),
							drawY);

				} else if (transform == Sprite.TRANS_ROT90) {
					sprite1.setRefPixelPosition(drawX, drawY + (i * frame1Width));
				} else if (transform == Sprite.TRANS_ROT270) {
					sprite1.setRefPixelPosition(drawX, drawY
							+ ((text.length() - i) * frame1Width));
				}
				sprite1.setFrame(index);
				sprite1.setTransform(transform);
				sprite1.paint(g);
			}
		} else if (fontToUse == 2) {
			for (int i = 0; i < text.length(); i++) {
				int index = charMap.indexOf(text.charAt(i));
				if (transform == Sprite.TRANS_NONE) {
					sprite2.setRefPixelPosition(drawX + (i * frame2Width),
							drawY);

				} else if (transform == Sprite.TRANS_ROT90) {
					sprite2.setRefPixelPosition(drawX, drawY + (i * frame2Width));
				} else if (transform == Sprite.TRANS_ROT270) {
					sprite2.setRefPixelPosition(drawX, drawY
							+ ((text.length() - i) * frame2Width));
				}
				sprite2.setFrame(index);
				sprite2.setTransform(transform);
				sprite2.paint(g);
			}
		} 
		else if (fontToUse == 3) {
			for (int i = 0; i < text.length(); i++) {
				int index = charMap.indexOf(text.charAt(i));
				if (transform == Sprite.TRANS_NONE) {
					sprite3.setRefPixelPosition(drawX + (i * frame2Width),
							drawY);

				} else if (transform == Sprite.TRANS_ROT90) {
					sprite3.setRefPixelPosition(drawX, drawY + (i * frame2Width));
				} else if (transform == Sprite.TRANS_ROT270) {
					sprite3.setRefPixelPosition(drawX, drawY
							+ ((text.length() - i) * frame2Width));
				}
				sprite3.setFrame(index);
				sprite3.setTransform(transform);
				sprite3.paint(g);
			}
		} 
	}

	/**
	 * drawText always passes horizontal mode 5 and vertical mode 1, which centers the text on x
	 * with its top at y: ten glyphs 8 pixels wide at x 120 start at x 80.
	 */
	private void layoutText(int textLength, int x, int y,
			int horizontalMode, int verticalMode, int frameWidth, int frameHeight) {

		// A mode not listed here leaves drawX or drawY at its value from the previous call.
		if (verticalMode == 1) {
			drawY = y;
		} else if (verticalMode == 2) {
			drawY = y + frameHeight;
		} else if (verticalMode == 6) {
			drawY = y + (frameHeight / 2);
		}

		if (horizontalMode == 3) {
			drawX = x;
		} else if (horizontalMode == 4) {
			drawX = x - (textLength * frameWidth);
		} else if (horizontalMode == 5) {
			drawX = x - (textLength * frameWidth / 2);
		}
	}

}
