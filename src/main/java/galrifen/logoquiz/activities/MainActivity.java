/*
 * Home screen of the quiz. On creation it starts a background thread that slides a blue highlight
 * along the link text. It also sends a one-time launcher shortcut broadcast guarded by a stored
 * flag, prepares two click sounds, wires the play, share, rate and link controls, hands the
 * default preferences to Preferences and fills the logo table on first run. Each control plays a
 * sound and vibrates for 50 ms before launching its intent. The worker thread and the UI-thread
 * Runnable share startPosition and endPosition, but only the Runnable updates them; onDestroy
 * stops the thread and releases both players.
 */
package galrifen.logoquiz.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import galrifen.logoquiz.service.Logo;
import galrifen.logoquiz.service.LogoDetail;
import galrifen.logoquiz.service.MyDatabase;
import galrifen.logoquiz.service.Preferences;
import galrifen.logoquiz.service.TestAdapter;

import java.util.List;

public class MainActivity extends Activity {

	boolean check;

	/* PACKAGE "MainActivity" VARIABLE DECLARATION */

	MediaPlayer btn_sound;
	private MediaPlayer btn_sound2;
	MyDatabase mydb;
	ImageButton play, share, rating;

	TextView linkstring;
	/**
	 * Width of the highlighted run in characters, and the value endPosition is reset to each time
	 * the highlight wraps back to the start.
	 */
	int charGaps = 3;
	/**
	 * Read once in onCreate and treated as fixed by the animation, so the text must be at least
	 * charGaps long for the first span 0 to 3 to fit, and must be non-zero because it is used as a
	 * modulus.
	 */
	int lengthOfString;

	boolean check_back = false;
	/**
	 * The highlight covers the half-open range from startPosition up to endPosition, moving one
	 * character per animation tick.
	 */
	int startPosition = 0;
	int endPosition = charGaps;

	/**
	 * Mirrors the isAppInstalled preference; false means the shortcut broadcast has not yet been
	 * sent.
	 */
	boolean isAppInstalled = false;
	SharedPreferences appPreferences;
	MyThread thread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		/* Demo on Textview */
		linkstring = findViewById(R.id.linkstring);
		lengthOfString = linkstring.getText().length();

		/* Thread to move the highlighted text colour */
		thread = new MyThread();
		// The animation thread starts before anything else in setup and keeps running until its
		// flag is cleared in onDestroy.
		thread.start();

		/** Shortcut Intent */
		/* this is used to create shortcut intent on the phone */
		appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to false when the key is absent, so a fresh install takes the shortcut branch
		// once.
		isAppInstalled = appPreferences.getBoolean("isAppInstalled", false);
		if (!isAppInstalled) {
			// create the shortcut on first launch
			Intent shortcutIntent = new Intent(getApplicationContext(),
					MainActivity.class);
			shortcutIntent.setAction(Intent.ACTION_MAIN);

			Intent intent = new Intent();
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Logo Quiz");
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
					Intent.ShortcutIconResource.fromContext(getApplicationContext(),
							R.drawable.ic_launcher));
			// The launcher gets the request as a broadcast carrying the MainActivity launch
			// intent, a label and the launcher icon.
			intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			getApplicationContext().sendBroadcast(intent);

