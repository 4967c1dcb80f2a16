package peldeVex;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Draws text from bitmap font strips, one sprite frame per character in charMap order.
 */
public final class SpriteFont {

	private int sprite1Cols = 8;
	private int sprite1Rows = 6;
	private int sprite2Cols = 8;
	private int sprite2Rows = 6;

	private int cellHeight = 4;
	private int cellWidth = 26;

	private Sprite sprite1;
	private Sprite sprite2;

	private Sprite sprite3;
	public static Image image1;
	public static Image image2;
	private static  Image image3;

	/**
	 * A character's position in this string is its frame index; indexOf returns -1 for a character
	 * not listed.
	 */
	private String charMap = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";
	private int drawX;
	private int drawY;

	public SpriteFont() {

		try {
			int screenHeightOriginal;
			
			// Sizes the fonts from the smaller screen side.
			if(Buttons.screenWidth<Buttons.screenHeight)
				screenHeightOriginal=Buttons.screenWidth;
			else
				screenHeightOriginal=Buttons.screenHeight;
			
			// Scales cells by a fraction of that side; with a 240 side, 240*0.1/3 = 8, giving 208
			// by 32 pixels.
			int tempWidth1 = (int) ((screenHeightOriginal * 0.1 / 3) * cellWidth);
			int tempHeight1 = (int) ((screenHeightOriginal * 0.1 / 3) * cellHeight);

			// Rounds each size down to a multiple of the cell count so the strip divides into
			// whole frames.
			if (tempWidth1 % cellWidth != 0)
				tempWidth1 = (tempWidth1 - (tempWidth1 % cellWidth));

			if (tempHeight1 % cellHeight != 0)
				tempHeight1 = (tempHeight1 - (tempHeight1 % cellHeight));

			image1 = Buttons.scaleImage(
					Image.createImage("/res/fonts/Text.png"), tempWidth1,
					tempHeight1);

			// Larger fonts: with a 240 side, 240*0.1/2 + 3 = 15, giving 390 by 60 pixels.
			int tempWidth2 = (int) (((screenHeightOriginal * 0.1 / 2) + 3) * cellWidth);
			int tempHeight2 = (int) (((screenHeightOriginal * 0.1 / 2) + 3) * cellHeight);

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

		// Despite the names, these hold one frame's width and height, which Sprite takes as
		// frameWidth and frameHeight; the strip is cellWidth frames wide and cellHeight high.
		sprite1Rows = image1.getWidth() / cellWidth;
		sprite1Cols = image1.getHeight() / cellHeight;
		sprite1 = new Sprite(image1, sprite1Rows, sprite1Cols);

		sprite2Rows = image2.getWidth() / cellWidth;
		sprite2Cols = image2.getHeight() / cellHeight;
		// Sprite class takes frameWidth and frameHeight as arguments

		sprite2 = new Sprite(image2, sprite2Rows, sprite2Cols);
		
		// The third font shares the second font's frame size since both images get the same scaled
		// dimensions.
		sprite3 = new Sprite(image3, sprite2Rows, sprite2Cols);

	}

	/**
	 * fontToUse 1, 2 or 3 selects the font; other values draw nothing, and the alignment arguments
	 * are not used: text is always centred horizontally on x with its top at y.
	 */
	public final void drawText(Graphics g, String text, int x, int y,
			int alignHoriz, int alignVert, int direction, int fontToUse) {

		if (fontToUse == 1) {
			layoutText(text.length(), x, y, 5, 1, sprite1Rows,
					sprite1Cols);
		} else {
			layoutText(text.length(), x, y, 5, 1, sprite2Rows,
					sprite2Cols);
		}

		// Always TRANS_NONE, so characters are laid out left to right one frame width apart.
		int alignHoriz1 = 0; // Sprite Class constants
		int fontStyle = fontToUse;
		String text1 = text;

		Graphics g1 = g;
		if (fontStyle == 1) {
			for (int i = 0; i < text1.length(); i++) {
				int index = charMap.indexOf(text1.charAt(i));
				if (alignHoriz1 == Sprite.TRANS_NONE) {
					sprite1.setRefPixelPosition(drawX + (i * sprite1Rows),
							drawY);

				} else if (alignHoriz1 == Sprite.TRANS_ROT90) {
					sprite1.setRefPixelPosition(drawX, drawY + (i * sprite1Rows));
				} else if (alignHoriz1 == Sprite.TRANS_ROT270) {
					sprite1.setRefPixelPosition(drawX, drawY
							+ ((text1.length() - i) * sprite1Rows));
				}
				sprite1.setFrame(index);
				sprite1.setTransform(alignHoriz1);
				sprite1.paint(g1);
			}
		} else if (fontStyle == 2) {
			for (int i = 0; i < text1.length(); i++) {
				int index = charMap.indexOf(text1.charAt(i));
				if (alignHoriz1 == Sprite.TRANS_NONE) {
					sprite2.setRefPixelPosition(drawX + (i * sprite2Rows),
							drawY);

				} else if (alignHoriz1 == Sprite.TRANS_ROT90) {
					sprite2.setRefPixelPosition(drawX, drawY + (i * sprite2Rows));
				} else if (alignHoriz1 == Sprite.TRANS_ROT270) {
					sprite2.setRefPixelPosition(drawX, drawY
							+ ((text1.length() - i) * sprite2Rows));
				}
				sprite2.setFrame(index);
				sprite2.setTransform(alignHoriz1);
				sprite2.paint(g1);
			}
		} 
		else if (fontStyle == 3) {
			for (int i = 0; i < text1.length(); i++) {
				int index = charMap.indexOf(text1.charAt(i));
				if (alignHoriz1 == Sprite.TRANS_NONE) {
					sprite3.setRefPixelPosition(drawX + (i * sprite2Rows),
							drawY);

				} else if (alignHoriz1 == Sprite.TRANS_ROT90) {
					sprite3.setRefPixelPosition(drawX, drawY + (i * sprite2Rows));
				} else if (alignHoriz1 == Sprite.TRANS_ROT270) {
					sprite3.setRefPixelPosition(drawX, drawY
							+ ((text1.length() - i) * sprite2Rows));
				}
				sprite3.setFrame(index);
				sprite3.setTransform(alignHoriz1);
				sprite3.paint(g1);
			}
		} 
	}

	/**
	 * Horizontal mode 3 is left, 4 right and 5 centred; vertical mode 1 is top, 2 shifts down one
	 * frame height, 6 half of one.
	 */
	private void layoutText(int textLength, int alignHoriz, int alignVert,
			int alignHori, int alignVer, int frameWidth, int frameHeight) {

		if (alignVer == 1) {
			drawY = alignVert;
		} else if (alignVer == 2) {
			drawY = alignVert + frameHeight;
		} else if (alignVer == 6) {
			drawY = alignVert + (frameHeight / 2);
		}

		if (alignHori == 3) {
			drawX = alignHoriz;
		} else if (alignHori == 4) {
			drawX = alignHoriz - (textLength * frameWidth);
		} else if (alignHori == 5) {
			drawX = alignHoriz - (textLength * frameWidth / 2);
		}
	}

}
