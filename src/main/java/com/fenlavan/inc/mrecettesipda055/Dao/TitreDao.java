/*
 * Static data-access helpers for ETitre rows over the ORMLite DAO, which is fetched from the
 * DatabaseManager singleton on every call; the class keeps no state. Rows are identified two ways:
 * "id_native" for get(long) and isTitre, and the local "id" for existe and delete, so callers must
 * pass the key that matches the method. Lists are sorted by name ascending. Database errors are
 * printed and mapped to false, null, an empty list or 0.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.ETitre;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TitreDao {

    private static final String TAG = TitreDao.class.getSimpleName();

    /**
     * True when at least one row was inserted; a SQLException gives false.
     */
    public static boolean create(ETitre o) {
        boolean ok = false;
        int nbr;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getTitreDao().create(o);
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
     * The row is matched through the object's id, so an object not yet stored updates nothing and
     * yields false.
     */
    public static boolean update(ETitre o) {
        boolean ok = false;
        int nbr;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getTitreDao().update(o);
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
     * Filters name LIKE "%motif%" on the "status" column, while getAll(int) and count(int) filter
     * on "statut". A motif of "ab" matches any name containing "ab". Null, not an empty list,
     * comes back when the DAO is null or on any exception.
     */
    public static List<ETitre> searchByStatut(final String motif, final int statut) {
        try {
            if (DatabaseManager.getInstance().getHelper().getTitreDao() != null) {
                return DatabaseManager.getInstance().getHelper().getTitreDao()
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
     * Returns the first row with this id_native, or null if there is none or a SQLException
     * occurs.
     */
    public static ETitre get(final long Id) {
        ETitre item = null;

        try {
            List<ETitre> dataList = DatabaseManager.getInstance().getHelper().getTitreDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Matches the name exactly and returns the first of any duplicates, or null.
     */
    public static ETitre get(final String name) {
        ETitre item = null;

        try {
            List<ETitre> dataList = DatabaseManager.getInstance().getHelper().getTitreDao().queryForEq("name", name);
            if (dataList != null && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * True when at least one row has this id_native; false on no match or error.
     */
    public static boolean isTitre(final long Id) {
        boolean b = false;

        try {
            List<ETitre> dataList = DatabaseManager.getInstance().getHelper().getTitreDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty()) {
                b = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Same existence test as isTitre, but on the local "id" column.
     */
    public static boolean existe(final long Id) {
        boolean b = false;

        try {
            List<ETitre> dataList = DatabaseManager.getInstance().getHelper().getTitreDao().queryForEq("id", Id);
            if (dataList != null && !dataList.isEmpty()) {
                b = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * If the query throws, the initial empty list is returned instead of null.
     */
    public static List<ETitre> getAll() {
        List<ETitre> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getTitreDao()
                    .queryBuilder()
                    .orderBy("name", true)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * Returns the rows with this statut, sorted by name; empty on error.
     */
    public static List<ETitre> getAll(final int statut) {
        List<ETitre> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getTitreDao()
                    .queryBuilder()
                    .orderBy("name", true)
                    .where()
                    .eq("statut", statut)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * Deletes by local id. Returns true unless an exception is thrown, even if no row matched.
     */
    public static boolean delete(final int Id) {
        boolean b = true;
        try {
            DeleteBuilder<ETitre, String> deleteBuilder = DatabaseManager.getInstance().getHelper().getTitreDao().deleteBuilder();
            deleteBuilder.where().eq("id", Id);
            deleteBuilder.delete();
        } catch (Exception e) {
            b = false;
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Returns 0 on a SQLException, the same as an empty table.
     */
    public static long count() {
        long count = 0;
        try {
            count = DatabaseManager.getInstance().getHelper().getTitreDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Counts in the database the rows that getAll(int) would list for the same statut.
     */
    public static long count(final int statut) {
        long count = 0;
        try {
            count = DatabaseManager.getInstance().getHelper().getTitreDao().queryBuilder()
                    .where()
                    .eq("statut", statut)
                    .countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

}
