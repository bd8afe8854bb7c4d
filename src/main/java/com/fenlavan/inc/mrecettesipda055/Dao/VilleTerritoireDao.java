/*
 * Wraps the ORMLite DAO for EVilleTerritoire rows in static helpers, and every helper fetches that
 * DAO afresh through DatabaseManager's helper. Each method catches database errors, prints the
 * stack trace and returns a fallback value instead: false for writes and existence checks, null
 * for single lookups and the search, an empty list for the getAll variants, and 0 for counts and
 * max. Every list result is sorted by the name column in ascending order. Single lookups keep only
 * the first matching row.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.EVilleTerritoire;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VilleTerritoireDao {
    private static final String TAG = VilleTerritoireDao.class.getSimpleName();

    /**
     * Inserts the row and reports success only when ORMLite returns a positive changed-row count;
     * an SQLException yields false rather than propagating.
     */
    public static boolean create(EVilleTerritoire o) {
        int nbr;
        boolean ok = false;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getVilleTerritoireDao().create(o);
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
     * Same contract as create but for an existing row: a count of 0, such as when no row has the
     * object's id, gives false.
     */
    public static boolean update(EVilleTerritoire o) {
        int nbr;
        boolean ok = false;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getVilleTerritoireDao().update(o);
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
     * Matches rows whose name contains motif anywhere, via a LIKE '%motif%' pattern, sorted by
     * name; statut is not part of the query. For example, motif "ba" finds both "Kabalo" and
     * "Bandundu" when the database compares case-insensitively.
     */
    public static List<EVilleTerritoire> searchByStatut(String motif, int statut) {
        List<EVilleTerritoire> eItemList;

        try {
            // When the helper hands back no DAO, the branch is skipped and the method falls
            // through to the null result below, the same as on an exception.
            if (DatabaseManager.getInstance().getHelper().getVilleTerritoireDao() != null) {

                    eItemList = DatabaseManager.getInstance().getHelper().getVilleTerritoireDao().queryBuilder()
                            .orderBy("name", true)
                            .where()
                            .like("name", "%"+motif+"%").query();

                return eItemList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Looks the row up by the id_native column, not by the id column that existe, delete and max
     * use. Returns null when nothing matches or the query fails.
     */
    public static EVilleTerritoire get(long Id) {
        EVilleTerritoire item = null;
        try {
            List<EVilleTerritoire> dataList = DatabaseManager.getInstance().getHelper().getVilleTerritoireDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Exact, whole-value match on name; when several rows share a name, only the first returned
     * row is kept.
     */
    public static EVilleTerritoire get(String name) {
        EVilleTerritoire item = null;
        try {
            List<EVilleTerritoire> dataList = DatabaseManager.getInstance().getHelper().getVilleTerritoireDao().queryForEq("name", name);
            if (dataList != null && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Existence check on id_native, the same column get(long) uses. A query failure reads as "not
     * found".
     */
    public static boolean isVilleTerritoire(long Id) {
        boolean b = false;
        try {
            List<EVilleTerritoire> dataList = DatabaseManager.getInstance().getHelper().getVilleTerritoireDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty()) {
                b = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Existence check on the id column, unlike isVilleTerritoire; callers must pick the column
     * that matches the id they hold.
     */
    public static boolean existe(long Id) {
        boolean b = false;
        try {
            List<EVilleTerritoire> dataList = DatabaseManager.getInstance().getHelper().getVilleTerritoireDao().queryForEq("id", Id);
            if (dataList != null && !dataList.isEmpty()) {
                b = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * The pre-built empty list is what callers receive when the query throws, so the result is
     * never null.
     */
    public static List<EVilleTerritoire> getAll() {
        List<EVilleTerritoire> eItemList = new ArrayList<EVilleTerritoire>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getVilleTerritoireDao().queryBuilder()
                    .orderBy("name", true)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * Filters on an exact statut value; still returns an empty list, not null, on failure.
     */
    public static List<EVilleTerritoire> getAll(int statut) {
        List<EVilleTerritoire> eItemList = new ArrayList<EVilleTerritoire>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getVilleTerritoireDao().queryBuilder()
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
     * Same query as getAll(2): the statut value is fixed at 2.
     */
    public static List<EVilleTerritoire> getAll_No_Update() {
        List<EVilleTerritoire> eItemList = new ArrayList<EVilleTerritoire>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getVilleTerritoireDao().queryBuilder()
                    .orderBy("name", true)
                    .where()
                    .eq("statut", 2)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }


    /**
     * Deletes by the id column. The result is true unless an exception occurs, so it is also true
     * when no row matched and nothing was removed.
     */
    public static boolean delete(int Id) {

        boolean b = true;
        try {
            DeleteBuilder<EVilleTerritoire, String> deleteBuilder = DatabaseManager.getInstance().getHelper().getVilleTerritoireDao().deleteBuilder();
            deleteBuilder.where().eq("id", Id);
            deleteBuilder.delete();
        } catch (Exception e) {
            b = false;
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Runs SELECT COUNT over the whole table; a failure returns 0, which looks the same as an
     * empty table.
     */
    public static long count() {

        long count = 0;
        try {
            count = DatabaseManager.getInstance().getHelper().getVilleTerritoireDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Counts only rows whose statut equals the argument, with the same 0-on-error fallback.
     */
    public static long count(int statut) {

        long count = 0;
        try {
            count = DatabaseManager.getInstance().getHelper().getVilleTerritoireDao().queryBuilder().where().eq("statut", statut).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Finds the largest id by sorting id descending and taking the first row, rather than running
     * an aggregate query.
     */
    public static int max() {

        int max = 0;
        try {
            EVilleTerritoire first = DatabaseManager.getInstance().getHelper().getVilleTerritoireDao().queryBuilder().orderBy("id", false).queryForFirst();
            // Empty table: keep 0
            if (first != null) {
                max = first.getId();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return max;
    }
}
