/*
 * Shows a grid of promoted apps built from four parallel arrays indexed by position. Names gives
 * each cell's title and the cell count, ImageNames the icon loaded from the promotion asset
 * folder, web_links the page opened on tap, and play_link a package name per entry. The adapter
 * and the click listener both use the raw position into these arrays, so all four must keep the
 * same order and at least Names' length; each holds 24 entries. Back is ignored, so the screen
 * closes only through its close button.
 */
package galrifen.logoquiz.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Promotion extends Activity {
	ImageButton btn;
	/**
	 * One package name per entry, aligned by index with Names and the other arrays.
	 */
	String[] play_link = { "galrifen.bookreadingapp",
			"galrifen.Nurseryrhymesvideovol1", "galrifen.Nurseryrhymesvideovol2",
			"galrifen.nurseryrhymesImagesVol1", "galrifen.spanishrhymesapp",
			"galrifen.rhymesapp5vol1", "galrifen.rhymesapp5vol2",
			"galrifen.Spanishnurseryrhymesvideovol1", "galrifen.mathquiz",
			"galrifen.mathquizflashcard", "galrifen.bookreadingapp",
			"galrifen.kidsapp", "galrifen.nurseryrhymesImagesVol2",
			"galrifen.dots", "galrifen.loops", "galrifen.mathtrainer",
			"galrifen.wordSearch", "galrifen.colortapbraingame",
			"galrifen.flagmapquiz", "galrifen.triviaquiz",
			"galrifen.spellingbee", "galrifen.wordpuzzle",
			"funapp.fourpicsoneword2" , "funapp.fourpicsoneword" };

	/**
	 * Display titles; the length of this array alone sets getCount.
	 */
	String[] Names = { "ENGLISH READING COMPHREHENSION",
			"Nursery Rhymes free", "Top Nursery Rhymes", "Top Nursery",
			"Best Nursery Rhymes", "20 TOP NURSERY RHYMES",
			"Nursery Rhymes sing and learn", "Top Nursery Rhymes - Spanish",
			"Math Worksheet", "Math Flashcard", "Book Reading", "Kids Flashcard",
			"Nursery Rhymes", "Dots", "Loops and connect",
			"Math Brain Trainer", "Word Search", "color", "Logo Quiz - Flag and Maps",
			"Trivia Quiz", "Spelling Bee", "Word Puzzle", "Guess the Word" , "4 pics 1 Word" };

	/**
	 * Opened when the cell at the same index is tapped; the entries are already percent-encoded
	 * for Uri.parse.
	 */
	String[] web_links = {
			"http://www.kidsgames.example/english/reading%20comphrehension.html",
			"http://www.kidsgames.example/english/nursery_rhymes_free.html",
			"http://www.kidsgames.example/english/Top%20_Nursery%20_Rhyme_%20songs.html",
			"http://www.kidsgames.example/english/best_nursery_rhymes.html",
			"http://www.kidsgames.example/english/Best_%20Nursery__%20Rhymes%20_Spanish.html",
			"http://www.kidsgames.example/english/20%20_Top_%20Nursery_%20rhymes_%20free.html",
			"http://www.kidsgames.example/english/nursery_sing_learn.html",
			"http://www.kidsgames.example/english/top_Spanish.html",
			"http://www.kidsgames.example/english/Math_%20Worksheet.html",
			"http://www.kidsgames.example/english/Math_%20Flashcard_%20Free.html",
			"http://www.kidsgames.example/english/reading%20comphrehension.html",
			"http://www.kidsgames.example/english/kids_flashcards.html",
			"http://www.kidsgames.example/english/Nursery%20_Rhymes.html",
			"http://www.kidsgames.example/english/dots.html",
			"http://www.kidsgames.example/english/Flow%20_and%20_Loops.html",
			"http://www.kidsgames.example/english/MathBrain_Trainer.html",
			"http://www.kidsgames.example/english/Word_%20search.html",
			"http://www.kidsgames.example/english/colors.html",
			"http://www.kidsgames.example/english/Flag_%20Quiz_%20and%20_Map%20_Logo_%20Quiz.html",
			"http://www.kidsgames.example/english/Trivia_%20Quiz.html",
			"http://www.kidsgames.example/english/Spelling_%20bee_%20free.html",
			"http://www.kidsgames.example/english/Word%20_Puzzle_%20free.html",
			"http://www.kidsgames.example/english/guess%20_the_word.html" ,
			"http://www.kidsgames.example/english/4_pics_1_word.html" };

	private MediaPlayer btn_sound;
	/**
	 * Asset file names under promotion/, aligned by index with Names; some entries share a file.
	 */
	String[] ImageNames = { "reading.png", "Nursery_Rhymes1.png",
			"nursery_rhymes.png", "Nursery_Rhymes .png",
			"new_nursery_rhymes.png", "top_20_nursery.png", "icon.jpg",
			"nursery_rhymes_free.png", "math_practice.png", "math.png",
			"brain.png", "kids.png", "new_nursery_rhymes.png", "dots_flow.png",
			"flow.png", "brain_trainer.png", "word_search.png", "color.png",
			"flag.png", "trivia.png", "spelling_bee.png", "word_puzzle.png" , "four_one.jpg" , "four_one.jpg" };
	private GridView gridView;
	private ArrayList<String> link_array = new ArrayList<String>();
	private ArrayList<String> name_array = new ArrayList<String>();
	private ArrayList<String> web_linkarray = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.promotion_activity);

		// These are fixed-size list views over the arrays. The local web_linkarray shadows the
		// field of the same name and is the one the item listener reads.
		List<String> play_linkarray = Arrays.asList(play_link);
		List<String> name_linkarray = Arrays.asList(Names);
		List<String> web_linkarray = Arrays.asList(web_links);

		TextView txt = findViewById(R.id.prommtitle);

		btn_sound = MediaPlayer.create(getBaseContext(), R.raw.buttontap);

		btn = findViewById(R.id.close_about);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_sound.start();
				finish();
			}
		});

		gridView = findViewById(R.id.gridView);
		// ImageAdapter reads the outer arrays directly, so it is given only a context.
		final ImageAdapter ia = new ImageAdapter(this);
		ia.notifyDataSetChanged();
		gridView.setAdapter(ia);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				// position maps straight into web_links; for example, position 13 opens the
				// dots.html page.
				String link = web_linkarray.get(position);
				Uri uri = Uri.parse(link);
				Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(webIntent);
			}

		});

	}

	public class ImageAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private Context mContext;

		public ImageAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
			mContext = c;

		}

		@Override
		public int getCount() {
			return Names.length;
		}

		@Override
		public Object getItem(int position) {
			// No item objects are exposed; the click listener works from position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// A cell is inflated only when no recycled view is offered. The ViewHolder stored as
			// the tag saves the three findViewById lookups when a view is reused.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.imglayout2, null);
				holder = new ViewHolder();
				holder.title = convertView.findViewById(R.id.title);
				holder.imglogo = convertView
						.findViewById(R.id.imglogo);
				holder.imgcorrect = convertView
						.findViewById(R.id.imgcorrect);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The title is shown upper-cased, while the tag keeps the name as written.
			holder.title.setText(Names[position].toUpperCase());
			holder.title.setTag(Names[position]); // set the app name as the tag of the title
			holder.imgcorrect.setAdjustViewBounds(true);
			holder.imgcorrect.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.imgcorrect.setPadding(1, 1, 1, 1);

			holder.imglogo.setAdjustViewBounds(true);
			holder.imglogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.imglogo.setPadding(8, 8, 8, 8);
			InputStream ims;
			try {
				// The stream is decoded into a Drawable and then closed. If opening fails, the
				// exception is swallowed and the ImageView keeps its current drawable, which on a
				// reused cell is an earlier item's icon.
				ims = getAssets().open("promotion/" + ImageNames[position]);
				Drawable d = Drawable.createFromStream(ims, "image");
				holder.imglogo.setImageDrawable(d);
				ims.close();
			} catch (IOException e) {
			}
			return convertView;
		}

		class ViewHolder {
			TextView title;
			ImageView imglogo;
			ImageView imgcorrect;
		}
	}

	/**
	 * Empty body, so the back key does nothing here.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Scans every installed application in turn. Returns true on the first exact package-name
	 * match, and false if none matches or the list is empty.
	 */
	public boolean isPackageExisted(String targetPackage) {
		boolean isPackageExisted = false;
		PackageManager pm = getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(targetPackage)) {
				isPackageExisted = true;
				break;
			}
		}
		return isPackageExisted;
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the tap sound created in onCreate.
		btn_sound.release();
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

}
