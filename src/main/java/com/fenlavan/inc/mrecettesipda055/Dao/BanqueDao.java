/*
 * Static helpers persist and query EBanque rows through the ORMLite DAO obtained from
 * DatabaseManager's helper on every call, keeping no state between calls. Each method catches and
 * prints its own failure and turns it into a neutral result: false for writes and existence tests,
 * null for single lookups, an empty list for lists and zero for counts. Lookups by number use two
 * columns: get and isBanque match id_native, while existe matches id. The statut column drives the
 * filtered getAll and count overloads.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.EBanque;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BanqueDao {
    private static final String TAG = BanqueDao.class.getSimpleName();

    public static boolean create(EBanque o) {
        boolean ok = false;
        int nbr = 0;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getBanqueDao().create(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return ok;
        }
        if (nbr > 0)
            ok = true;

        return ok;
    }

    /**
     * Reports true only when ORMLite says at least one row changed, so an object whose id matches
     * no stored row yields false.
     */
    public static boolean update(EBanque o) {
        boolean ok = false;
        int nbr = 0;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getBanqueDao().update(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return ok;
        }
        if (nbr > 0)
            ok = true;

        return ok;
    }

    /**
     * Searches id_native, not id; existe is the check against the id column.
     */
    public static EBanque get(long Id) {
        EBanque item = null;
        try {
            List<EBanque> dataList = DatabaseManager.getInstance().getHelper().getBanqueDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty())
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public static EBanque get(String name) {
        EBanque item = null;
        try {
            List<EBanque> dataList = DatabaseManager.getInstance().getHelper().getBanqueDao().queryForEq("name", name);
            if (dataList != null && !dataList.isEmpty())
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public static boolean isBanque(long Id) {
        boolean b = false;
        try {
            List<EBanque> dataList = DatabaseManager.getInstance().getHelper().getBanqueDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty())
                b = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return b;
    }

    public static boolean existe(long Id) {
        boolean b = false;
        try {
            List<EBanque> dataList = DatabaseManager.getInstance().getHelper().getBanqueDao().queryForEq("id", Id);
            if (dataList != null && !dataList.isEmpty())
                b = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return b;
    }

    public static List<EBanque> getAll() {
        List<EBanque> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getBanqueDao().queryBuilder().orderBy("name", true).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * Uses the same name ordering as getAll, restricted to rows whose statut column equals the
     * argument; an exception leaves the initial empty list as the result.
     */
    public static List<EBanque> getAll(int statut) {
        List<EBanque> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getBanqueDao().queryBuilder().orderBy("name", true).where().eq("statut", statut).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * Returns true whenever the delete statement runs without an exception, whether or not a row
     * with this id existed.
     */
    public static boolean delete(int Id) {
        boolean b = true;
        try {
            DeleteBuilder<EBanque, String> deleteBuilder = DatabaseManager.getInstance().getHelper().getBanqueDao().deleteBuilder();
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
            count = DatabaseManager.getInstance().getHelper().getBanqueDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Counts rows whose statut equals the argument; zero comes back both when none match and when
     * the query fails, so the two cases cannot be told apart here.
     */
    public static long count(int statut) {
        long count = 0;
        try {
            count = DatabaseManager.getInstance().getHelper().getBanqueDao().queryBuilder().where().eq("statut", statut).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}
