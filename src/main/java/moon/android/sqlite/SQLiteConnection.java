/*
 * Wraps an open SQLiteDatabase and forwards insert, update, query and delete calls to it, each
 * described by one of the parameter objects in this package. Every data method first rejects a
 * null parameter object and then calls checkConnection. If either check fails it returns -1, or
 * null for query, without touching the database. Empty results are logged as warnings but still
 * returned to the caller. The wrapped database is fixed at construction and used by every call
 * until close.
 */
package moon.android.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import moon.android.MoonAssert;

public class SQLiteConnection {
	private final String LOG_TAG = "VS_SQLiteConn";

	private final String kDatabaseNull = "Database was not initialized!";

	private final SQLiteDatabase mDatabase;

	/**
	 * Package-private, so outside callers obtain instances through SQLiteManager.getConnection;
	 * rejecting a null database here lets the later methods assume mDatabase is set.
	 */
	SQLiteConnection(SQLiteDatabase db) throws IllegalArgumentException {
		if (db == null)
			throw new IllegalArgumentException(kDatabaseNull);
		mDatabase = db;
	}

	public void close(){
		MoonAssert.assertTrue(mDatabase != null);
		if (mDatabase.isOpen())
			mDatabase.close();
	}

	public boolean isClosed(){
		MoonAssert.assertTrue(mDatabase != null);
		return !mDatabase.isOpen();
	}

	public long insert(SQLiteInsertParams insertParams) {
		if (insertParams == null) {
			Log.w(LOG_TAG, "Invalid argument passed into SQLiteConnection#insert!");
			return -1;
		} else if (!checkConnection())
			return -1;
		// SQLiteDatabase.insert returns the new row ID, or -1 on failure, so rows holds a row ID
		// rather than a row count.
		long rows = mDatabase.insert(insertParams.table, insertParams.nullColumnHack, insertParams.values);
		if (rows == -1) {
			Log.w(LOG_TAG, "Insert failed at:" + insertParams.toString());
			return -1;
		}
		return rows;
	}

	public int update(SQLiteUpdateParams updateParams) {
		if (updateParams == null) {
			Log.w(LOG_TAG, "Invalid argument passed into SQLiteConnection#update!");
			return -1;
		} else if (!checkConnection())
			return -1;
		int rows = mDatabase.update(updateParams.table, updateParams.values, updateParams.whereClause, updateParams.whereArgs);
		if (rows == 0) {
			Log.w(LOG_TAG, "Updated nothing at:" + updateParams.toString());
		}
		return rows;
	}

	public Cursor query(SQLiteQueryParams queryParams) {
		if (queryParams == null) {
			Log.w(LOG_TAG, "Invalid argument passed into SQLiteConnection#query!");
			return null;
		} else if (!checkConnection())
			return null;
		Cursor csr = mDatabase.query(queryParams.table, queryParams.columns,
				queryParams.selection, queryParams.selectionArgs,
				queryParams.groupBy, queryParams.having, queryParams.orderBy);
		// getCount runs the query to count its rows; the cursor is returned even when empty, and
		// closing it is left to the caller.
		if (csr.getCount() == 0) {
			Log.w(LOG_TAG, "Nothing got at:" + queryParams.toString());
		}
		return csr;
	}

	public int delete(SQLiteDeleteParams deleteParams) {
		if (deleteParams == null) {
			Log.w(LOG_TAG, "Invalid argument passed into SQLiteConnection#delete!");
			return -1;
		} else if (!checkConnection())
			return -1;
		int rows = mDatabase.delete(deleteParams.table, deleteParams.whereClause, deleteParams.whereArgs);
		if (rows <= 0) {
			Log.w(LOG_TAG, "Deleted nothing at:" + deleteParams.toString());
		}

		return rows;
	}

	private boolean checkConnection() {
		MoonAssert.assertTrue(mDatabase!= null);
		if (!mDatabase.isOpen()) {
			Log.w(LOG_TAG, "Database connection has been closed!");
			return false;
		}
		return true;
	}
}
