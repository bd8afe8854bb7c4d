/*
 * Static helpers persist and query ECommuneSecteur rows through the ORMLite DAO obtained from
 * DatabaseManager's helper on every call, with no state of their own. Rows are reached by
 * id_native (get, isCommuneSecteur), by id (existe), by name, by ville_id, or by the statut and
 * status columns. Every list comes back sorted by name ascending. Each method prints and swallows
 * its exception and returns false, null, an empty list or zero; among the list methods only
 * searchByStatut returns null on failure. getAllByVille reduces the ville query to plain names, so
 * sectors named "Nord" and "Est" yield ["Est", "Nord"].
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.ECommuneSecteur;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CommuneSecteurDao {
    private static final String TAG = CommuneSecteurDao.class.getSimpleName();

    /**
     * The insert counts as a success only if ORMLite reports a positive row count; an exception
     * returns false at once.
     */
    public static boolean create(ECommuneSecteur o) {
        boolean ok = false;
        int nbr = 0;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getCommuneSecteurDao().create(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return ok;
        }
        if (nbr > 0)
            ok = true;

        return ok;
    }

    public static boolean update(ECommuneSecteur o) {
        boolean ok = false;
        int nbr = 0;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getCommuneSecteurDao().update(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return ok;
        }
        if (nbr > 0)
            ok = true;
        return ok;
    }

    /**
     * Filters on the status column, while getAll(int) and count(int) filter on statut. Motif is
     * wrapped as "%motif%" so it matches anywhere in name. Returns null when the DAO is null or
     * the query throws.
     */
    public static List<ECommuneSecteur> searchByStatut(String motif, int statut) {
        try {
            if (DatabaseManager.getInstance().getHelper().getCommuneSecteurDao() != null)
                return DatabaseManager.getInstance().getHelper().getCommuneSecteurDao().queryBuilder().orderBy("name", true).where().like("name", "%" + motif + "%").and().eq("status", statut).query();
            else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Searches id_native, not id, and returns the first match or null.
     */
    public static ECommuneSecteur get(long Id) {
        ECommuneSecteur item = null;
        try {
            List<ECommuneSecteur> dataList = DatabaseManager.getInstance().getHelper().getCommuneSecteurDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty())
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public static ECommuneSecteur get(String name) {
        ECommuneSecteur item = null;
        try {
            List<ECommuneSecteur> dataList = DatabaseManager.getInstance().getHelper().getCommuneSecteurDao().queryForEq("name", name);
            if (dataList != null && !dataList.isEmpty())
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public static boolean isCommuneSecteur(long Id) {
        boolean b = false;
        try {
            List<ECommuneSecteur> dataList = DatabaseManager.getInstance().getHelper().getCommuneSecteurDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty())
                b = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Checks the id column; isCommuneSecteur makes the same check against id_native.
     */
    public static boolean existe(long Id) {
        boolean b = false;
        try {
            List<ECommuneSecteur> dataList = DatabaseManager.getInstance().getHelper().getCommuneSecteurDao().queryForEq("id", Id);
            if (dataList != null && !dataList.isEmpty())
                b = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return b;
    }

    public static List<ECommuneSecteur> getAll() {
        List<ECommuneSecteur> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getCommuneSecteurDao().queryBuilder().orderBy("name", true).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * Id_ville is compared with ville_id as a string. Rows come back sorted by name, or the result
     * is the initial empty list if the query throws.
     */
    public static List<ECommuneSecteur> getAllForVille(String Id_ville) {
        List<ECommuneSecteur> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getCommuneSecteurDao().queryBuilder().orderBy("name", true).where().eq("ville_id", Id_ville).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * Runs the same query as getAllForVille and keeps only each row's name, in the same order. A
     * failed query leaves eItemList as the empty list, so the loop then yields an empty result
     * rather than null.
     */
    public static List<String> getAllByVille(String Id_ville) {
        List<ECommuneSecteur> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getCommuneSecteurDao().queryBuilder().orderBy("name", true).where().eq("ville_id", Id_ville).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> lst = new ArrayList<>();
        for (ECommuneSecteur communeSecteur : eItemList) {
            lst.add(communeSecteur.getName());
        }
        return lst;
    }

    public static List<ECommuneSecteur> getAll(int statut) {
        List<ECommuneSecteur> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getCommuneSecteurDao().queryBuilder().orderBy("name", true).where().eq("statut", statut).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * Reports true as long as no exception occurs, even when no row has this id, because the
     * deleted-row count is discarded.
     */
    public static boolean delete(int Id) {
        boolean b = true;
        try {
            DeleteBuilder<ECommuneSecteur, String> deleteBuilder = DatabaseManager.getInstance().getHelper().getCommuneSecteurDao().deleteBuilder();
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
            count = DatabaseManager.getInstance().getHelper().getCommuneSecteurDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Counts only rows whose statut equals the argument; 0 is also returned on failure.
     */
    public static long count(int statut) {
        long count = 0;
        try {
            count = DatabaseManager.getInstance().getHelper().getCommuneSecteurDao().queryBuilder().where().eq("statut", statut).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}
