/*
 * Plays whole games by keys and by taps, checking the selection wrap, the order of the countdown
 * lights, and how the race is scored.
 */
package peldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.RiderSelectScreen;

public class GameTest extends MidletTest {

	// Taps: the left arrow, and the select screens' menu item.
	static final int ARROW_X = 10, ARROW_Y = 210, ITEM_X = 120, ITEM_Y = 320;

	/**
	 * y 140 is the PLAY row, so openItem calls startGame.
	 */
	static GameCanvas startGame() throws InterruptedException {
		showMenu();
		tap(120, MenuTest.PLAY);
		waitFor("the game", () -> current() instanceof GameCanvas);
		GameCanvas game = (GameCanvas) current();
		assertEquals(game.carSelectState, game.currentState);
		return game;
	}

	/** The lights come on one at a time, 1 to 4, and then the race is on. */
	static void assertCountdown(GameCanvas game) throws InterruptedException {
		// A one-element array lets the lambda keep the last stage it saw, so each poll checks that
		// the light stage only holds or rises by one.
		int[] seen = { 0 };
		waitFor("the lights", () -> {
			boolean over = game.phase == 1;
			int stage = game.lightStage;
			assertTrue("stage " + stage + " after " + seen[0], stage == seen[0] || stage == seen[0] + 1);
			seen[0] = stage;
			return over;
		});
		assertEquals(4, seen[0]);
		// accelerate counts input only while resultReady is true.
		assertTrue(game.resultReady);
	}

	@Test
	public void aGameRunsWithKeysFromTheMenuToTheScore() throws InterruptedException {
		GameCanvas game = startGame();
		output.reset();
		key(-1, -5);
		assertOpened(MainCanvas.link2Url);
		key(-2, -3, -5);
		assertEquals("left from the first car wraps to the last", 3, game.selectedCar);
		assertEquals(game.riderSelectState, game.currentState);
		key(-4, -4, -4, -4, -4, -5);
		assertEquals("right from the last rider wraps to the first", 1, game.selectedRider);
		assertEquals(game.riderSelectState, game.currentState);
		key(-5);
		assertEquals(GameCanvas.raceState, game.currentState);
		assertCountdown(game);

		double best = game.bestScore;
		// Each press adds 1 to playerSpeed. With selectedRider 1 the opponent moves 2 per tick, so
		// the presses must outrun it before 500 tries.
		for (int i = 0; i < 500 && game.currentState == GameCanvas.raceState; i++) {
			key(-5);
			Thread.sleep(5);
		}
		assertEquals(game.scoreState, game.currentState);
		// currentScore is 100 * playerDistance / raceTicks, so a score above 200 means an average
		// above 2 per tick.
		assertTrue("the winner outran the opponent's 2 a tick", game.currentScore > 200);
		assertEquals(Math.max(best, game.currentScore), game.bestScore, 0);
		key(-7);
		showMenu();
	}

	@Test
	public void aSecondGameByTapsStartsAfresh() throws InterruptedException {
		// The second round checks that reset's fresh select screens and cleared selectionDone
		// leave nothing over from the first round.
		for (int round = 0; round < 2; round++) {
			GameCanvas game = startGame();
			tap(ARROW_X, ARROW_Y);
			tap(ITEM_X, ITEM_Y);
			assertEquals(game.riderSelectState, game.currentState);
			assertFalse(RiderSelectScreen.selectionDone);
			tap(ARROW_X, ARROW_Y);
			tap(ITEM_X, ITEM_Y);
			assertFalse("the first tap on the rider page is not counted", RiderSelectScreen.selectionDone);
			tap(ITEM_X, ITEM_Y);
			assertTrue(RiderSelectScreen.selectionDone);
			assertEquals(game.riderSelectState, game.currentState);
			assertEquals(3, game.selectedCar);
			assertEquals(3, game.selectedRider);
			tap(ITEM_X, ITEM_Y);
			assertEquals(GameCanvas.raceState, game.currentState);

			// This tap falls during the countdown, when resultReady is false, so playerSpeed stays
			// 0. The opponent, on rider 3, moves 4 per tick and wins, and the score is 100 * 0 /
			// ticks = 0.
			tap(120, 200);
			assertCountdown(game);
			double best = game.bestScore;
			waitFor("the opponent to win", () -> game.currentState == game.scoreState);
			assertEquals("a tap before the lights were out did not count", 0, game.currentScore, 0);
			assertEquals(best, game.bestScore, 0);
			// Taps the bottom-right corner, where GameCanvas draws the back image on every page
			// but the race.
			tap(230, 390);
			showMenu();
		}
	}
}
