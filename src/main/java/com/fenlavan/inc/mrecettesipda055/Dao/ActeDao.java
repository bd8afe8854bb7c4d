/*
 * Static helpers read and write EActe rows through the ORMLite DAO that DatabaseManager's helper
 * supplies. The DAO is fetched anew on every call, so the class keeps no state and needs no setup
 * order. Each method catches its own database exception and prints it; writes then report false,
 * single lookups null, list queries an empty list, searchByStatut null and count zero. Rows can be
 * found by the id column, by id_native or by name. Name-ordered lists serve browsing and filtering
 * by status and by categorie_id.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.EActe;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ActeDao {
    private static final String TAG = ActeDao.class.getSimpleName();

    /**
     * Returns true only when ORMLite reports at least one inserted row; a SQLException returns
     * false at once, before the count is checked.
     */
    public static boolean create(EActe o) {
        boolean ok = false;
        int nbr = 0;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getActeDao().create(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return ok;
        }
        if (nbr > 0)
            ok = true;
        return ok;
    }

    public static boolean update(EActe o) {
        boolean ok = false;
        int nbr = 0;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getActeDao().update(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return ok;
        }
        if (nbr > 0)
            ok = true;
        return ok;
    }

    /**
     * Wraps motif in percent signs so LIKE matches it anywhere in name: motif "ab" becomes "%ab%"
     * and matches "tabac". Results are sorted by name ascending and limited to rows whose status
     * equals statut. Returns null, not an empty list, when the DAO is null or the query throws.
     */
    public static List<EActe> searchByStatut(String motif, int statut) {
        try {
            if (DatabaseManager.getInstance().getHelper().getActeDao() != null)
                return DatabaseManager.getInstance().getHelper().getActeDao().queryBuilder().orderBy("name", true).where().like("name", "%" + motif + "%").and().eq("status", statut).query();
            else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up by the id column, while getINativ and isActe use id_native; when several rows
     * match, the first of the unordered result is returned.
     */
    public static EActe get(long Id) {
        EActe item = null;
        try {
            List<EActe> dataList = DatabaseManager.getInstance().getHelper().getActeDao().queryForEq("id", Id);
            if (dataList != null && !dataList.isEmpty())
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public static EActe getINativ(long Id) {
        EActe item = null;
        try {
            List<EActe> dataList = DatabaseManager.getInstance().getHelper().getActeDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty())
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public static EActe get(String name) {
        EActe item = null;
        try {
            List<EActe> dataList = DatabaseManager.getInstance().getHelper().getActeDao().queryForEq("name", name);
            if (dataList != null && !dataList.isEmpty())
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Tests only for a row with this id_native; a query failure comes back as false, the same as
     * absence.
     */
    public static boolean isActe(long Id) {
        boolean b = false;
        try {
            List<EActe> dataList = DatabaseManager.getInstance().getHelper().getActeDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty())
                b = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return b;
    }

    public static List<EActe> getAll() {
        List<EActe> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getActeDao().queryBuilder().orderBy("name", true).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    public static List<EActe> getAllForCategorie(int categorie_id) {
        List<EActe> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getActeDao().queryBuilder().orderBy("name", true).where().eq("categorie_id", categorie_id).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * The count of deleted rows is ignored, so true means only that no exception occurred, even
     * when no row had this id.
     */
    public static boolean delete(int Id) {
        boolean b = true;
        try {
            DeleteBuilder<EActe, String> deleteBuilder = DatabaseManager.getInstance().getHelper().getActeDao().deleteBuilder();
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
            count = DatabaseManager.getInstance().getHelper().getActeDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}
