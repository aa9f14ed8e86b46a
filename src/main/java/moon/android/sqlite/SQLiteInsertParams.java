/*
 * Holds the table, values and optional null-column hack for one insert. newInstance returns null
 * for an empty table or null values, and its two-argument form passes a null hack. toString gives
 * the text that SQLiteConnection logs when an insert fails.
 */
package moon.android.sqlite;

import android.content.ContentValues;
import android.text.TextUtils;

public class SQLiteInsertParams {
	public String table = null;
	public String nullColumnHack = null;
	public ContentValues values = null;

	public static SQLiteInsertParams newInstance(String table,
			ContentValues values) {
		return newInstance(table, values, null);
	}

	public static SQLiteInsertParams newInstance(String table,
			ContentValues values, String nullColumnHacks) {
		if (TextUtils.isEmpty(table) || values == null)
			return null;
		return new SQLiteInsertParams(table, values, nullColumnHacks);
	}

	private SQLiteInsertParams(String table, ContentValues values) {
		this(table, values, null);
	}

	private SQLiteInsertParams(String table, ContentValues values,
			String nullColumnHack) {
		this.table = table;
		this.values = values;
		this.nullColumnHack = nullColumnHack;
	}

	@Override
	public String toString() {
		String str = "insert table " + this.table + " value(";
		str += values.toString();
		str += ")";
		return str;
	}
}
