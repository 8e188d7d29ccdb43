/*
 * Runs one logo round. onCreate reads the level, answer, tile position and logo count from
 * DataManager's static fields, draws the logo from assets and gives every key this activity as its
 * click listener. The letter, space, backspace and clear keys edit the guess in nameenter. Check
 * compares the guess with DataManager.ans ignoring case and, the first time only, records the
 * solve through Preferences and MyDatabase and shows the answer panel. That panel's button writes
 * the next logo into DataManager and restarts this screen, or opens LevelGrid after the last logo.
 * Hint flags live in Preferences, keyed by level and 1-based question, and need Preferences.setUp
 * to have run, so loadSharedPreferences comes first in onCreate.
 */
package galrifen.logoquiz.activities;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import galrifen.logoquiz.service.DataManager;
import galrifen.logoquiz.service.Logo;
import galrifen.logoquiz.service.MyDatabase;
import galrifen.logoquiz.service.Preferences;

import java.io.InputStream;

/**
 * The logo screen: shows the logo DataManager.ans of DataManager.level, takes a guess from the
 * on-screen keyboard and sells hints for points.
 */
public class GameActivity extends Activity implements OnClickListener {

	/** A bought hint costs this many points. */
	private static final int HINT_COST = 20;

	/**
	 * Ids of the 26 letter keys. onClick has no case for them, so each falls to the default
	 * branch, which appends the button's own label.
	 */
	private static final int[] LETTER_KEYS = { R.id.q, R.id.w, R.id.e,
			R.id.r, R.id.t, R.id.y, R.id.u, R.id.i, R.id.o, R.id.p, R.id.a,
			R.id.s, R.id.d, R.id.f, R.id.g, R.id.h, R.id.j, R.id.k, R.id.l,
			R.id.z, R.id.x, R.id.c, R.id.v, R.id.b, R.id.n, R.id.m };

	/**
	 * Ids of the other keys, each handled by its own case in onClick. An id added here without a
	 * case would reach the default branch and be cast to Button like a letter key.
	 */
	private static final int[] BUTTONS = { R.id.back_gameactivity,
			R.id.coins_gameactivity, R.id.hint_game_activity, R.id.hint_buy,
			R.id.clear, R.id.bspace, R.id.space, R.id.check,
			R.id.ansdisplay_btn };

