/*
 * Checks that the score screen, opened from the level screen's coin button, shows the total points
 * and finishes once its close button is clicked.
 */
package galrifen.logoquiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

public class ScoreActivityTest extends AppTest {

	@Test
	public void showsTotalPointsAndCloses() {
		LevelActivity levels = levels();
		click(levels, R.id.coin_levelactivity);
		ScoreActivity score = follow(levels, ScoreActivity.class);
		// The expected text puts the label and the total on separate lines, joined by a newline.
		assertEquals("Total Point is\n100",
				((TextView) score.findViewById(R.id.score_coin_detail)).getText().toString());
		click(score, R.id.close_coin);
		assertTrue(score.isFinishing());
	}
}
