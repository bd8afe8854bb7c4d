/*
 * Static helpers store, fetch, list, search and delete EBugs rows through the ORMLite DAO provided
 * by DatabaseManager's helper, fetched again on each call. Errors are printed and absorbed in
 * place, so callers see false, null, an empty list or zero instead of an exception. Unlike the
 * name-sorted lists of the other DAO classes here, getAll returns rows in ascending id order.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.EBugs;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BugDao {
    private static final String TAG = BugDao.class.getSimpleName();

    public static boolean create(EBugs o) {
        boolean ok = false;
        int nbr = 0;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getBugDao().create(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return ok;
        }
        if (nbr > 0)
            ok = true;
        return ok;
    }

    public static boolean update(EBugs o) {
        boolean ok = false;
        int nbr = 0;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getBugDao().update(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return ok;
        }
        if (nbr > 0)
            ok = true;
        return ok;
    }

    /**
     * Builds the LIKE pattern "%"+motif+"%" over name, so motif "log" matches any name containing
     * it, joined by AND with status equal to statut. Returns null when the DAO is null or the
     * query fails.
     */
    public static List<EBugs> searchByStatut(String motif, int statut) {
        try {
            if (DatabaseManager.getInstance().getHelper().getBugDao() != null)
                return DatabaseManager.getInstance().getHelper().getBugDao().queryBuilder().orderBy("name", true).where().like("name", "%" + motif + "%").and().eq("status", statut).query();
            else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first row whose id equals Id, or null when none matches or the query throws.
     */
    public static EBugs get(long Id) {
        EBugs item = null;
        try {
            List<EBugs> dataList = DatabaseManager.getInstance().getHelper().getBugDao().queryForEq("id", Id);
            if (dataList != null && !dataList.isEmpty())
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public static List<EBugs> getAll() {
        List<EBugs> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getBugDao().queryBuilder().orderBy("id", true).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * True means only that the DELETE ran without exception; the number of removed rows is not
     * checked.
     */
    public static boolean delete(int Id) {
        boolean b = true;
        try {
            DeleteBuilder<EBugs, String> deleteBuilder = DatabaseManager.getInstance().getHelper().getBugDao().deleteBuilder();
            deleteBuilder.where().eq("id", Id);
            deleteBuilder.delete();
        } catch (Exception e) {
            b = false;
            e.printStackTrace();
        }
        return b;
    }

    public static long count() {
        long count = 0;
        try {
            count = DatabaseManager.getInstance().getHelper().getBugDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}
