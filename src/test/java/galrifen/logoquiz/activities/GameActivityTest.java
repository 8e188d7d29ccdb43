/*
 * Drives GameActivity through the real launch path: main screen, levels, level 1's grid, then a
 * tapped tile. It checks what the player sees and what Preferences and MyDatabase hold afterwards.
 * In the test data, level 1 has five logos in grid order (apple, blue moon, red star, sun, tree),
 * and a fresh start has 100 points. The tests cover typing, right, wrong and empty guesses,
 * walking the whole level with the next button, reading and buying hints, and going back to the
 * grid.
 */
package galrifen.logoquiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galrifen.logoquiz.service.DataManager;
import galrifen.logoquiz.service.MyDatabase;
import galrifen.logoquiz.service.Preferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class GameActivityTest extends AppTest {

	/**
	 * Presses one key per character. A space uses R.id.space; any other character is looked up as
	 * the R.id field of that name, and a character with no such field throws NoSuchFieldException.
	 * The key's label is what gets appended, so typing "ab c" shows "AB C".
	 */
	static void type(GameActivity game, String word) throws Exception {
		for (char c : word.toCharArray()) {
			click(game, c == ' ' ? R.id.space : R.id.class.getField(c + "").getInt(null));
		}
	}

	static void guess(GameActivity game, String word) throws Exception {
		type(game, word);
		click(game, R.id.check);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static boolean answerShown(GameActivity game) {
		return game.findViewById(R.id.ansdisplay_lay).getVisibility() == View.VISIBLE;
	}

	/**
	 * ShadowDialog.getLatestDialog returns the dialog that the click just showed.
	 */
	static Dialog buyHints(GameActivity game) {
		click(game, R.id.hint_buy);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void showsTheTappedLogo() {
		// Tile position 2 is the third logo, so the counter reads 3/5. The image must have decoded
		// from assets.
		GameActivity game = game(2);
		assertEquals("3/5", text(game, R.id.Problem_no));
		assertEquals("100", text(game, R.id.coins_gameactivity));
		assertEquals("", text(game, R.id.nameenter));
		ImageView image = game.findViewById(R.id.image);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		assertFalse(answerShown(game));
		click(game, R.id.coins_gameactivity);
		follow(game, ScoreActivity.class);
	}

	@Test
	public void keyboardEditsTheGuess() throws Exception {
		GameActivity game = game(0);
		type(game, "ab c");
		assertEquals("AB C", text(game, R.id.nameenter));
		click(game, R.id.bspace);
		assertEquals("AB ", text(game, R.id.nameenter));
		click(game, R.id.clear);
		// Backspace right after clear checks that an empty guess is left alone.
		click(game, R.id.bspace);
		assertEquals("", text(game, R.id.nameenter));
	}

	@Test
	public void rightGuessSolvesTheLogoOnce() throws Exception {
		GameActivity game = game(2);
		// One solve adds 10 to the starting 100 and marks question 3 (position 2 plus 1) solved.
		// Four of five logos remain, so the coin sound plays rather than the level sound.
		guess(game, "red star");
		assertEquals(1, Preferences.GetLevelProblemCheck(1, 3));
		assertEquals(1, Preferences.getTotalPointsLevel(1));
		assertEquals(110, Preferences.getTotalPoints());
		assertEquals("110", text(game, R.id.coins_gameactivity));
		assertEquals("YES", new MyDatabase(game).getbyanswer("red star").get(0).getFlag());
		assertEquals(4, new MyDatabase(game).QuestionLeft("1"));
		assertTrue(answerShown(game));
		assertEquals("red star", text(game, R.id.ansdisplay_text));
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.coin_drop).getState());

		// Reopening the same tile shows the answer at once, and guessing again pays nothing.
		game = game(2);
		assertTrue(answerShown(game));
		guess(game, "red star");
		assertEquals(110, Preferences.getTotalPoints());
		assertEquals(1, Preferences.getTotalPointsLevel(1));
	}

	@Test
	public void wrongGuessBeepsAndCostsNothing() throws Exception {
		GameActivity game = game(0);
		// "sun" is an answer in level 1 but not for tile 0, so it still counts as wrong.
		guess(game, "sun");
		ImageView image = ShadowToast.getLatestToast().getView().findViewById(R.id.image);
		assertEquals(R.drawable.oopps, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.beep).getState());
		assertTrue(shadowOf(game.getSystemService(Vibrator.class)).isVibrating());
		assertEquals(100, Preferences.getTotalPoints());
		assertEquals(0, Preferences.GetLevelProblemCheck(1, 1));
		assertFalse(answerShown(game));
	}

	@Test
	public void emptyGuessAsksForOne() {
		GameActivity game = game(0);
		click(game, R.id.check);
		assertEquals("Type your guess first", ShadowToast.getTextOfLatestToast());
		assertEquals(100, Preferences.getTotalPoints());
		assertFalse(answerShown(game));
	}

	@Test
	public void nextGoesThroughTheLevelInGridOrderAndCompletesIt() throws Exception {
		// Answers in grid order. Each next press must open the following logo with question_no one
		// higher, and only the fifth solve completes the level.
		String[] answers = { "apple", "blue moon", "red star", "sun", "tree" };
		GameActivity game = game(0);
		for (int i = 0; i < answers.length; i++) {
			assertEquals(answers[i], DataManager.ans);
			assertEquals(i, DataManager.question_no);
			assertEquals(0, Preferences.getLevelComplete(1));
			guess(game, answers[i]);
			click(game, R.id.ansdisplay_btn);
			assertTrue(game.isFinishing());
			// The screen finishes on every next press. After the last logo the next screen is the
			// grid, not another game.
			if (i < answers.length - 1) {
				game = follow(game, GameActivity.class);
			}
		}
		assertEquals(1, Preferences.getLevelComplete(1));
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.level_completed).getState());
		follow(game, LevelGrid.class);
	}

	@Test
	public void hintsShowTheLettersBought() {
		// Tile 1 is "blue moon": 9 characters counting the space, first letter b, last letter n.
		GameActivity game = game(1);
		click(game, R.id.hint_game_activity);
		Dialog hints = ShadowDialog.getLatestDialog();
		assertTrue(hints.getWindow().isFloating());
		assertEquals("Word length: 9", text(hints, R.id.hint_wordlength));
		assertEquals("First letter: ?", text(hints, R.id.hint1));
		assertEquals("Last letter: ?", text(hints, R.id.hint2));
		hints.findViewById(R.id.close_hint_fun).performClick();
		assertFalse(hints.isShowing());

		Dialog buy = buyHints(game);
		assertTrue(buy.getWindow().isFloating());
		buy.findViewById(R.id.buyhint1).performClick();
		assertEquals("b", ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(R.id.hint_text_toast)).getText().toString());
		buy.findViewById(R.id.buyhint2).performClick();
		// Two hints at 20 points each take 100 down to 60.
		assertEquals(60, Preferences.getTotalPoints());
		assertEquals("60", text(game, R.id.coins_gameactivity));
		buy.findViewById(R.id.close_hint_buy).performClick();
		assertFalse(buy.isShowing());

		click(game, R.id.hint_game_activity);
		hints = ShadowDialog.getLatestDialog();
		assertEquals("First letter: b", text(hints, R.id.hint1));
		assertEquals("Last letter: n", text(hints, R.id.hint2));
	}

	@Test
	public void boughtOrUnaffordableHintIsRefused() {
		// Buying hint 1 twice charges once, taking 100 to 80. Removing 61 then leaves 19, one
		// short, so hint 2 is refused. One more point makes exactly 20, which is enough and leaves
		// 0.
		GameActivity game = game(1);
		Dialog buy = buyHints(game);
		buy.findViewById(R.id.buyhint1).performClick();
		buy.findViewById(R.id.buyhint1).performClick();
		assertEquals("Hint already bought", ShadowToast.getTextOfLatestToast());
		assertEquals(80, Preferences.getTotalPoints());

		Preferences.updateTotalPoints(-61);
		buy.findViewById(R.id.buyhint2).performClick();
		assertEquals("Not enough points", ShadowToast.getTextOfLatestToast());
		assertEquals(19, Preferences.getTotalPoints());
		assertEquals(0, Preferences.GetHint2Check(1, 2));

		Preferences.updateTotalPoints(1);
		buy.findViewById(R.id.buyhint2).performClick();
		assertEquals(0, Preferences.getTotalPoints());
		assertEquals(1, Preferences.GetHint2Check(1, 2));
	}

	@Test
	public void backOpensTheGridAgain() {
		GameActivity game = game(0);
		// Back must finish the game and reopen the grid.
		click(game, R.id.back_gameactivity);
		assertTrue(game.isFinishing());
		follow(game, LevelGrid.class);
	}
}
