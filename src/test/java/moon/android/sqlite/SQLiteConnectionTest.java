/*
 * Tests SQLiteConnection against a fresh table for each test: insert, update, delete and query
 * through the parameter objects. Missing parameters, constraint failures and a closed database
 * return -1 or null instead of throwing. SQLiteManager builds the connection from an open helper,
 * and every test closes the connection afterwards.
 */
package moon.android.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SQLiteConnectionTest {

    private SQLiteConnection mConn;

    @Before
    public void open() {
        // A SQLiteOpenHelper with a null name opens an in-memory database, so each test starts
        // from an empty table. The UNIQUE constraint on name drives the duplicate-insert case.
        mConn = SQLiteManager.getConnection(new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE item (id INTEGER PRIMARY KEY, name TEXT UNIQUE, qty INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
    }

    @After
    public void close() {
        mConn.close();
    }

    @Test
    public void insertsUpdatesDeletesAndReadsRowsBack() {
        // insert returns the new row id, which is used below to delete apple by id.
        long apple = mConn.insert(SQLiteInsertParams.newInstance("item", item("apple", 3)));
        mConn.insert(SQLiteInsertParams.newInstance("item", item("pear", 5)));
        mConn.insert(SQLiteInsertParams.newInstance("item", item("plum", 1)));

        ContentValues qty = new ContentValues();
        qty.put("qty", 7);
        // update and delete return the number of affected rows; each of these matches exactly one
        // row.
        assertEquals(1, mConn.update(SQLiteUpdateParams.newInstance("item", qty, "name=?", new String[] {"pear"})));
        assertEquals(1, mConn.delete(SQLiteDeleteParams.newInstance("item", "id=?", new String[] {"" + apple})));

        // Ordered by name, with apple deleted and pear's quantity changed to 7.
        assertEquals(Arrays.asList("pear 7", "plum 1"), rows(SQLiteQueryParams.newInstance("item",
                new String[] {"name", "qty"}, null, null, null, null, "name")));
        // The four-argument form takes only a selection and its arguments. With "2" bound to the
        // placeholder, pear (7) matches and plum (1) does not.
        assertEquals(Arrays.asList("pear 7"), rows(SQLiteQueryParams.newInstance("item",
                new String[] {"name", "qty"}, "qty > ?", new String[] {"2"})));
    }

    @Test
    public void emptyValuesInsertOnlyWithANullColumnHack() {
        // SQLite cannot insert an empty row unless a column is named to receive NULL. Without that
        // column the result is -1; with "name" a row is inserted.
        assertEquals(-1, mConn.insert(SQLiteInsertParams.newInstance("item", new ContentValues())));
        assertTrue(mConn.insert(SQLiteInsertParams.newInstance("item", new ContentValues(), "name")) > 0);
    }

    @Test
    public void refusesMissingParamsFailedWritesAndAClosedDatabase() {
        assertNull(SQLiteManager.getConnection(null));
        // The factories return null when the where clause is missing: null for update, empty for
        // delete.
        assertNull(SQLiteUpdateParams.newInstance("item", item("x", 1), null, null));
        assertNull(SQLiteDeleteParams.newInstance("item", "", new String[0]));
        assertEquals(-1, mConn.insert(null));
        assertEquals(-1, mConn.update(null));
        assertEquals(-1, mConn.delete(null));
        assertNull(mConn.query(null));

        mConn.insert(SQLiteInsertParams.newInstance("item", item("pear", 5)));
        // A second "pear" breaks the UNIQUE constraint, and insert reports -1 rather than
        // throwing.
        assertEquals(-1, mConn.insert(SQLiteInsertParams.newInstance("item", item("pear", 6))));
        // No row matches either condition, so 0 rows are affected.
        assertEquals(0, mConn.update(SQLiteUpdateParams.newInstance("item", item("fig", 1), "name LIKE 'f%' AND qty=?", new String[] {"9"})));
        assertEquals(0, mConn.delete(SQLiteDeleteParams.newInstance("item", "name LIKE 'f%'", new String[0])));
        assertEquals(Arrays.asList(), rows(SQLiteQueryParams.newInstance("item", new String[] {"name", "qty"}, "name LIKE 'zz%'", null)));

        // After close, writes return -1 and query returns null.
        mConn.close();
        assertTrue(mConn.isClosed());
        assertEquals(-1, mConn.insert(SQLiteInsertParams.newInstance("item", item("fig", 1))));
        assertEquals(-1, mConn.delete(SQLiteDeleteParams.newInstance("item", "name=?", new String[] {"pear"})));
        assertNull(mConn.query(SQLiteQueryParams.newInstance("item", new String[] {"name"}, null, null)));
    }

    private static ContentValues item(String name, int qty) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("qty", qty);
        return values;
    }

    /**
     * Reads column 0 as a string and column 1 as an int for each row, joins them with a space, and
     * closes the cursor. It assumes query returned a cursor, not null.
     */
    private List<String> rows(SQLiteQueryParams params) {
        List<String> rows = new ArrayList<>();
        Cursor cursor = mConn.query(params);
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + " " + cursor.getInt(1));
        }
        cursor.close();
        return rows;
    }
}
