/*
 * Periodic tick for the main canvas. Each run refreshes the canvas and fills any missing link
 * image and URL with the default image and a fixed site address. Every 25th run it also calls
 * advance.
 */
package peldeVex;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {

	private MainCanvas canvas;
	private int counter = 1;

	public RefreshTask(MainCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		canvas.refresh();
		if (canvas.linkImage1 == null) {
			canvas.linkImage1 = canvas.defaultImage;
			canvas.link1Url = "http://www.studio.example/";
		}
		if (canvas.linkImage2 == null) {
			canvas.linkImage2 = canvas.defaultImage;
			canvas.link2Url = "http://www.studio.example/";
		}
		// counter runs 1..25, so advance fires on runs 25, 50, 75 and so on.
		if ((counter % 25) == 0) {
			canvas.advance();
			counter = 0;
		}
		counter++;
	}
}
