package galrifen.logoquiz.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as the launcher does and follows it from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void setUpHost() {
		// the host's part: MediaPlayer.create gets a player for the app's sounds
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	@After
	public void stopHighlight() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof MainActivity.MyThread) {
				((MainActivity.MyThread) thread).setFlag(false);
			}
		}
	}

	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}

	static LevelActivity levels() {
		MainActivity main = start();
		click(main, R.id.play);
		return follow(main, LevelActivity.class);
	}

	/** Opens the level at the given list position from the levels screen. */
	static LevelGrid grid(int position) {
		LevelActivity levels = levels();
		levels.getListView().performItemClick(null, position, 0);
		return follow(levels, LevelGrid.class);
	}

	/** Taps the logo at the given grid position of level 1. */
	static GameActivity game(int position) {
		LevelGrid grid = grid(0);
		((GridView) grid.findViewById(R.id.gdlogo)).performItemClick(null, position, 0);
		return follow(grid, GameActivity.class);
	}

	/** Asserts that the activity started the given screen and opens it. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}
}
