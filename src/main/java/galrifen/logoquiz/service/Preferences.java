/*
 * Static wrapper around one SharedPreferences file that stores player name, event name, points,
 * the current-game check and the game option, plus per-level and per-question progress flags.
 * setUp must run before any other method, because every getter reads the static settings and every
 * setter writes through the static editor, and both start as null. Each setter commits at once, so
 * a value is on disk before the call returns. Per-question keys are built by joining a prefix with
 * the level and question numbers.
 */
package galrifen.logoquiz.service;

import android.content.SharedPreferences;

public class Preferences {

    /**
     * Shared across all callers; replaced on each setUp call.
     */
    private static SharedPreferences   settings = null;
	private static SharedPreferences.Editor editor   = null;
	
	public static final String PLAYER_NAME = "player_name";
	public static final String EVENT_NAME = "event_name";
	public static final String PLAYER_NAME_SAVE = "player_name_save";
	public static final String PLAYER_WORDS = "player_words";
	public static final String PLAYER_TIME = "player_time";
	public static final String GAME_OPTION = "game_option";
	public static final String PREFS_NAME = "options";
	public static final String CHECK_CURRENTGAME = "check_current_game";
	public static final String PLAYER_DIFFICULTY = "player_difficulty";
	public static final String PLAYER_POINT = "player_point";
	public static final String TOTAL_POINT = "total_point";
	
	
	public static void setUp(SharedPreferences set, SharedPreferences.Editor ed)
	{
		settings = set;
		editor   = ed;
	}
	
	public static void setPlayerPoint(String s)
	{
		editor.putString(PLAYER_POINT, s);
		// commit writes synchronously and returns a success flag, which these setters ignore.
		editor.commit();
	}
	
	public static String GetPlayerPoint()
	{
		// The point is stored as a string, defaulting to "0" when nothing is saved yet.
		return settings.getString(PLAYER_POINT, "0");
	}
	
	public static void setPlayerName(String s)
	{
		editor.putString(PLAYER_NAME_SAVE, s);
		editor.commit();
	}
	
	public static String GetPlayerNameSave()
	{
		return settings.getString(PLAYER_NAME_SAVE, "");
	}
	
	public static void setEVENTName(String s)
	{
		editor.putString(EVENT_NAME, s);
		editor.commit();
	}
	
	public static String GetEVENT()
	{
		return settings.getString(EVENT_NAME, "");
	}
	
	public static void setCheck(boolean s)
	{
		editor.putBoolean(CHECK_CURRENTGAME, s);
		editor.commit();
	}
	
	public static boolean GetCheck()
	{
		return settings.getBoolean(CHECK_CURRENTGAME, false);
	}
	public static void setOption(String s)
	{
		editor.putString(GAME_OPTION, s);
		editor.commit();
	}
	
	public static String GetOption()
	{
		return settings.getString(GAME_OPTION, "");
	}
	public static void SetLevelProblemCheck(int level, int no)
	{
		// The key joins the prefix and both numbers directly, for example level 2 and question 5
		// give "q25"; the flag is only ever set to 1, and the getter returns 0 until then.
		editor.putInt("q" + level + no, 1);
		editor.commit();
			
	}
	
	public static int GetLevelProblemCheck(int level, int no) 
	{
		return settings.getInt("q" + level + no, 0);
	}
	
	
	public static void SetHint1(int level, int no)
	{
		// Hint usage is recorded the same way under "hint1" keys, so level 3 question 4 becomes
		// "hint134".
		editor.putInt("hint1" + level + no, 1);
		editor.commit();
	}
	
	public static int GetHint1Check(int level, int no)
	{
		return settings.getInt("hint1" + level + no, 0);
	}

	
	public static void SetHint2(int level, int no)
	{
		editor.putInt("hint2" + level + no, 1);
		editor.commit();
	}
	
	public static int GetHint2Check(int level, int no)
	{
		return settings.getInt("hint2" + level + no, 0);
	}

	public static void updateTotalPointsLevel(int level)
	{
		// Reads the stored count for the level, defaulting to 0, and writes it back increased by
		// one.
		editor.putInt("point" + level, settings.getInt("point" + level, 0) + 1);
		editor.commit();
	}

	public static int getTotalPointsLevel(int level)
	{
		return settings.getInt("point" + level, 0);
	}
	
	public static void updateTotalPoints(int points)
	{
		// Adds to the current total, so with nothing saved yet the default 100 plus 20 stores 120;
		// a negative argument lowers the total.
		editor.putInt("points", getTotalPoints() + points);
		editor.commit();
	}
	public static int getTotalPoints()
	{
		// A player with no saved total starts with 100 points.
		return settings.getInt("points", 100);
	}

	public static void setLevelComplete(int level)
	{
		// Marks the level complete with 1; the getter returns 0 for levels never marked.
		editor.putInt("complete" + level, 1);
		editor.commit();
			
	}
	
	public static int getLevelComplete(int level)
	{
		return settings.getInt("complete" + level, 0);
	}

	
	
	
}
