/*
 * Static data-access helpers for ESecteur rows. Each call fetches the ORMLite DAO again from the
 * DatabaseManager singleton's helper, so the class keeps no state and needs no setup. Writes
 * return a boolean built from the affected row count, and single-row lookups go through
 * queryForEq. List queries sort by name ascending. Database errors are printed and turned into
 * false, null, an empty list or 0 instead of being thrown, so callers cannot tell a failure from a
 * missing row.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.ESecteur;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SecteurDao {

    private static final String TAG = SecteurDao.class.getSimpleName();

    /**
     * Returns true only when ORMLite reports at least one inserted row; a SQLException is printed
     * and gives false.
     */
    public static boolean create(ESecteur o) {
        boolean ok = false;
        int nbr;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getSecteurDao().create(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        if (nbr > 0) {
            ok = true;
        }

        return ok;
    }

    /**
     * ORMLite finds the row through the object's id field, so an object not yet stored updates 0
     * rows and yields false.
     */
    public static boolean update(ESecteur o) {
        boolean ok = false;
        int nbr;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getSecteurDao().update(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        if (nbr > 0) {
            ok = true;
        }
        return ok;
    }

    /**
     * Builds name LIKE '%motif%' AND status = statut, sorted by name. A motif "ab" matches any
     * name containing "ab", an empty motif gives "%%", and a null motif becomes the literal
     * "%null%". Returns null, not an empty list, when the DAO is null or any exception is thrown.
     */
    public static List<ESecteur> searchByStatut(final String motif, final int statut) {
        try {
            if (DatabaseManager.getInstance().getHelper().getSecteurDao() != null) {
                return DatabaseManager.getInstance().getHelper().getSecteurDao()
                        .queryBuilder()
                        .orderBy("name", true)
                        .where()
                        .like("name", "%" + motif + "%")
                        .and()
                        .eq("status", statut)
                        .query();
            }
            return null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks up by the "id_native" column, not the "id" column used by delete. Returns the first
     * match, or null when none matches or a SQLException occurs.
     */
    public static ESecteur get(final long Id) {
        ESecteur item = null;

        try {
            List<ESecteur> dataList = DatabaseManager.getInstance().getHelper().getSecteurDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public static ESecteur get(final String name) {
        ESecteur item = null;

        try {
            List<ESecteur> dataList = DatabaseManager.getInstance().getHelper().getSecteurDao().queryForEq("name", name);
            if (dataList != null && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Runs the same query as get(long) but only reports whether any row has this id_native; an
     * error reports false.
     */
    public static boolean isSecteur(final long Id) {
        boolean b = false;

        try {
            List<ESecteur> dataList = DatabaseManager.getInstance().getHelper().getSecteurDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty()) {
                b = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * The list starts empty, so a failed query still returns a non-null, empty result.
     */
    public static List<ESecteur> getAll() {
        List<ESecteur> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getSecteurDao()
                    .queryBuilder()
                    .orderBy("name", true)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * Deletes by the local "id" column. The result is true unless an exception is thrown, so an id
     * with no row also returns true.
     */
    public static boolean delete(final int Id) {
        boolean b = true;
        try {
            DeleteBuilder<ESecteur, String> deleteBuilder = DatabaseManager.getInstance().getHelper().getSecteurDao().deleteBuilder();
            deleteBuilder.where().eq("id", Id);
            deleteBuilder.delete();
        } catch (Exception e) {
            b = false;
            e.printStackTrace();
        }
        return b;
    }

    /**
     * A SQLException leaves the count at 0, the same value an empty table gives.
     */
    public static long count() {
        long count = 0;
        try {
            count = DatabaseManager.getInstance().getHelper().getSecteurDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}
