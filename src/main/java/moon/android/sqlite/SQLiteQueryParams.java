/*
 * Holds the arguments of SQLiteDatabase.query for SQLiteConnection.query and is created through
 * newInstance, which returns null when the table is empty or columns is null. The four-argument
 * form leaves groupBy, having and orderBy null. toString renders an approximate SELECT that is
 * used in the empty-result warning.
 */
package moon.android.sqlite;

import android.text.TextUtils;

import java.util.Locale;

public class SQLiteQueryParams {
	public String table = null;
	public String[] columns = null;
	public String selection = null;
	public String[] selectionArgs = null;
	public String groupBy = null;
	public String having = null;
	public String orderBy = null;

	public static SQLiteQueryParams newInstance(String table,
			String[] columns, String selection, String[] selectionArgs) {
		return newInstance(table, columns, selection, selectionArgs, null, null, null);
	}

	public static SQLiteQueryParams newInstance(String table, String[] columns, String selection, String[] selectionArgs,
						String groupBy, String having, String orderBy){
		// Because columns must be non-null here, the "*" branch of formatColumns is reached only
		// if the public field is set to null afterwards.
		if (TextUtils.isEmpty(table) || columns == null)
			return null;
		return new SQLiteQueryParams(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	private SQLiteQueryParams(String table, String[] columns, String selection,
			String[] selectionArgs) {
		this(table, columns, selection, selectionArgs, null, null, null);
	}

	private SQLiteQueryParams(String table, String[] columns, String selection, String[] selectionArgs,
						 String groupBy, String having, String orderBy) {
		this.table = table;
		this.columns = columns;
		this.selection = selection;
		this.selectionArgs = selectionArgs;
		this.groupBy = groupBy;
		this.having = having;
		this.orderBy = orderBy;
	}


	@Override
	public String toString(){
		String str = "select " + formatColumns(columns) + " from table " + table + " where ";
		// A null selection becomes an empty format string, so the output ends in " where " and any
		// selectionArgs go unused by String.format.
		String formatStr = selection == null ? "" : selection.replace("%", "%%").replace("?", "%s");
		return str + String.format(Locale.getDefault(), formatStr, (Object[])selectionArgs);
	}

	private static String formatColumns(String[] columns){
		if (columns != null) {
			StringBuilder stringBuilder = new StringBuilder();
			// Each name gets a trailing comma and space, so {"a","b"} gives "a, b, " with the last
			// separator kept.
			for (int i = 0; i < columns.length; i++) {
				stringBuilder.append(columns[i] + ", ");
			}
			return stringBuilder.toString();
		}
		return "*";
	}
}
