/*
 * Each method opens its own SQLiteHelperOrm, picks the DAO from an item's runtime class, runs a
 * delete or update, and closes the helper in finally; a SQLException becomes a false result.
 */
package com.melmemex.player.database;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/** Removes and updates rows of the legacy database; the table is that of the objects' class. */
public class DbHelper<T> {

    @SuppressWarnings("unchecked")
    private Dao<T, ?> dao(SQLiteHelperOrm helper, T item) throws SQLException {
        return helper.getDao((Class<T>) item.getClass());
    }

    public boolean remove(T item) {
        SQLiteHelperOrm helper = new SQLiteHelperOrm();
        try {
            // True only when at least one row was deleted.
            return dao(helper, item).delete(item) > 0;
        } catch (SQLException e) {
            return false;
        } finally {
            helper.close();
        }
    }

    public boolean update2(List<T> items) {
        // A null or empty list returns false without opening the database.
        if (items == null || items.isEmpty()) {
            return false;
        }
        SQLiteHelperOrm helper = new SQLiteHelperOrm();
        try {
            // The first item's class picks the DAO for the whole list, so every item must be of
            // that class.
            Dao<T, ?> dao = dao(helper, items.get(0));
            for (T item : items) {
                dao.update(item);
            }
            // True once all updates ran without an exception, even if some matched no row.
            return true;
        } catch (SQLException e) {
            return false;
        } finally {
            helper.close();
        }
    }

    public boolean removeDatas(List<T> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        SQLiteHelperOrm helper = new SQLiteHelperOrm();
        try {
            return dao(helper, items.get(0)).delete(items) > 0;
        } catch (SQLException e) {
            return false;
        } finally {
            helper.close();
        }
    }
}
