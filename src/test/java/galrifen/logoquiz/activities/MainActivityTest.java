/*
 * Checks the start screen. The first start sends one home-screen shortcut broadcast and fills the
 * progress table with nine unsolved rows; a second start adds neither. A highlight thread moves a
 * three-character blue span along the link text and stops when the screen is destroyed. Play,
 * share, rate, link and back must each start the expected screen or intent. Rate falls back to a
 * Network Error toast when no activity can handle the store link.
 */
package galrifen.logoquiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import galrifen.logoquiz.service.Logo;
import galrifen.logoquiz.service.MyDatabase;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

	/**
	 * Store page that share sends as text and rate opens.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=galrifen.logoquiz.activities";

	/**
	 * Counts the launcher shortcut-install broadcasts sent so far in this test.
	 */
	private int shortcutBroadcasts() {
		int count = 0;
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void firstStartAddsShortcutAndSeedsProgressOnce() {
		start();
		assertEquals(1, shortcutBroadcasts());
		List<Logo> rows = new MyDatabase(RuntimeEnvironment.getApplication()).getAll();
		// Nine rows: the five logos of level 1 plus the four of level 2, all unsolved.
		assertEquals(9, rows.size());
		for (Logo row : rows) {
			assertEquals("NO", row.getFlag());
		}

		// A second start must neither add another shortcut nor seed the rows again.
		start();
		assertEquals(1, shortcutBroadcasts());
		assertEquals(9, new MyDatabase(RuntimeEnvironment.getApplication()).number());
	}

	@Test
	public void linkTextGetsMovingBlueSpanUntilTheScreenCloses() throws Exception {
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		TextView link = screen.get().findViewById(R.id.linkstring);
		// Gives the highlight thread time to post an update; idling the main looper then applies
		// it to the text.
		Thread.sleep(350);
		shadowOf(Looper.getMainLooper()).idle();
		ForegroundColorSpan[] spans = ((Spanned) link.getText()).getSpans(0,
				link.length(), ForegroundColorSpan.class);
		assertEquals(1, spans.length);
		assertEquals(Color.BLUE, spans[0].getForegroundColor());
		int from = ((Spanned) link.getText()).getSpanStart(spans[0]);
		// The span must not start at the first character, and it covers exactly three characters.
		assertTrue(from > 0);
		assertEquals(from + 3, ((Spanned) link.getText()).getSpanEnd(spans[0]));

		Thread highlight = screen.get().thread;
		// Destroying the screen must end the highlight thread within a second.
		screen.pause().stop().destroy();
		highlight.join(1000);
		assertFalse(highlight.isAlive());
	}

	@Test
	public void playOpensLevels() {
		MainActivity main = start();
		click(main, R.id.play);
		follow(main, LevelActivity.class);
	}

	@Test
	public void shareOffersStoreLink() {
		MainActivity main = start();
		click(main, R.id.share);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Makes a VIEW intent for the link resolvable in the test package manager. Until then, rate
	 * shows the error toast instead of starting anything.
	 */
	private static void canOpen(String link) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(link)), new ResolveInfo());
	}

	@Test
	public void rateOpensStoreOrToastsNetworkError() {
		MainActivity main = start();
		click(main, R.id.rateme);
		assertEquals("Network Error...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		// Once the store link resolves, the same click must open it.
		canOpen(STORE);
		click(main, R.id.rateme);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(STORE, view.getDataString());
	}

	@Test
	public void linkTextOpensSite() {
		MainActivity main = start();
		canOpen("http://www.kidsgames.example/");
		click(main, R.id.linkstring);
		assertEquals("http://www.kidsgames.example/",
				shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void backOpensOtherApps() {
		MainActivity main = start();
		main.onBackPressed();
		// Back finishes the main screen and starts the other-apps screen.
		assertTrue(main.isFinishing());
		assertEquals(Ads_options.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