			SharedPreferences.Editor editor = appPreferences.edit();
			editor.putBoolean("isAppInstalled", true);
			// commit writes synchronously, so the flag is stored before setup continues and later
			// launches skip this block.
			editor.commit();
		}

		// Sound Media Object Initialization...

		btn_sound = MediaPlayer.create(getBaseContext(), R.raw.in);
		// Second tap sound, used by share and rate; btn_sound is used by play and the link text.
		btn_sound2 = MediaPlayer.create(getBaseContext(), R.raw.buttontap);

		// Must run before manageall, which sets listeners on play, share and rating.
		initializeButton(); // To initialize button ids for form use

		manageall(); // Sets the click listeners of the buttons
		loadSharedPreferences();
		CreateDatabase();
	}

	// Used to create the database ...
	private void CreateDatabase() {
		// Seeds the table only when mydb.number() reports fewer than one row. Each LogoDetail read
		// through TestAdapter becomes a Logo with an id counting up from 1 in list order, its
		// level and answer, and "NO" in the three remaining fields. For example, three source rows
		// give ids 1, 2 and 3.
		mydb = new MyDatabase(this);
		if (mydb.number() < 1) {

			TestAdapter mDbHelper = new TestAdapter(this);
			// The helper's database is created before it is opened, and the helper is closed once
			// copying ends.
			mDbHelper.createDatabase();
			mDbHelper.open();
			List<LogoDetail> getimage = mDbHelper.getAll();
			int j = 1;
			for (LogoDetail obj : getimage) {
				String answer = obj.getlogoanswer();
				String level = obj.getlogolevel();
				mydb.addLogo(new Logo(j, level, answer, "NO", "NO", "NO"));
				j++;
			}
			List<Logo> img = mydb.getAll();
			for (Logo cn : img) {

			}
			mDbHelper.close();
		}
		// mydb is closed whether or not seeding ran.
		mydb.close();

	}

	private void manageall() {

		// This is called when play button get click...
		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_sound.start();
				Vibrator vibrator = (Vibrator) getBaseContext()
						.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(50);

				Intent i = new Intent(MainActivity.this, LevelActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
			}
		});

		/**
		 * This is called when share button get click...
		 */
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				btn_sound2.start();
				Vibrator vibrator = (Vibrator) getBaseContext()
						.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(50);

				String s = "Hey !! \n This is amazing app.\n"
						+ " Try it,It is very intresting and challenging puzzle game...";
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");

				// The store link built from this app's package name goes in EXTRA_TEXT, while the
				// greeting goes in EXTRA_SUBJECT.
				String link = "https://play.google.com/store/apps/details?id="
						+ getPackageName();
				intent.putExtra(Intent.EXTRA_TEXT, link);

				intent.putExtra(Intent.EXTRA_SUBJECT, s);
				startActivity(Intent.createChooser(intent, "Share")); // show the list of apps to send this message
				overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
			}
		});

		/**
		 * This is called when Rate Me button get click...
		 */

		rating.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_sound2.start();
				Vibrator vibrator = (Vibrator) getBaseContext()
						.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(50);

				String link = "https://play.google.com/store/apps/details?id="
						+ getPackageName();
				Uri uri = Uri.parse(link);
				Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
				// The view is started only if at least one activity resolves the URI; otherwise a
				// toast is shown instead.
				if (getPackageManager().queryIntentActivities(rateAppIntent, 0)
						.size() > 0) {
					startActivity(rateAppIntent);
					overridePendingTransition(R.anim.from_middle,
							R.anim.to_middle);
				} else {
					Toast.makeText(getBaseContext(), "Network Error...",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// This is called when the link text get click...
		linkstring.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// sound resource
				btn_sound.start();
				Vibrator vibrator = (Vibrator) getBaseContext()
						.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(50);

				String link = "http://www.kidsgames.example/";
				Uri uri = Uri.parse(link);
				Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
				// Same resolve-before-start check as the rate button, but without a transition
				// animation.
				if (getPackageManager().queryIntentActivities(webIntent, 0)
						.size() > 0) {
					startActivity(webIntent);
				} else {
					Toast.makeText(getBaseContext(), "Network Error...",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	// Initialize the button
	private void initializeButton() {
		play = findViewById(R.id.play);
		rating = findViewById(R.id.rateme);
		share = findViewById(R.id.share);
	}

	// Load the shared Preferences...
	private void loadSharedPreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		Preferences.setUp(settings, editor);
	}

	// On Back Press method Override ...
	@Override
	public void onBackPressed() {
		// While check_back is false, this finishes the activity and opens Ads_options before the
		// default back handling runs.
		if (!check_back) {
			Intent i = new Intent(this, Ads_options.class);
			finish();
			startActivity(i);
			check = true;
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the volatile flag lets the worker's loop end after its current sleep.
		thread.setFlag(false);
		btn_sound.release();
		btn_sound2.release();
	}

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

	/**
	 * Thread to animate a highlighted run of characters moving along the
	 * link text.
	 * */

	class MyThread extends Thread {
		/**
		 * volatile so the write made from onDestroy on the UI thread is seen by the loop in run.
		 */
		volatile boolean flag = true;

		public MyThread() {
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		@Override
		public void run() {
			super.run();
			while (flag) {
				try {
					// About every 100 ms one step is posted to the UI thread, since the TextView
					// may only be touched there. Only the sleep and the posting are inside this
					// try; the Runnable runs later, outside it.
					Thread.sleep(100);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Building a new SpannableString from the plain text drops the
							// previous tick's span, so only one run is blue at a time.
							Spannable spn = new SpannableString(linkstring
									.getText().toString());
							spn.setSpan(new ForegroundColorSpan(Color.BLUE),
									startPosition, endPosition,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							linkstring.setText(spn);
							startPosition = startPosition + 1;
							endPosition = endPosition + 1;

							// Trace with lengthOfString 10: spans go 0–3, 1–4 … 7–10. Then
							// endPosition 11 is clamped to 10, giving 8–10 and 9–10. Next,
							// startPosition 10 wraps to 0 and endPosition is reset to 3,
							// restarting the cycle.
							endPosition = endPosition
									% (lengthOfString + charGaps);
							startPosition = startPosition % (lengthOfString);
							if (startPosition == 0) {
								endPosition = charGaps;
								startPosition = 0;
							}
							if (endPosition > lengthOfString) {
								endPosition = lengthOfString;
							}

							Log.d("Home", "Start : " + startPosition + " End : "
									+ endPosition);
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

}
