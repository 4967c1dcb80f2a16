package peldeVex;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Shows the game's title for a moment, then opens the main menu.
 */
public final class SplashScreen extends Canvas implements Runnable {

	private ApplicationMidlet midlet;
	private int showTime = 2000;

	public SplashScreen(ApplicationMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
	}

	/**
	 * With openMenu true the menu follows once showTime has passed.
	 */
	public void start(boolean openMenu) {
		// With false no thread starts, and the splash stays until another page is set.
		if (openMenu) {
			new Thread(this).start();
		}
	}

	public void run() {
		try {
			// An interrupted sleep still opens the menu, only sooner.
			Thread.sleep(showTime);
		} catch (InterruptedException e) {
		}
		// Runs on this thread, not the event thread.
		midlet.StartMenuScreen();
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xffffff);
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
				Font.SIZE_LARGE));
		g.drawString("Classic Drag Race", getWidth() / 2, getHeight() / 2,
				Graphics.HCENTER | Graphics.BASELINE);
	}
}
