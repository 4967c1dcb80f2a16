/*
 * Timer tick for the race. Each run updates the game canvas, then moves the cars when raceState is
 * 0, or when it equals runningState before raceStarted is set. It advances the player sprite once
 * lightStage passes 3, and the opponent sprite while that opponent is active. While countingDown
 * is set it counts ticks and raises lightStage at each fifth of frameLimit.
 */
package peldeVex;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask {
	private int frameCounter = 0;
	private int frameLimit;
	private GameCanvas gameScreen;

	public GameTimerTask(GameCanvas gameScreen) {
		this.gameScreen = gameScreen;
		frameLimit = 50;
	}

	public final void run() {
		gameScreen.update();

		if (gameScreen.raceState != 0) {
			if (gameScreen.raceState == gameScreen.runningState
					&& !gameScreen.raceStarted) {
				gameScreen.moveCars();
			}
		} else {
			gameScreen.moveCars();
		}

		if (gameScreen.lightStage > 3) {
			gameScreen.playerSprite.nextFrame();
		}
		if (gameScreen.opponentActive) {
			gameScreen.opponentSprite.nextFrame();
		}

		if (gameScreen.countingDown) {
			frameCounter++;
			// Each step adds an extra increment, which shortens the next gap by one tick, so with
			// frameLimit 50 the lights change at ticks 10, 19, 28 and 37 and the countdown ends at
			// tick 46.
			if (frameCounter == frameLimit / 5) {
				frameCounter++;
				gameScreen.lightStage = 1; // first light on
			} else if (frameCounter == (2 * frameLimit) / 5) {
				frameCounter++;
				gameScreen.lightStage = 2; // second light on
			} else if (frameCounter == (3 * frameLimit) / 5) {
				frameCounter++;
				gameScreen.lightStage = 3; // third light on
			} else if (frameCounter == (4 * frameLimit) / 5) {
				frameCounter++;
				gameScreen.lightStage = 4; // fourth light on
			} else if (frameCounter == frameLimit) {
				// The counter resets to 0 so a later countdown starts fresh; phase 1 and
				// resultReady tell the canvas that the countdown is over.
				frameCounter = 0;
				gameScreen.countingDown = false;
				gameScreen.phase = 1;
				// signal end of countdown
				gameScreen.resultReady = true;
			}
		}
	}
}
