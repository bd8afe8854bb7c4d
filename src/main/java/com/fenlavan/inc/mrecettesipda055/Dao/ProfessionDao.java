/*
 * Static wrappers around the profession DAO that DatabaseManager's helper supplies, fetched again
 * on every call with nothing cached. create and update report whether ORMLite touched at least one
 * row. get, isProfession and searchByStatut query by id_native, name or a name pattern plus
 * status, and getAll returns every row sorted by name. Exceptions are printed and absorbed, so
 * failures appear as false, null, an empty list or 0.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.EProfession;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ProfessionDao {
    private final static String TAG = ProfessionDao.class.getSimpleName();
   /*
    *  Cree un enregistrement dans la base de donnée
    */
    public static boolean create(EProfession o) {
        boolean ok = false;
        int nbr = 0;
        try {
            // The inserted-row count decides the result: 1 gives true, 0 gives false, and a
            // SQLException returns false at once.
            nbr = DatabaseManager.getInstance().getHelper().getProfessionDao().create(o);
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
    public static boolean update(EProfession o) {
        boolean ok = false;
        int nbr = 0;
        try {
            // A row is matched by the entity's id; updating a profession that is not stored gives
            // 0 and so false.
            nbr = DatabaseManager.getInstance().getHelper().getProfessionDao().update(o);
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
    public static List<EProfession> searchByStatut(String motif, int statut) {
        try {
            // The DAO null check and any exception both lead to null here, not an empty list.
            if (DatabaseManager.getInstance().getHelper().getProfessionDao() != null) {
                // The name must contain motif anywhere ("%motif%"), and the status column must
                // equal statut; results are ordered by name.
                return DatabaseManager.getInstance().getHelper().getProfessionDao().queryBuilder().orderBy("name", true).where()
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
    public static EProfession get(long Id) {
        EProfession item = null;
        try {
            // Matches id_native, not the id column used by delete; only the first of several
            // matches is returned.
            List<EProfession> dataList = DatabaseManager.getInstance().getHelper().getProfessionDao().queryForEq("id_native", Id);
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
    public static EProfession get(String name) {
        EProfession item = null;
        try {
            List<EProfession> dataList = DatabaseManager.getInstance().getHelper().getProfessionDao().queryForEq("name", name);
            if (!(dataList == null || dataList.isEmpty()))
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }


    public static boolean isProfession(long Id) {
        boolean b = false;
        try {
            // Same query as get(long), reduced to a yes/no answer; an exception gives false.
            List<EProfession> dataList = DatabaseManager.getInstance().getHelper().getProfessionDao().queryForEq("id_native", Id);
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
    public static List<EProfession> getAll() {
        List<EProfession> eItemList = new ArrayList<>();
        try {
            // If the query throws, the empty list made above is returned, so callers never get
            // null.
            eItemList = DatabaseManager.getInstance().getHelper().getProfessionDao().queryBuilder().orderBy("name", true).query();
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
            // The delete count is not read, so a missing id still returns true; only an exception
            // gives false.
            DeleteBuilder<EProfession, String> deleteBuilder = DatabaseManager.getInstance().getHelper().getProfessionDao().deleteBuilder();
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
            // Returns 0 both for an empty table and when the count query fails.
            count = DatabaseManager.getInstance().getHelper().getProfessionDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}
