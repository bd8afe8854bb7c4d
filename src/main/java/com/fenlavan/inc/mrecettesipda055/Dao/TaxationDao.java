/*
 * Static data-access helpers for ETaxation rows, reaching the ORMLite DAO through the
 * DatabaseManager singleton on every call with nothing cached. Inserts and updates report success
 * from the affected row count. Lookups come in two families: by "id_native" (get(long), get(int),
 * getIdNative) and by the local "id" (getLocal, getById). List and count queries filter on
 * "statut", "user_id" or "categorie_id", with lists sorted by name ascending. Database errors are
 * printed and mapped to false, null, an empty list or 0.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.ETaxation;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TaxationDao {

    private static final String TAG = TaxationDao.class.getSimpleName();

    /**
     * True only when at least one row was inserted; a SQLException is printed and gives false.
     */
    public static boolean create(ETaxation o) {
        boolean ok = false;
        int nbr;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getTaxationDao().create(o);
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
     * ORMLite updates the row whose id equals the object's id; zero rows changed, as for an
     * unsaved object, gives false.
     */
    public static boolean update(ETaxation o) {
        boolean ok = false;
        int nbr;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getTaxationDao().update(o);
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
     * The pattern is wrapped in a SelectArg, so ORMLite sends it as a bound query argument instead
     * of writing it into the SQL text. The status filter here uses the "statut" column. Motif "ab"
     * becomes "%ab%", and a null motif becomes "%null%". Null is returned when the DAO is null or
     * on any exception.
     */
    public static List<ETaxation> searchByStatut(final String motif, final int statut) {
        try {
            if (DatabaseManager.getInstance().getHelper().getTaxationDao() != null) {
                return DatabaseManager.getInstance().getHelper().getTaxationDao()
                        .queryBuilder()
                        .orderBy("name", true)
                        .where()
                        .like("name", new SelectArg("%" + motif + "%"))
                        .and()
                        .eq("statut", statut)
                        .query();
            }
            return null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first row whose "id_native" equals Id, or null when none matches or a
     * SQLException occurs; getIdNative runs the identical query.
     */
    public static ETaxation get(final long Id) {
        ETaxation item = null;

        try {
            List<ETaxation> dataList = DatabaseManager.getInstance().getHelper().getTaxationDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Looks up by the local "id" column rather than "id_native"; getById runs the same query for a
     * long argument.
     */
    public static ETaxation getLocal(final int Id) {
        ETaxation item = null;

        try {
            List<ETaxation> dataList = DatabaseManager.getInstance().getHelper().getTaxationDao().queryForEq("id", Id);
            if (dataList != null && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public static ETaxation getIdNative(final long Id) {
        ETaxation item = null;

        try {
            List<ETaxation> dataList = DatabaseManager.getInstance().getHelper().getTaxationDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Same "id" lookup as getLocal; an int argument given here is widened to long.
     */
    public static ETaxation getById(final long Id) {
        ETaxation item = null;

        try {
            List<ETaxation> dataList = DatabaseManager.getInstance().getHelper().getTaxationDao().queryForEq("id", Id);
            if (dataList != null && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Matches the name exactly, not by pattern. If several rows share the name, the first one
     * returned is kept, and queryForEq applies no ordering.
     */
    public static ETaxation get(final String name) {
        ETaxation item = null;

        try {
            List<ETaxation> dataList = DatabaseManager.getInstance().getHelper().getTaxationDao().queryForEq("name", name);
            if (dataList != null && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Java picks this overload for int arguments, so get(5) lands here while get(5L) goes to
     * get(long); both query "id_native".
     */
    public static ETaxation get(final int id) {
        ETaxation item = null;

        try {
            List<ETaxation> dataList = DatabaseManager.getInstance().getHelper().getTaxationDao().queryForEq("id_native", id);
            if (dataList != null && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Catches any Exception, including one from a null helper. In that case the empty list created
     * up front is returned, never null.
     */
    public static List<ETaxation> getAll() {
        List<ETaxation> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getTaxationDao()
                    .queryBuilder()
                    .orderBy("name", true)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * Returns rows with the given statut sorted by name; getAll(int) builds exactly the same
     * query.
     */
    public static List<ETaxation> getAllStatus(final int status) {
        List<ETaxation> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getTaxationDao()
                    .queryBuilder()
                    .orderBy("name", true)
                    .where()
                    .eq("statut", status)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * Adds user_id = uid to the statut filter, keeping only rows with that user id.
     */
    public static List<ETaxation> getAllStatus(final int status, final String uid) {
        List<ETaxation> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getTaxationDao()
                    .queryBuilder()
                    .orderBy("name", true)
                    .where()
                    .eq("statut", status)
                    .and()
                    .eq("user_id", uid)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    public static List<ETaxation> getAll(final int statu) {
        List<ETaxation> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getTaxationDao()
                    .queryBuilder()
                    .orderBy("name", true)
                    .where()
                    .eq("statut", statu)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * Filters only on categorie_id; no statut condition is applied.
     */
    public static List<ETaxation> getAllForCategorie(final int categorie_id) {
        List<ETaxation> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getTaxationDao()
                    .queryBuilder()
                    .orderBy("name", true)
                    .where()
                    .eq("categorie_id", categorie_id)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * Deletes by the local "id" column. Returns true unless an exception is thrown, even when no
     * row had that id.
     */
    public static boolean delete(final int Id) {
        boolean b = true;
        try {
            DeleteBuilder<ETaxation, String> deleteBuilder = DatabaseManager.getInstance().getHelper().getTaxationDao().deleteBuilder();
            deleteBuilder.where().eq("id", Id);
            deleteBuilder.delete();
        } catch (Exception e) {
            b = false;
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Runs raw SQL for the largest "id" in tb_taxation; a SQLException leaves the result at 0.
     */
    public static long max() {
        long max = 0;
        try {
            max = DatabaseManager.getInstance().getHelper().getTaxationDao().queryRawValue("SELECT max(id) from tb_taxation");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return max;
    }

    /**
     * Counts every row; an error gives 0, the same as an empty table.
     */
    public static long count() {
        long count = 0;
        try {
            count = DatabaseManager.getInstance().getHelper().getTaxationDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Uses the same statut filter as getAllStatus(int), so when both succeed the result equals
     * that list's size.
     */
    public static long count(final int statut) {
        long count = 0;
        try {
            count = DatabaseManager.getInstance().getHelper().getTaxationDao().queryBuilder()
                    .where()
                    .eq("statut", statut)
                    .countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Uses the same statut and user_id filter as getAllStatus(int, String), counted in the
     * database instead of loaded.
     */
    public static long count(final int statut, final String uid) {
        long count = 0;
        try {
            count = DatabaseManager.getInstance().getHelper().getTaxationDao().queryBuilder()
                    .where()
                    .eq("statut", statut)
                    .and()
                    .eq("user_id", uid)
                    .countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}
