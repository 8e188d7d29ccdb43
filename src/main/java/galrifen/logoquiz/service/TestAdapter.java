/*
 * Reads the bundled logos table through DataBaseHelper for levels and logo entries. Callers
 * construct it, call createDatabase, then open, and only then run queries, because mDb is assigned
 * in open and every query uses it. close releases the helper when done.
 */
package galrifen.logoquiz.service;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TestAdapter {
	protected static final String TAG = "DataAdapter";

	private final Context mContext;
	private SQLiteDatabase mDb;
	/**
	 * The helper is built once in the constructor and reused by createDatabase, open and close.
	 */
	private DataBaseHelper mDbHelper;

	public TestAdapter(Context context) {
		this.mContext = context;
		mDbHelper = new DataBaseHelper(mContext);
	}

	public TestAdapter createDatabase() throws SQLException {
		try {
			mDbHelper.createDataBase();
		} catch (IOException mIOException) {
			Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
			// The IOException becomes an Error, which a catch of Exception does not intercept, so
			// a failed creation stops the caller unless it catches Error.
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	public TestAdapter open() throws SQLException {
		try {
			mDbHelper.openDataBase();
			mDbHelper.close();
			// mDb is set only here; calling a query method before open dereferences a null
			// database.
			mDb = mDbHelper.getReadableDatabase();
		} catch (SQLException mSQLException) {
			Log.e(TAG, "open >>" + mSQLException.toString());
			// The exception is logged and rethrown unchanged so callers still see the failure.
			throw mSQLException;
		}
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	public int getTotalQuestion(String level) {
		String selectQuery = "SELECT * FROM logos WHERE level = ?";
		Cursor cursor = mDb.rawQuery(selectQuery, new String[] { level });
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	public int getTotalLevel() {
		// Counts distinct level values, so rows with levels 1, 1 and 2 give 2.
		String selectQuery = "select DISTINCT level FROM logos";
		Cursor cursor = mDb.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	public List<LogoDetail> getAllDetail(String level) {

		List<LogoDetail> logolist = new ArrayList<LogoDetail>();
		String selectQuery = "SELECT * FROM logos WHERE level = ?";
		Cursor cursor = mDb.rawQuery(selectQuery, new String[] { level });
		if (cursor.moveToFirst()) {
			do {
				LogoDetail grp = new LogoDetail();
				// Columns are found by name, so their order in logos does not matter; the level
				// comes from the argument rather than the row.
				grp.setlogoanswer(cursor.getString(cursor
						.getColumnIndex("answer")));
				grp.setlogoname(cursor.getString(cursor
						.getColumnIndex("image_name")));
				grp.setlogolevel(level);
				logolist.add(grp);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return logolist;
	}

	public List<LogoDetail> getAll() {

		List<LogoDetail> logolist = new ArrayList<LogoDetail>();
		String selectQuery = "SELECT * FROM logos ";
		Cursor cursor = mDb.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				LogoDetail grp = new LogoDetail();
				// Unlike getAllDetail, the level is read from each row because no filter is
				// applied.
				grp.setlogolevel(cursor.getString(cursor
						.getColumnIndex("level")));
				grp.setlogoanswer(cursor.getString(cursor
						.getColumnIndex("answer")));
				grp.setlogoname(cursor.getString(cursor
						.getColumnIndex("image_name")));
				logolist.add(grp);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return logolist;
	}
}
