/*
 * Checks the other-apps screen, which opens when back is pressed on the main screen. It must have
 * three tabs: the selected one uses the second tab background and the others the first. Each tab
 * hosts a Promotion grid of 24 tiles. Clicking a tile opens its web page, and the close button
 * finishes the activity. Robolectric's TabHost and TabSpec shadows are swapped for empty ones so
 * the real widget code runs. A LocalActivityManager shadow really builds each tab's activity so
 * its content can be inspected.
 */
package galrifen.logoquiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Config(shadows = { AdsOptionsTest.RealTabHost.class, AdsOptionsTest.RealTabSpec.class,
		AdsOptionsTest.HostedTabs.class })
public class AdsOptionsTest extends AppTest {

	/** The host's part: the real TabHost instead of Robolectric's fake. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	// An @Implements class with no methods lets the real TabSpec code run.
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** The host's part: each tab's activity is started as the system would. */
	@Implements(LocalActivityManager.class)
	public static class HostedTabs {
		/**
		 * Activities keyed by tab id, for getActivity. current is the one started last, and
		 * getCurrentActivity returns it.
		 */
		private final Map<String, Activity> started = new HashMap<String, Activity>();
		private Activity current;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws Exception {
			// Builds the class named by the intent's component through create, start, postCreate
			// and resume, passing the intent along, and returns its window as the tab content.
			current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).create().start().postCreate(null).resume().get();
			started.put(id, current);
			return current.getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current;
		}

		@Implementation
		protected Activity getActivity(String id) {
			return started.get(id);
		}
	}

	// Resource id the tab's background drawable was created from, which tells the selected tab
	// from the rest.
	private static int background(TabWidget tabs, int i) {
		return shadowOf(tabs.getChildAt(i).getBackground()).getCreatedFromResId();
	}

	// The main screen's back press starts this screen; follow asserts that and builds it.
	static Ads_options options() {
		MainActivity main = start();
		main.onBackPressed();
		return follow(main, Ads_options.class);
	}

	@Test
	public void threeTabsEachShowOtherApps() {
		Ads_options options = options();
		TabHost host = options.findViewById(android.R.id.tabhost);
		TabWidget tabs = host.getTabWidget();
		assertEquals(3, tabs.getChildCount());
		for (int tab = 0; tab < 3; tab++) {
			host.setCurrentTab(tab);
			for (int i = 0; i < 3; i++) {
				// Only the tab just selected carries button_selector_tab2.
				assertEquals(i == tab ? R.drawable.button_selector_tab2 : R.drawable.button_selector_tab1,
						background(tabs, i));
			}
			Promotion apps = (Promotion) options.getLocalActivityManager().getCurrentActivity();
			assertEquals(24, ((GridView) apps.findViewById(R.id.gridView)).getAdapter().getCount());
		}
	}

	@Test
	public void tileOpensItsPageAndCloseFinishes() {
		Promotion apps = (Promotion) options().getLocalActivityManager().getCurrentActivity();
		GridView grid = apps.findViewById(R.id.gridView);
		// Position 23 is the last of the 24 tiles. With no convert view, the adapter inflates a
		// fresh tile whose title can be read.
		View tile = grid.getAdapter().getView(23, null, grid);
		assertEquals("4 PICS 1 WORD", ((TextView) tile.findViewById(R.id.title)).getText().toString());
		grid.performItemClick(tile, 23, 0);
		// The tile click must start a VIEW intent for that tile's page.
		Intent page = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.kidsgames.example/english/4_pics_1_word.html", page.getDataString());
		click(apps, R.id.close_about);
		assertTrue(apps.isFinishing());
	}
}
