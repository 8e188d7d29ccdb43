/*
 * Checks level 1's grid. It must show five tiles, each with a decoded logo and a tick only on
 * solved logos. A tap must store the chosen logo in DataManager and open GameActivity. It also
 * checks the back and coin buttons.
 */
package galrifen.logoquiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import galrifen.logoquiz.service.DataManager;
import galrifen.logoquiz.service.Preferences;

import org.junit.Test;

public class LevelGridTest extends AppTest {

	@Test
	public void showsEachLogoOfTheLevelWithTicksOnSolvedOnes() {
		levels();
		// Question 3 is the tile at position 2, because grid positions are 0-based and questions
		// are 1-based.
		Preferences.SetLevelProblemCheck(1, 3);
		LevelGrid grid = grid(0);
		assertEquals("Level is 1",
				((TextView) grid.findViewById(R.id.levelno)).getText().toString());
		GridView tiles = grid.findViewById(R.id.gdlogo);
		assertEquals(5, tiles.getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			View tile = tiles.getChildAt(i);
			ImageView logo = tile.findViewById(R.id.imglogo);
			assertNotNull(((BitmapDrawable) logo.getDrawable()).getBitmap());
			assertEquals(i == 2 ? View.VISIBLE : View.GONE,
					tile.findViewById(R.id.imgcorrect).getVisibility());
		}
		// a scrolled grid hands a cell on to another position
		assertEquals(View.GONE, tiles.getAdapter().getView(0, tiles.getChildAt(2), tiles)
				.findViewById(R.id.imgcorrect).getVisibility());
		// The ticked cell reused for position 0 must hide its tick, and an unticked one reused for
		// position 2 must show it. So getView has to set the tick's visibility both ways.
		assertEquals(View.VISIBLE, tiles.getAdapter().getView(2, tiles.getChildAt(0), tiles)
				.findViewById(R.id.imgcorrect).getVisibility());
	}

	@Test
	public void tapOnLogoOpensIt() {
		LevelGrid grid = grid(0);
		((GridView) grid.findViewById(R.id.gdlogo)).performItemClick(null, 2, 0);
		assertEquals("1", DataManager.level);
		assertEquals("red star", DataManager.ans);
		// question_no is the 0-based tile position; total_q is the level's logo count.
		assertEquals(2, DataManager.question_no);
		assertEquals(5, DataManager.total_q);
		assertTrue(grid.isFinishing());
		follow(grid, GameActivity.class);
	}

	@Test
	public void backOpensLevelsAndCoinOpensScore() {
		LevelGrid grid = grid(0);
		click(grid, R.id.coingrid);
		follow(grid, ScoreActivity.class);
		// Back finishes the grid and reopens the levels list.
		click(grid, R.id.backgrid);
		assertTrue(grid.isFinishing());
		follow(grid, LevelActivity.class);
	}
}
