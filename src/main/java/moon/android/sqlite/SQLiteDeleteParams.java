/*
 * Holds the table, WHERE clause and bound arguments for a delete. newInstance returns null when
 * any part is empty or missing, and SQLiteConnection.delete answers a null argument with -1.
 */
package moon.android.sqlite;

import android.text.TextUtils;

import java.util.Locale;

public class SQLiteDeleteParams {
	public String table = null;
	public String whereClause = null;
	public String[] whereArgs = null;

	public static SQLiteDeleteParams newInstance(String table,
			String whereClause, String[] whereArgs) {
		if (TextUtils.isEmpty(table) || TextUtils.isEmpty(whereClause)
				|| whereArgs == null)
			return null;
		return new SQLiteDeleteParams(table, whereClause, whereArgs);
	}

	private SQLiteDeleteParams(String table, String whereClause,
			String[] whereArgs) {
		this.table = table;
		this.whereClause = whereClause;
		this.whereArgs = whereArgs;
	}

	@Override
	public String toString() {
		String str = "DELETE FROM " + table + " WHERE ";
		// Escapes literal % and then turns each ? placeholder into %s so the arguments print in
		// place, e.g. "id = ?" with {"7"} gives "DELETE FROM t WHERE id = 7".
		String formatStr = whereClause.replace("%", "%%").replace("?", "%s");
		return str + String.format(Locale.getDefault(), formatStr, (Object[]) whereArgs);
	}
}
