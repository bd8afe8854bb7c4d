/*
 * Checks that upgrading the taxation tables from version 1 to 3 adds columns that keep text
 * exactly as written, with leading zeros and trailing decimals.
 */
package com.fenlavan.inc.mrecettesipda055.DataBases;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidConnectionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /** A version 1 install, upgraded, keeps text such as "007" as a fresh install does. */
    @Test
    public void upgradeAddsTextColumnsLikeAFreshInstall() {
        // An in-memory database holding only the id columns of the two tables.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE tb_taxation (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        db.execSQL("CREATE TABLE tb_detail_taxation (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        // The upgrade runs directly on that database, with ORMLite's connection source wrapping
        // the same handle.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).onUpgrade(db, new AndroidConnectionSource(db), 1, 3);

        // A column with numeric or integer affinity would store "007" as 7 and "2.50" as 2.5.
        // Reading the strings back unchanged shows the added columns have text affinity.
        db.execSQL("INSERT INTO tb_taxation (destination, user_id) VALUES (?, ?)", new Object[]{"007", "012"});
        db.execSQL("INSERT INTO tb_detail_taxation (currency_id, price_unite) VALUES (?, ?)", new Object[]{"01", "2.50"});
        Cursor taxation = db.rawQuery("SELECT destination, user_id FROM tb_taxation", null);
        taxation.moveToFirst();
        assertEquals("007", taxation.getString(0));
        assertEquals("012", taxation.getString(1));
        Cursor detail = db.rawQuery("SELECT currency_id, price_unite FROM tb_detail_taxation", null);
        detail.moveToFirst();
        assertEquals("01", detail.getString(0));
        assertEquals("2.50", detail.getString(1));
    }
}
