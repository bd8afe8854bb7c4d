/*
 * Static helpers that route every read and write of nature-permise records through the ORMLite DAO
 * held by the DatabaseManager singleton's helper. Each call fetches the DAO again, and the class
 * keeps no state between calls. Writes turn the affected-row count into a boolean. Lookups by
 * id_native or name return the first matching row or null, and list queries sort by name
 * ascending. Errors are printed and swallowed, so a failure looks the same as an absent row: null,
 * an empty list, false or 0.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.ENaturePermise;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NaturePermiseDao {
    private final static String TAG = NaturePermiseDao.class.getSimpleName();
   /*
    *  Cree un enregistrement dans la base de donnée
    */
    public static boolean create(ENaturePermise o) {
        boolean ok = false;
        int nbr = 0;
        try {
            // ORMLite's create returns the number of rows inserted, so one new row gives true,
            // while 0 or a SQLException gives false.
            nbr = DatabaseManager.getInstance().getHelper().getNaturePermiseDao().create(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        if (nbr > 0)
            ok = true;
        return ok;
    }
    /*
     *  Modifie un enregistrement dans la base de donnée
     */
    public static boolean update(ENaturePermise o) {
        boolean ok = false;
        int nbr = 0;
        try {
            // update matches the row by the entity's id. If no such row exists, the count is 0 and
            // the method returns false without throwing.
            nbr = DatabaseManager.getInstance().getHelper().getNaturePermiseDao().update(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        if (nbr > 0)
            ok = true;
        return ok;
    }
    /*
     *  Rechercher un element
     */
    public static List<ENaturePermise> searchByStatut(String motif, int statut) {
        try {
            // A null DAO and a thrown exception both end in null, unlike getAll, which returns an
            // empty list.
            if (DatabaseManager.getInstance().getHelper().getNaturePermiseDao() != null) {
                // motif is wrapped in % on both sides, so "ab" matches any name containing ab.
                // Rows must also hold statut in the status column.
                return DatabaseManager.getInstance().getHelper().getNaturePermiseDao().queryBuilder().orderBy("name", true).where()
                        .like("name", "%" + motif + "%").and().eq("status", statut).query();
            } else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     *  Rechercher un element
     */
    public static ENaturePermise get(long Id) {
        ENaturePermise item = null;
        try {
            // Looks up the id_native column, not the id column that delete uses. When several rows
            // share the value, the first row returned is kept.
            List<ENaturePermise> dataList = DatabaseManager.getInstance().getHelper().getNaturePermiseDao().queryForEq("id_native", Id);
            if (!(dataList == null || dataList.isEmpty()))
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /*
 *  Rechercher un element
 */
    public static ENaturePermise get(String name) {
        ENaturePermise item = null;
        try {
            List<ENaturePermise> dataList = DatabaseManager.getInstance().getHelper().getNaturePermiseDao().queryForEq("name", name);
            if (!(dataList == null || dataList.isEmpty()))
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }


    public static boolean isNaturePermis(long Id) {
        boolean b = false;
        try {
            // Runs the same query as get(long) but only reports whether a row matched. A
            // SQLException reads as false.
            List<ENaturePermise> dataList = DatabaseManager.getInstance().getHelper().getNaturePermiseDao().queryForEq("id_native", Id);
            if (!(dataList == null || dataList.isEmpty()))
                b = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return b;
    }

    /*
       *  Rechercher un element
       */
    public static List<ENaturePermise> getAll() {
        List<ENaturePermise> eItemList = new ArrayList<>();
        try {
            // On failure eItemList keeps the empty list created above, so the result is never
            // null.
            eItemList = DatabaseManager.getInstance().getHelper().getNaturePermiseDao().queryBuilder().orderBy("name", true).query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eItemList;
    }

    /*
 *  Supprime un element
 */
    public static boolean delete(int Id) {
        boolean b = true;
        try {
            // The row count from delete() is not examined, so true only means no exception was
            // thrown, even when no row had that id.
            DeleteBuilder<ENaturePermise, String> deleteBuilder = DatabaseManager.getInstance().getHelper().getNaturePermiseDao().deleteBuilder();
            deleteBuilder.where().eq("id", Id);
            deleteBuilder.delete();
        } catch (Exception e) {
            b = false;
            e.printStackTrace();
        }
        return b;
    }


    /*
     *  Compte le nombre de tous les elements de la base de donnee
     */
    public static long count() {
        long count = 0;
        try {
            // A SQLException leaves count at 0, the same value an empty table gives.
            count = DatabaseManager.getInstance().getHelper().getNaturePermiseDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}
