/*
 * Checks the levels list. The test data has two levels, of five and four logos. Each row shows its
 * name, solved count, percentage, score and progress bar, and rows alternate blue and red
 * backgrounds. Level 2 opens only once three of level 1's five logos are solved. With only two
 * solved, the click starts nothing and shows an image toast pointing back to the previous level.
 */
package galrifen.logoquiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import galrifen.logoquiz.service.DataManager;
import galrifen.logoquiz.service.Preferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LevelActivityTest extends AppTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsEachLevelWithProgressAndParityColour() {
		LevelActivity levels = levels();
		ListAdapter adapter = levels.getListView().getAdapter();
		// One row per level in the test data.
		assertEquals(2, adapter.getCount());
		View first = levels.getListView().getChildAt(0);
		assertEquals("Level 1", text(first, R.id.levelname));
		assertEquals("Logos\n0/5", text(first, R.id.logocomplete));
		assertEquals("0%", text(first, R.id.logo_count));
		assertEquals("Score\n0", text(first, R.id.score));
		assertEquals(0, ((ProgressBar) first.findViewById(R.id.progress)).getProgress());
		assertEquals(R.drawable.level_blue,
				shadowOf(first.findViewById(R.id.level).getBackground()).getCreatedFromResId());
		View second = levels.getListView().getChildAt(1);
		assertEquals("Logos\n0/4", text(second, R.id.logocomplete));
		assertEquals(R.drawable.level_red,
				shadowOf(second.findViewById(R.id.level).getBackground()).getCreatedFromResId());
	}

	@Test
	public void firstLevelOpensItsGrid() {
		LevelActivity levels = levels();
		levels.getListView().performItemClick(null, 0, 0);
		assertEquals("1", DataManager.level);
		assertTrue(levels.isFinishing());
		follow(levels, LevelGrid.class);
	}

	@Test
	public void secondLevelOpensAtSixtyPercentOfTheFirst() {
		// The app is started before Preferences is written to, and the list is rebuilt after each
		// write so its rows read the new progress.
		LevelActivity levels = levels();
		Preferences.SetLevelProblemCheck(1, 1);
		Preferences.SetLevelProblemCheck(1, 2);
		levels = levels();
		levels.getListView().performItemClick(null, 1, 0);
		// Two of five is 40 percent, below the threshold, so no activity starts.
		assertNull(shadowOf(levels).getNextStartedActivity());
		ImageView image = ShadowToast.getLatestToast().getView().findViewById(R.id.image);
		assertEquals(R.drawable.previous_level, shadowOf(image.getDrawable()).getCreatedFromResId());

		// Three of five reaches 60 percent, and the same click now opens level 2's grid.
		Preferences.SetLevelProblemCheck(1, 3);
		levels = levels();
		levels.getListView().performItemClick(null, 1, 0);
		assertEquals("2", DataManager.level);
		follow(levels, LevelGrid.class);
	}

	@Test
	public void coinOpensScore() {
		LevelActivity levels = levels();
		click(levels, R.id.coin_levelactivity);
		follow(levels, ScoreActivity.class);
	}
}
