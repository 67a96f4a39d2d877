/*
 * Opens oplayer.db at version 1 with the App.instance context, so App.instance must be set before
 * construction. On first creation it builds the POMedia and POMediaDictory tables; a failure there
 * becomes a RuntimeException.
 */
package com.melmemex.player.database;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.melmemex.player.App;
import com.melmemex.player.po.POMedia;
import com.melmemex.player.po.POMediaDictory;

import java.sql.SQLException;

/** The legacy ORMLite database of media files. */
public class SQLiteHelperOrm extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "oplayer.db";
    private static final int DATABASE_VERSION = 1;

    public SQLiteHelperOrm() {
        super(App.instance, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, POMedia.class);
            TableUtils.createTable(connectionSource, POMediaDictory.class);
        } catch (SQLException e) {
            // Rethrown unchecked because onCreate cannot declare SQLException, so opening the
            // database fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Any version change drops both tables, losing all rows, then recreates them empty;
            // the true argument ignores errors such as a missing table.
            TableUtils.dropTable(connectionSource, POMedia.class, true);
            TableUtils.dropTable(connectionSource, POMediaDictory.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(db, connectionSource);
    }
}
