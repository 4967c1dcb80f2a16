package peldeVex;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that measures the screen, holds the back button drawn in the bottom-right
 * corner of every page, and scales images to an exact size.
 */
public final class Buttons extends Canvas {

	/**
	 * Set by the constructor from the full-screen canvas size and read as the screen size
	 * elsewhere.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static Image backImage;

	public Buttons(ApplicationMidlet midlet) {
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		try {
			// Static, so GameCanvas draws this same image as its back button.
			backImage = Image.createImage("/res/back.png");
		} catch (Exception e) {
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
	}

	/**
	 * Nearest-pixel resize; the result is exactly width by height, transparency kept.
	 */
	public static Image scaleImage(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth,
				sourceHeight);

		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			// Integer division picks the source row at or above the proportional position; a 2-row
			// source scaled to 3 rows reads rows 0, 0, 1.
			int sourceRow = (y * sourceHeight / height) * sourceWidth;
			for (int x = 0; x < width; x++) {
				// The column index stays below sourceWidth because x is below width; 2 columns to
				// 5 read 0, 0, 0, 1, 1.
				pixels[y * width + x] = sourcePixels[sourceRow + x
						* sourceWidth / width];
			}
		}
		// true keeps each pixel's alpha.
		return Image.createRGBImage(pixels, width, height, true);
	}
}
