/*
 * Static helpers for person records; each call gets the person DAO from the DatabaseManager
 * singleton's helper, and the class keeps no state of its own. Inserts and updates turn ORMLite's
 * affected-row count into a boolean. Lookups by id, id_native or name return the first matching
 * row or null. List and count queries can be filtered on the statut column, and max reads the
 * largest id from tb_personne with raw SQL. SQL errors are printed and swallowed, leaving null, an
 * empty list, false or 0 as the result.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PersonneDao {
    private final static String TAG = PersonneDao.class.getSimpleName();
   /*
    *  Cree un enregistrement dans la base de donnée
    */
    public static boolean create(EPersonne o) {
        boolean ok = false;
        int nbr = 0;
        try {
            // create returns the number of inserted rows: 1 gives true, 0 or a SQLException gives
            // false.
            nbr = DatabaseManager.getInstance().getHelper().getPersonneDao().create(o);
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
    public static boolean update(EPersonne o) {
        boolean ok = false;
        int nbr = 0;
        try {
            // Matches on the entity's id. A person missing from the table gives a count of 0 and
            // false, not an exception.
            nbr = DatabaseManager.getInstance().getHelper().getPersonneDao().update(o);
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
    public static List<EPersonne> searchByStatut(String motif, int statut) {
        try {
            // A null DAO returns null just as an exception does, so callers must null-check this
            // result, unlike getAll.
            if (DatabaseManager.getInstance().getHelper().getPersonneDao() != null) {
                // Filters on the statut column with a substring name match; an empty motif matches
                // every name. Returns null, not an empty list, on any error.
                return DatabaseManager.getInstance().getHelper().getPersonneDao().queryBuilder().orderBy("name", true).where()
                        .like("name", new SelectArg("%" + motif + "%")).and().eq("statut", statut).query();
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
    public static EPersonne get(long Id) {
        EPersonne item = null;
        try {
            // Queries id_native, the same column getIdNative uses, so both return the same row for
            // the same value. getId matches the id column instead.
            List<EPersonne> dataList = DatabaseManager.getInstance().getHelper().getPersonneDao().queryForEq("id_native", Id);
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
    public static EPersonne getId(long Id) {
        EPersonne item = null;
        try {
            // Matches the id column, the same one delete filters on.
            List<EPersonne> dataList = DatabaseManager.getInstance().getHelper().getPersonneDao().queryForEq("id", Id);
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
    public static EPersonne getIdNative(long Id) {
        EPersonne item = null;
        try {
            List<EPersonne> dataList = DatabaseManager.getInstance().getHelper().getPersonneDao().queryForEq("id_native", Id);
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
    public static EPersonne get(String name) {
        EPersonne item = null;
        try {
            // Uses exact equality on name, unlike the substring match in searchByStatut. With
            // duplicate names, only the first returned row is kept.
            List<EPersonne> dataList = DatabaseManager.getInstance().getHelper().getPersonneDao().queryForEq("name", name);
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
    public static List<EPersonne> getAll() {
        List<EPersonne> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getPersonneDao().queryBuilder().orderBy("name", true).query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eItemList;
    }

    /*
      *  Rechercher un element
      */
    public static List<EPersonne> getAll(int statut) {
        List<EPersonne> eItemList = new ArrayList<>();
        try {
            // Uses the same name ordering as getAll() but keeps only rows whose statut equals the
            // argument. An error still yields the empty list created above.
            eItemList = DatabaseManager.getInstance().getHelper().getPersonneDao().queryBuilder().orderBy("name", true).where().eq("statut",statut).query();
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
            // The row count from delete() is ignored, so true means only that no exception was
            // thrown, not that a row was removed.
            DeleteBuilder<EPersonne, String> deleteBuilder = DatabaseManager.getInstance().getHelper().getPersonneDao().deleteBuilder();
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
            count = DatabaseManager.getInstance().getHelper().getPersonneDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /*
       *  Compte le nombre d'elements ayant le statut donne
       */
    public static long count(int statut) {
        long count = 0;
        try {
            // Adds a WHERE on statut: count(1) counts only rows whose statut is 1, while count()
            // counts the whole table.
            count = DatabaseManager.getInstance().getHelper().getPersonneDao().queryBuilder().where().eq("statut", statut).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /*
 *  Retourne le plus grand id de la table
 */
    public static long max() {
        long max = 0;
        try {
            // queryRawValue reads the first column of the first result row as a long. On a
            // SQLException, max stays 0.
            max = DatabaseManager.getInstance().getHelper().getPersonneDao().queryRawValue("SELECT max(id) from tb_personne");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return max;
    }
}
