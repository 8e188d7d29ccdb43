/*
 * Shows the list of quiz levels with each level's solved count, completion percentage and score,
 * and opens a chosen level only if the previous level is far enough along. onCreate sets up
 * Preferences, then reads the level count and per-level question totals from the database through
 * TestAdapter, and solved marks and points from Preferences. It stores them as strings in parallel
 * arrays indexed by level number. Those arrays become RowData rows drawn by CustomAdapter. A click
 * writes the chosen level to DataManager.level and starts LevelGrid, which reads it.
 */
package galrifen.logoquiz.activities;

import android.app.ListActivity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import galrifen.logoquiz.service.DataManager;
import galrifen.logoquiz.service.Logo;
import galrifen.logoquiz.service.Preferences;
import galrifen.logoquiz.service.TestAdapter;

import java.util.List;
import java.util.Vector;

public class LevelActivity extends ListActivity {

	/**
	 * Parallel arrays keyed by level number starting at 1; index 0 is never filled.
	 */
	private String Levels[] = new String[50000];
	private String LevelsMaxQuestion[] = new String[50000];
	private String LevelQuestionComplete[] = new String[50000];
	private String Score[] = new String[50000];
	Logo[] logoarray = new Logo[5000];
	private LayoutInflater mInflater;
	private Vector<RowData> data;
	RowData rd;
	int maxlevel;
	Button back, coin;
	MediaPlayer btn_sound, coin_drop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_activity);
		mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Must run before the loop below, because Preferences reads solved marks and points
		// through the settings handed to it here.
		loadSharedPreferences();
		back = findViewById(R.id.back_levelactivity);
		coin = findViewById(R.id.coin_levelactivity);
		btn_sound = MediaPlayer.create(this.getBaseContext(),R.raw.in);
		coin_drop = MediaPlayer.create(this.getBaseContext(),R.raw.level_enter);
		TestAdapter mDbHelper = new TestAdapter(this);
		// The database is created if needed and opened before any query, and closed only after all
		// rows are built.
		mDbHelper.createDatabase();
		mDbHelper.open();
		maxlevel = mDbHelper.getTotalLevel();

		for (int i = 1; i <= maxlevel; i++) {
			int count = 0;
			Levels[i] = i + "";
			LevelsMaxQuestion[i] = mDbHelper.getTotalQuestion(i + "") + "";
			// Counts how many question numbers, from 0 up to and including the level's total, have
			// a solved mark of 1 in Preferences; that count becomes the level's completed figure.
			for (int k = 0; k <= mDbHelper.getTotalQuestion(i + ""); k++) {
				if (1 == (Preferences.GetLevelProblemCheck(i, k))) {
					count = count + 1;
				}
			}
			LevelQuestionComplete[i] = count + "";
			Score[i] = Preferences.getTotalPointsLevel(i) + "";
		}

		data = new Vector<RowData>();

		for (int j = 1; j <= maxlevel; j++) {
			try {
				// Each RowData takes the same level's entries from all four arrays, so list
				// position p holds level p+1.
				rd = new RowData(j, Levels[j], LevelsMaxQuestion[j],
						LevelQuestionComplete[j], Score[j]);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			data.add(rd);
		}

		CustomAdapter adapter = new CustomAdapter(this, R.layout.level_layout,
				R.id.levelname, data);
		setListAdapter(adapter);
		getListView().setTextFilterEnabled(true);
		mDbHelper.close();
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((Vibrator)getBaseContext().getSystemService(Service.VIBRATOR_SERVICE)).vibrate(50);
				btn_sound.start();
				onBackPressed();
				overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
			}
		});
		
		coin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((Vibrator)getBaseContext().getSystemService(Service.VIBRATOR_SERVICE)).vibrate(50);
				coin_drop.start();
				Intent i = new Intent(LevelActivity.this, ScoreActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
			}
		});
		
		//load AdView
		AdView adView= this.findViewById(R.id.adView2);
		 AdRequest adRequest2 = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    adView.loadAd(adRequest2);
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		btn_sound.start();
		// Position 0 is level 1, so the level string is position+1. It is set before LevelGrid
		// starts because LevelGrid reads it in onCreate.
		DataManager.level = position + 1 + "";

		// levels after the first need 60% of the previous level's logos solved
		if (position > 0) {
			// The arrays are indexed by level number and position is one less than the clicked
			// level, so index position is the previous level. Example: clicking level 3 (position
			// 2) with level 2 at 6 of 10 solved gives 600/10 = 60, which opens the level; 5 of 10
			// gives 50 and shows the toast instead. Integer division rounds down, so 59.9% counts
			// as 59.
			int qcomp = Integer.parseInt(LevelQuestionComplete[position]);
			int qtotal = Integer.parseInt(LevelsMaxQuestion[position]);
			int percentage = (qcomp * 100) / qtotal;
			if (percentage >= 60) {
				Intent i = new Intent(LevelActivity.this, LevelGrid.class);
				startActivity(i);
				LevelActivity.this.finish();
				overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
			} else {
				// Instead of opening the level, shows a custom toast built from the toastpopup
				// layout with the previous-level image.
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.toastpopup,
						findViewById(R.id.custom_toast_layout_id));

				ImageView image = layout.findViewById(R.id.image);
				image.setImageResource(R.drawable.previous_level);
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
			}

		} else {
			// Level 1 has no previous level to check, so it always opens.
			Intent i = new Intent(LevelActivity.this, LevelGrid.class);
			startActivity(i);
			LevelActivity.this.finish();
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		}

	}

	private void loadSharedPreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		// Hands the default shared preferences and an editor to Preferences so its static reads
		// and writes can use them.
		Preferences.setUp(settings, editor);

	}

	/**
	 * One list row: level number, title, total questions, solved count and score, all but the id
	 * kept as the strings built in onCreate.
	 */
	private class RowData {
		protected int mId;
		protected String mTitle, score;
		protected String levelq, levelcomp;

		RowData(int id, String title, String levelquestion,
				String levelquestioncomplete, String score) {
			mId = id;
			mTitle = title;
			this.levelq = levelquestion;
			this.levelcomp = levelquestioncomplete;
			this.score = score;
		}

		@Override
		public String toString() {
			return mId + " " + mTitle + " " + levelq + " " + levelcomp + " "
					+ score;
		}
	}

	private class CustomAdapter extends ArrayAdapter<RowData> {
		public CustomAdapter(Context context, int resource,
				int textViewResourceId, List<RowData> objects) {
			super(context, resource, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			RowData rowData = getItem(position);
			// A new row is inflated and gets a ViewHolder. A recycled row keeps the holder from
			// its tag, and every field is set again below so nothing from its previous level
			// remains.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.level_layout, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			holder = (ViewHolder) convertView.getTag();
			TextView title = holder.gettitle();
			title.setText("Level " + rowData.mTitle);
			TextView logocount = holder.getLogoCount();
			// Percentage is solved times 100 over total in integer arithmetic; for example, 3 of 8
			// gives 300/8 = 37. It is used for both the text and the progress bar out of 100.
			int qcomp = Integer.parseInt(rowData.levelcomp) * 100;
			int qtotal = Integer.parseInt(rowData.levelq);
			int percentage = qcomp / qtotal;
			logocount.setText(percentage + "%");
			TextView logocomplete = holder.getLogoComplete();
			logocomplete.setText("Logos" + "\n" + rowData.levelcomp + "/"
					+ rowData.levelq);
			TextView logoscore = holder.getLogoScore();
			String s = rowData.score;
			if(s==null)
			{
				s="0";
			}
			logoscore.setText("Score" + "\n"+s);
			ProgressBar progressbar = holder.getProgress();
			progressbar.setMax(100);
			progressbar.setProgress(percentage);
			
			LinearLayout level= holder.getLevel();
			
			// Alternates backgrounds by level number: even levels get the red one, odd levels the
			// blue one.
			if(Integer.parseInt(rowData.mTitle) % 2 == 0)
			{
				level.setBackgroundResource(R.drawable.level_red);
			}
			else
			{
				level.setBackgroundResource(R.drawable.level_blue);
			}
			
			return convertView;
		}

		/**
		 * Looks up each child view on first request and caches it, so repeated getView calls on
		 * the same row skip findViewById.
		 */
		private class ViewHolder {

			private TextView title = null;
			private TextView logocount = null;
			private TextView logocomplete = null;
			private TextView logoscore = null;
			private TextView logolock = null;
			private LinearLayout logodetail = null;
			private LinearLayout level = null;
			private ProgressBar progressbar = null;

			private View mRow;

			public ViewHolder(View row) {
				mRow = row;
			}

			public TextView gettitle() {
				if (null == title) {
					title = mRow.findViewById(R.id.levelname);
				}
				return title;
			}

			public TextView getLogoCount() {
				if (null == logocount) {
					logocount = mRow.findViewById(R.id.logo_count);
				}
				return logocount;

			}

			public TextView getLogoScore() {
				if (null == logoscore) {
					logoscore = mRow.findViewById(R.id.score);
				}
				return logoscore;

			}

			public TextView getLogoComplete() {
				if (null == logocomplete) {
					logocomplete = mRow
							.findViewById(R.id.logocomplete);
				}
				return logocomplete;

			}

			public TextView getLogoLock() {
				if (null == logolock) {
					logoscore = mRow
							.findViewById(R.id.logocomplete);
				}
				return logoscore;

			}

			public LinearLayout getLogoDetailLayout() {
				if (null == logodetail) {
					logodetail = mRow.findViewById(R.id.level_detail);
				}
				return logodetail;

			}
			public LinearLayout getLevel() {
				if (null == level) {
					level = mRow.findViewById(R.id.level);
				}
				return level;

			}
			public ProgressBar getProgress() {
				if (null == progressbar) {
					progressbar = mRow
							.findViewById(R.id.progress);
				}
				return progressbar;
			}
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Analytics tracking starts and stops in step with the activity becoming visible and
		// hidden.
		EasyTracker.getInstance(this).activityStart(this);
		}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the two players created in onCreate; they cannot be played after this.
		btn_sound.release();
		coin_drop.release();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applies the slide animation after the default back handling finishes the activity.
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

}
