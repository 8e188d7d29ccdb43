/*
 * Shows the logos of the current level as an image grid and opens the game screen for the tapped
 * logo. onCreate takes the level from DataManager.level and reads each logo's answer and name for
 * that level from the database. It decodes each logo image from assets into the static buffer
 * list. The static ImageAdapter draws cell i from buffer index i and marks it solved from
 * Preferences, so buffer, answer and grid positions share one order. A tap passes level, answer,
 * index and count to GameActivity through DataManager.
 */
package galrifen.logoquiz.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import galrifen.logoquiz.service.DataManager;
import galrifen.logoquiz.service.LogoDetail;
import galrifen.logoquiz.service.MyDatabase;
import galrifen.logoquiz.service.Preferences;
import galrifen.logoquiz.service.TestAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LevelGrid extends Activity implements OnItemClickListener {
	GridView gdlogolist;
	MyDatabase mydb;
	Cursor c = null;
	ArrayList answer = new ArrayList();
	ArrayList imagename = new ArrayList();
	/**
	 * Static so the static ImageAdapter can reach the decoded bitmaps. It outlives each activity
	 * instance, which is why onCreate clears it before refilling.
	 */
	static ArrayList buffer = new ArrayList();
	static String level, topic;
	TextView txtlevel;
	Button back, coin;
	MediaPlayer btn_sound, coin_drop;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_grid);
		gdlogolist = findViewById(R.id.gdlogo);

		level = DataManager.level;
		buffer.clear();
		txtlevel = findViewById(R.id.levelno);
		txtlevel.setText("Level is " + DataManager.level);
		
		back = findViewById(R.id.backgrid);
		coin = findViewById(R.id.coingrid);
		coin_drop = MediaPlayer.create(getBaseContext(),R.raw.level_enter);
		btn_sound = MediaPlayer.create(this.getBaseContext(),R.raw.in);
		// Called before the grid is built because ImageAdapter reads solved marks through
		// Preferences.
		loadSharedPreferences();
		
		TestAdapter mDbHelper = new TestAdapter(this);
		mDbHelper.createDatabase();
		mDbHelper.open();
		
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				btn_sound.start();
				onBackPressed();
				overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
			}
		});

		coin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				coin_drop.start();
				Intent i=new Intent(LevelGrid.this, ScoreActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
			}
		});
		
		List<LogoDetail> getimage = mDbHelper.getAllDetail(level);

		// load each logo image from assets, named after its answer
		int j = 0;
		for (LogoDetail obj : getimage) {
			InputStream istr = null;
			answer.add(obj.getlogoanswer());
			imagename.add(obj.getlogoname());

			try {
				// The file name is the answer text plus .png under mlogos. If opening fails, the
				// exception is ignored and an entry is still added below, so buffer keeps one
				// entry per answer and the indices stay aligned.
				istr = getAssets().open("mlogos/" + answer.get(j) + ".png");
			} catch (Exception e) {
			}
			buffer.add(BitmapFactory.decodeStream(istr));
			if (istr != null) {
				try {
					istr.close();
				} catch (IOException e) {
				}
			}
			j++;
		}

		mDbHelper.close();

		// The grid size is the number of answers read, which equals the number of entries added to
		// buffer.
		ImageAdapter img = new ImageAdapter(getApplicationContext(),
				answer.size());
		gdlogolist.setAdapter(img);
		gdlogolist.setOnItemClickListener(this);
		//load AdView
		AdView adView= this.findViewById(R.id.ads_grid);
		 AdRequest adRequest2 = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    adView.loadAd(adRequest2);

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		btn_sound.start();
		Intent i = new Intent(LevelGrid.this, GameActivity.class);

		// GameActivity gets its state through these static fields: the 0-based grid position
		// becomes the question number and the answer count becomes the total.
		DataManager.level = level;
		DataManager.ans = answer.get(position).toString();
		DataManager.question_no = position;
		DataManager.total_q = answer.size();
		startActivity(i);
		LevelGrid.this.finish();
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	/**
	 * Serves a fixed number of cells. getItem and getItemId return placeholders, because cells are
	 * filled from buffer and Preferences by position alone.
	 */
	public static class ImageAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		private int length;

		public ImageAdapter(Context c, int length) {
			context = c;
			mInflater = LayoutInflater.from(c);
			this.length = length;

		}

		public int getCount() {
			return length;
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		class ViewHolder {
			ImageView imageView, imgcorrect;
		}

		public View getView(int position, View v, ViewGroup parent) {
			ViewHolder holder;
			if (v == null) {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.imglayout, null);
				holder.imageView = v.findViewById(R.id.imglogo);
				holder.imgcorrect = v.findViewById(R.id.imgcorrect);
				v.setTag(holder);

			} else {
				holder = (ViewHolder) v.getTag();
			}
			// Solved marks use 1-based question numbers, so grid position 0 checks question 1.
			// A recycled cell comes from another position, so the mark is set both ways.
			if(Preferences.GetLevelProblemCheck(Integer.parseInt(DataManager.level),position+1)==1)
			{
				holder.imgcorrect.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.imgcorrect.setVisibility(View.GONE);
			}

			// Cell i always shows bitmap i, the same index used for the answer passed on click.
			holder.imageView.setImageBitmap((Bitmap) buffer.get(position));
					return v;
		}
	}
	
	private void loadSharedPreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		Preferences.setUp(settings, editor);

	}
	
	@Override
	public void onBackPressed() {
		Intent i=new Intent(LevelGrid.this, LevelActivity.class);
		startActivity(i);
		// Back goes to the level list by starting it explicitly, then kills the current process.
		android.os.Process.killProcess(android.os.Process.myPid());
		LevelGrid.this.finish();
		overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases both players created in onCreate.
		btn_sound.release();
		coin_drop.release();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Analytics start and stop are paired with the activity's visible lifetime.
		EasyTracker.getInstance(this).activityStart(this);
		}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		}
	
}
