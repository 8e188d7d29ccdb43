/*
 * Score screen: it hands the default preferences to Preferences, shows the value of
 * Preferences.getTotalPoints under a heading, and offers a close button that plays a sound and
 * finishes. Start and stop are reported to the analytics tracker.
 */
package galrifen.logoquiz.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import galrifen.logoquiz.service.Preferences;

public class ScoreActivity extends Activity {
	ImageButton btn;
	TextView score_detail;

	/* Coin activity variables */
	private MediaPlayer btn_sound;
	private GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.score_activity);
		// Runs before getTotalPoints is read, so Preferences has been given this activity's
		// settings first.
		loadSharedPreferences();
		score_detail = findViewById(R.id.score_coin_detail);
		score_detail.setText("Total Point is\n" + Preferences.getTotalPoints());
		btn_sound = MediaPlayer.create(getBaseContext(), R.raw.in);

		btn = findViewById(R.id.close_coin);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_sound.start();
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the sound player created in onCreate.
		btn_sound.release();
	}

//start of code for google analytics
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

//end of code for google analytics
	private void loadSharedPreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		Preferences.setUp(settings, editor);
	}

}
