/*
 * Opens a writable database through an SQLiteOpenHelper and wraps it in an SQLiteConnection. It
 * returns null for a null helper, or when opening throws SQLException, which is printed and
 * logged.
 */
package moon.android.sqlite;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import moon.android.MoonAssert;
import moon.android.util.logging.Logger;

public class SQLiteManager {
	private static final String LOG_TAG = "SQLiteManager";

	public static SQLiteConnection getConnection(SQLiteOpenHelper helper) {
		SQLiteConnection conn = null;
		if (helper != null) {
			try {
				// getWritableDatabase may create or upgrade the database through the helper's
				// callbacks before returning it.
				SQLiteDatabase db = helper.getWritableDatabase();
				MoonAssert.assertTrue(db != null, "database is null after getWritableDatabase()");
				conn = new SQLiteConnection(db);
			} catch (SQLException e) {
				e.printStackTrace();
				Logger.warn(LOG_TAG,"SQLException:" + e.toString() + ", at SQLiteManager#getConnection!");
			}
		}
		return conn;
	}
}
