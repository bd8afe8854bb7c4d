/*
 * Static data-access helpers for EUnite rows, reaching the ORMLite DAO through the DatabaseManager
 * singleton helper on every call and holding no state of their own. Create and update turn the
 * affected row count into a boolean. Lookups by "id_native" return the first match, and lists come
 * back ordered by name. Database errors are printed and become false, null, an empty list or 0.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.EUnite;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UniteDao {

    private static final String TAG = UniteDao.class.getSimpleName();

    /**
     * Any positive insert count gives true; a SQLException is printed and gives false.
     */
    public static boolean create(EUnite o) {
        boolean ok = false;
        int nbr;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getUniteDao().create(o);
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
     * ORMLite matches the row by the object's id, so an object absent from the table yields false.
     */
    public static boolean update(EUnite o) {
        boolean ok = false;
        int nbr;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getUniteDao().update(o);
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
     * Keeps rows whose name contains motif and whose "status" equals statut; motif "kg" becomes
     * "%kg%". Returns null when the DAO is null or any exception is thrown.
     */
    public static List<EUnite> searchByStatut(final String motif, final int statut) {
        try {
            if (DatabaseManager.getInstance().getHelper().getUniteDao() != null) {
                return DatabaseManager.getInstance().getHelper().getUniteDao()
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
     * Returns the first row with this id_native, or null when none exists or the query fails.
     */
    public static EUnite get(final long Id) {
        EUnite item = null;

        try {
            List<EUnite> dataList = DatabaseManager.getInstance().getHelper().getUniteDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Returns true when a row with this id_native exists, false on no match or error.
     */
    public static boolean isUnite(final long Id) {
        boolean b = false;

        try {
            List<EUnite> dataList = DatabaseManager.getInstance().getHelper().getUniteDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty()) {
                b = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Returns an empty list rather than null if the query fails.
     */
    public static List<EUnite> getAll() {
        List<EUnite> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getUniteDao()
                    .queryBuilder()
                    .orderBy("name", true)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * Deletes by the local "id" column, not "id_native". Returns true whenever no exception
     * occurs, including when nothing was deleted.
     */
    public static boolean delete(final int Id) {
        boolean b = true;
        try {
            DeleteBuilder<EUnite, String> deleteBuilder = DatabaseManager.getInstance().getHelper().getUniteDao().deleteBuilder();
            deleteBuilder.where().eq("id", Id);
            deleteBuilder.delete();
        } catch (Exception e) {
            b = false;
            e.printStackTrace();
        }
        return b;
    }

    /**
     * An error returns 0, which looks the same as an empty table.
     */
    public static long count() {
        long count = 0;
        try {
            count = DatabaseManager.getInstance().getHelper().getUniteDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}
