/*
 * Creates and queries a single SQLite table of logo rows in the database "logo", each with an
 * auto-assigned id, a level, an answer, a flag and two hints. Reads build Logo objects by column
 * position, so every reader depends on the column order fixed in onCreate. Writes insert a whole
 * row or change only the flag, matched by answer. Counting helpers report either all rows or the
 * rows of a level still flagged "NO". Reads also go through getWritableDatabase, and only addLogo
 * closes the connection afterwards.
 */
package galrifen.logoquiz.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDatabase extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "logo";

	// Table name
	private static final String TABLE_LOGOS = "logoquiz_db";

	// Table column names
	private static final String KEY_LEVEL = "level";
	private static final String KEY_ANSWER = "answer";
	private static final String KEY_FLAG = "flag";
	private static final String KEY_ID = "id";
	private static final String KEY_HINT1 = "hint1";
	private static final String KEY_HINT2 = "hint2";

	public MyDatabase(Context context) {
		// Passes a null cursor factory so the default is used; onUpgrade runs only once
		// DATABASE_VERSION is raised above the stored version, and then it drops and recreates the
		// table, discarding every row.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order here (id, level, answer, flag, hint1, hint2) is what getAll,
		// getbyanswer and getbylevel read as indexes 0 to 5, so reordering or inserting columns
		// shifts every mapping.
		String CREATE_LOGOS_TABLE = "CREATE TABLE " + TABLE_LOGOS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_LEVEL
				+ " TEXT, " + KEY_ANSWER + " TEXT, " + KEY_FLAG + " TEXT , "
				+ KEY_HINT1 + " TEXT , " + KEY_HINT2 + " TEXT )";

		db.execSQL(CREATE_LOGOS_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGOS);

		// Create tables again
		onCreate(db);
	}

	// Getting all row ids
	public List<String> getAllno() {
		// The integer ids come back as strings through getString(0), and an empty table gives an
		// empty list because moveToFirst fails before the loop.
		List<String> idlist = new ArrayList<String>();
		String selectQuery = "SELECT id FROM logoquiz_db";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
	
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				idlist.add(cursor.getString(0));

			} while (cursor.moveToNext());
		}
		cursor.close();
	
		// return list
		return idlist;
	}
	
	
	// Adding new row
	public void addLogo(Logo item) {

		// The id is not put into the values, so SQLite assigns the next AUTOINCREMENT value on
		// insert.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_LEVEL, item.getLevel());
		values.put(KEY_HINT1, item.getHint1());
		values.put(KEY_HINT2, item.getHint2());
		values.put(KEY_ANSWER, item.getAnswer());
		values.put(KEY_FLAG, item.getFlag());

		// Inserting Row
		db.insert(TABLE_LOGOS, null, values);
		// This is the only method that closes the database after use; the read and update methods
		// leave it open.
		db.close(); // Closing database connection
	}//addLogo

	
	// Getting All
	public List<Logo> getAll() {
		List<Logo> logolist = new ArrayList<Logo>();
		// Select All Query
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT * FROm logoquiz_db";

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Logo qt = new Logo();
				// Column 0 is the integer id read as a string and parsed back; the remaining
				// setters rely on the positional order defined in onCreate.
				qt.setId(Integer.parseInt(cursor.getString(0)));
				qt.setLevel(cursor.getString(1));
				qt.setAnswer(cursor.getString(2));
				qt.setFlag(cursor.getString(3));
				qt.setHint1(cursor.getString(4));
				qt.setHint2(cursor.getString(5));
				logolist.add(qt);
			} while (cursor.moveToNext());
		}
		cursor.close();
	

		// return list
		return logolist;
	}

	// Getting all rows with the given answer
	public List<Logo> getbyanswer(String answer) {
		List<Logo> logolist = new ArrayList<Logo>();
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT * FROm logoquiz_db WHERE answer= ?";

		// The answer is bound as a parameter, so quotes in it need no escaping; an exact,
		// case-sensitive match under SQLite's default collation decides which rows return.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { answer });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Logo qt = new Logo();
				qt.setId(Integer.parseInt(cursor.getString(0)));
				qt.setLevel(cursor.getString(1));
				qt.setAnswer(cursor.getString(2));
				qt.setFlag(cursor.getString(3));
				qt.setHint1(cursor.getString(4));
				qt.setHint2(cursor.getString(5));
				logolist.add(qt);
			} while (cursor.moveToNext());
		}
		cursor.close();
	

		// return list
		return logolist;
	}
	
	/**
	 * Same mapping as getbyanswer, but filtered on the level column; a level with no rows gives an
	 * empty list.
	 */
	public List<Logo> getbylevel(String level) {
		List<Logo> logolist = new ArrayList<Logo>();
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT * FROm logoquiz_db WHERE level= ?";

		Cursor cursor = db.rawQuery(selectQuery, new String[] { level });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Logo qt = new Logo();
				qt.setId(Integer.parseInt(cursor.getString(0)));
				qt.setLevel(cursor.getString(1));
				qt.setAnswer(cursor.getString(2));
				qt.setFlag(cursor.getString(3));
				qt.setHint1(cursor.getString(4));
				qt.setHint2(cursor.getString(5));
				logolist.add(qt);
			} while (cursor.moveToNext());
		}
		cursor.close();
	
		// return list
		return logolist;
	}
	
	
	/**
	 * Rows are matched by answer rather than by id, so every row sharing that answer gets the new
	 * flag, and an answer with no match changes nothing.
	 */
	public void updateFlag(Logo logo) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_FLAG, logo.getFlag());

		// updating row
		db.update(TABLE_LOGOS, values, KEY_ANSWER + " = ?",
				new String[] { logo.getAnswer() });

		System.out.println("flag updated...");
	}
	
	/**
	 * Counts rows by loading every column of the whole table into a cursor and reading its size.
	 */
	public int number(){
		SQLiteDatabase db=this.getWritableDatabase();
		String selectQuery="SELECT * FROM logoquiz_db";
		Cursor cursor=db.rawQuery(selectQuery,null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	/**
	 * Counts rows of the level whose flag is exactly "NO"; for a level with 10 rows of which 3
	 * carry another flag or null, the result is 7.
	 */
	public int QuestionLeft(String level) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT * FROM logoquiz_db WHERE flag =? And level =?";

		Cursor cursor = db.rawQuery(selectQuery, new String[] {
				"NO", level });
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	

}