	/**
	 * Level number parsed from DataManager.level. It is the Preferences key and, turned back into
	 * a string, the MyDatabase level key.
	 */
	int level;
	/** 1-based number of this logo in its level, as LevelGrid's ticks read it. */
	int question;
	/**
	 * nameenter holds the guess being typed. ansdisplay_text and its container ansdisplay_lay form
	 * the answer panel, which showAnswer makes visible.
	 */
	TextView nameenter, ansdisplay_text;
	View ansdisplay_lay;
	Button coins;
	/**
	 * Created in onCreate and released in onDestroy. The tests read coin_drop, beep and
	 * level_completed directly, so these fields are package-visible.
	 */
	MediaPlayer btn_sound, coin_drop, level_completed, beep;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_activity);
		loadSharedPreferences();
		// DataManager.level must be a decimal integer string here. A null or non-numeric value
		// throws NumberFormatException and the screen fails to open.
		level = Integer.parseInt(DataManager.level);
		// DataManager.question_no is 0-based, so adding 1 gives the Preferences key: the third
		// tile, question_no 2, becomes question 3.
		question = DataManager.question_no + 1;

		btn_sound = MediaPlayer.create(getBaseContext(), R.raw.in);
		coin_drop = MediaPlayer.create(getBaseContext(), R.raw.coin_drop);
		level_completed = MediaPlayer.create(getBaseContext(), R.raw.level_completed);
		beep = MediaPlayer.create(getBaseContext(), R.raw.beep9);

		ImageView image = findViewById(R.id.image);
		// The image is read from mlogos/<answer>.png in assets, so the answer text is also the
		// file name. Any failure here is swallowed and the screen still opens.
		try {
			InputStream logo = getAssets().open("mlogos/" + DataManager.ans + ".png");
			image.setImageBitmap(BitmapFactory.decodeStream(logo));
			logo.close();
		} catch (Exception e) {
		}
		((TextView) findViewById(R.id.Problem_no)).setText(question + "/"
				+ DataManager.total_q);
		coins = findViewById(R.id.coins_gameactivity);
		nameenter = findViewById(R.id.nameenter);
		ansdisplay_lay = findViewById(R.id.ansdisplay_lay);
		ansdisplay_text = findViewById(R.id.ansdisplay_text);
		refreshPoints();
		// A logo solved earlier opens with its answer already shown, so the player can go straight
		// on to the next one.
		if (Preferences.GetLevelProblemCheck(level, question) == 1) {
			showAnswer();
		}

		for (int id : LETTER_KEYS) {
			findViewById(id).setOnClickListener(this);
		}
		for (int id : BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}

		//load AdView
		AdView adView = this.findViewById(R.id.adgame);
		// Marks the emulator as a test device for ad requests.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
	}

	@Override
	public void onClick(View v) {
		// The guess is read before the switch, so backspace and check work on the text as it was
		// before this click.
		String guess = nameenter.getText().toString();
		switch (v.getId()) {
		case R.id.back_gameactivity:
			btn_sound.start();
			onBackPressed();
			break;
		case R.id.coins_gameactivity:
			btn_sound.start();
			startActivity(new Intent(GameActivity.this, ScoreActivity.class));
			overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
			break;
		case R.id.hint_game_activity:
			btn_sound.start();
			showHints();
			break;
		case R.id.hint_buy:
			btn_sound.start();
			showBuyHints();
			break;
		case R.id.clear:
			nameenter.setText("");
			break;
		case R.id.bspace:
			// Backspace on an empty guess does nothing, which avoids substring(0, -1).
			if (guess.length() > 0) {
				nameenter.setText(guess.substring(0, guess.length() - 1));
			}
			break;
		case R.id.space:
			nameenter.append(" ");
			break;
		case R.id.check:
			checkGuess(guess);
			break;
		case R.id.ansdisplay_btn:
			btn_sound.start();
			nextLogo();
			break;
		default:
			// a letter key adds the letter it shows
			nameenter.append(((Button) v).getText());
		}
	}

	/**
	 * Handles three outcomes. An empty guess shows a text toast and changes nothing. A match
	 * ignoring case, such as "RED STAR" for "red star", solves the logo. Anything else shows the
	 * image toast, beeps and vibrates for 50 ms, and costs no points.
	 */
	private void checkGuess(String guess) {
		if (guess.length() == 0) {
			Toast.makeText(getBaseContext(), "Type your guess first",
					Toast.LENGTH_SHORT).show();
		} else if (guess.equalsIgnoreCase(DataManager.ans)) {
			// points are given the first time a logo is solved only
			if (Preferences.GetLevelProblemCheck(level, question) != 1) {
				// Marks the logo solved, raises the level's total and adds 10 to the overall
				// points. After one solve the level total reads 1 in the tests.
				Preferences.SetLevelProblemCheck(level, question);
				Preferences.updateTotalPointsLevel(level);
				Preferences.updateTotalPoints(10);
				// Flags as "YES" every row that getbyanswer returns for this answer. QuestionLeft
				// then gives the unsolved logos of the level, 4 of 5 after the first solve.
				MyDatabase mydb = new MyDatabase(this);
				for (Logo logo : mydb.getbyanswer(DataManager.ans)) {
					logo.setFlag("YES");
					mydb.updateFlag(logo);
				}
				// Solving the last unsolved logo completes the level and plays the level sound
				// instead of the coin sound.
				if (mydb.QuestionLeft(level + "") == 0) {
					Preferences.setLevelComplete(level);
					level_completed.start();
				} else {
					coin_drop.start();
				}
				mydb.close();
			}
			// Also runs for a repeated correct guess, which only shows the answer again and
			// refreshes the count, without paying.
			showAnswer();
			refreshPoints();
		} else {
			View layout = getLayoutInflater().inflate(R.layout.toastpopup, null);
			((ImageView) layout.findViewById(R.id.image))
					.setImageResource(R.drawable.oopps);
			showToast(layout);
			beep.start();
			((Vibrator) getBaseContext().getSystemService(Service.VIBRATOR_SERVICE)).vibrate(50);
		}
	}

	private void showAnswer() {
		ansdisplay_text.setText(DataManager.ans);
		ansdisplay_lay.setVisibility(View.VISIBLE);
	}

	private void refreshPoints() {
		coins.setText(Preferences.getTotalPoints() + "");
	}

	/**
	 * Opens the next logo of the level in the grid's order, or the grid after the last one.
	 */
	private void nextLogo() {
		// question is 1-based, so it is also the 0-based index of the next logo: on question 3 of
		// 5, get(3) is the fourth row. getbylevel's order must match the grid's order for
		// positions and ticks to line up.
		if (question < DataManager.total_q) {
			MyDatabase mydb = new MyDatabase(this);
			DataManager.ans = mydb.getbylevel(level + "").get(question).getAnswer();
			mydb.close();
			// Stores the 0-based position of the logo about to open; the new instance adds 1
			// again.
			DataManager.question_no = question;
			// A fresh instance re-runs onCreate with the updated statics, and finish below drops
			// this one from the back stack.
			startActivity(new Intent(GameActivity.this, GameActivity.class));
		} else {
			startActivity(new Intent(GameActivity.this, LevelGrid.class));
		}
		finish();
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	/**
	 * The word length is always shown. Each letter appears only when its hint flag for this level
	 * and question is 1, otherwise "?". For "blue moon" with nothing bought, the dialog reads 9,
	 * ?, ?.
	 */
	private void showHints() {
		final HintActivity dialog = new HintActivity(this);
		String ans = DataManager.ans;
		((TextView) dialog.findViewById(R.id.hint_wordlength))
				.setText(getString(R.string.wordlength) + ": " + ans.length());
		((TextView) dialog.findViewById(R.id.hint1)).setText(getString(R.string.firstchar)
				+ ": " + (Preferences.GetHint1Check(level, question) == 1 ? ans.charAt(0) : "?"));
		((TextView) dialog.findViewById(R.id.hint2)).setText(getString(R.string.lastchar)
				+ ": " + (Preferences.GetHint2Check(level, question) == 1 ? ans.charAt(ans.length() - 1) : "?"));
		dialog.findViewById(R.id.close_hint_fun).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Both buy buttons go through buyHint. The dialog stays open after a purchase, so the other
	 * hint can be bought as well.
	 */
	private void showBuyHints() {
		final BuyHintActivity dialog = new BuyHintActivity(this);
		dialog.findViewById(R.id.buyhint1).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buyHint(true);
			}
		});
		dialog.findViewById(R.id.buyhint2).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buyHint(false);
			}
		});
		dialog.findViewById(R.id.close_hint_buy).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Buys the first letter (first is true) or the last one, once per logo.
	 */
	private void buyHint(boolean first) {
		// Already-bought is checked before affordability, so a bought hint is refused even when
		// points are short, and it costs nothing. With exactly 20 points the purchase goes through
		// and leaves 0, because the test is a strict less-than.
		int bought = first ? Preferences.GetHint1Check(level, question)
				: Preferences.GetHint2Check(level, question);
		if (bought == 1) {
			Toast.makeText(getBaseContext(), "Hint already bought",
					Toast.LENGTH_SHORT).show();
		} else if (Preferences.getTotalPoints() < HINT_COST) {
			Toast.makeText(getBaseContext(), "Not enough points",
					Toast.LENGTH_SHORT).show();
		} else {
			// Points are taken first, then the flag is set. The same flag makes showHints reveal
			// this letter from now on.
			Preferences.updateTotalPoints(-HINT_COST);
			String ans = DataManager.ans;
			char letter;
			if (first) {
				Preferences.SetHint1(level, question);
				letter = ans.charAt(0);
			} else {
				Preferences.SetHint2(level, question);
				letter = ans.charAt(ans.length() - 1);
			}
			refreshPoints();
			View layout = getLayoutInflater().inflate(R.layout.toastpopuphint, null);
			((TextView) layout.findViewById(R.id.hint_text_toast)).setText(letter + "");
			showToast(layout);
		}
	}

	/**
	 * Shows a custom view as a short toast centred vertically. It is used for wrong guesses and
	 * for revealed letters.
	 */
	private void showToast(View layout) {
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	private void loadSharedPreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		Preferences.setUp(settings, editor);
	}

	@Override
	public void onBackPressed() {
		// LevelGrid finished itself when it opened this screen, so back starts it anew.
		Intent i = new Intent(GameActivity.this, LevelGrid.class);
		startActivity(i);
		GameActivity.this.finish();
		overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
	}

	/**
	 * Releases the four players created in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		btn_sound.release();
		coin_drop.release();
		level_completed.release();
		beep.release();
	}

	/**
	 * Start and stop reports to the analytics tracker are paired across onStart and onStop.
	 */
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
