/*
 * Holds the table, new values, WHERE clause and bound arguments for an update. newInstance returns
 * null unless all four are present and non-empty, so an update without a WHERE clause cannot be
 * built through it.
 */
package moon.android.sqlite;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.Locale;

public class SQLiteUpdateParams {
	public String table = null;
	public ContentValues values = null;
	public String whereClause = null;
	public String[] whereArgs = null;

	public static SQLiteUpdateParams newInstance(String table,
			ContentValues values, String where, String[] args) {
		if (TextUtils.isEmpty(table) || values == null
				|| TextUtils.isEmpty(where) || args == null)
			return null;
		return new SQLiteUpdateParams(table, values, where, args);
	}

	private SQLiteUpdateParams(String table, ContentValues values,
			String whereClause, String[] whereArgs) {
		this.table = table;
		this.values = values;
		this.whereClause = whereClause;
		this.whereArgs = whereArgs;
	}

	@Override
	public String toString() {
		String str = "update table " + this.table + " value(";
		str += values.toString();
		str += ") where ";
		// Uses the same placeholder substitution as the delete form: "id = ?" with {"3"} prints as
		// "where id = 3".
		String formatStr = whereClause.replace("%", "%%").replace("?", "%s");
		return str + String.format(Locale.getDefault(), formatStr, (Object[]) whereArgs);
	}
}
