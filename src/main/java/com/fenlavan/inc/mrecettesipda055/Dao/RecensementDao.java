/*
 * Static helpers for census records, each call taking the census DAO from the DatabaseManager
 * singleton's helper. Besides create, update, delete and counting, rows can be read by id_native
 * or by the person column. getPersonne returns one row for a person, getAllRedevable returns all
 * of them ordered by id, and getAll and count can be restricted by statut. SQL errors are printed
 * and swallowed, giving null, false, an empty list or 0.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.ERecensement;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RecensementDao {
    private final static String TAG = RecensementDao.class.getSimpleName();
   /*
    *  Cree un enregistrement dans la base de donnée
    */
    public static boolean create(ERecensement o) {
        boolean ok = false;
        int nbr = 0;
        try {
            // One inserted row gives true; 0 rows or a SQLException gives false.
            nbr = DatabaseManager.getInstance().getHelper().getRecensementDao().create(o);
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
    public static boolean update(ERecensement o) {
        boolean ok = false;
        int nbr = 0;
        try {
            // update matches by the entity's id; an unstored record yields 0 rows and false.
            nbr = DatabaseManager.getInstance().getHelper().getRecensementDao().update(o);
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
    public static List<ERecensement> searchByStatut(String motif, int statut) {
        try {
            // A null DAO and a thrown exception both return null, not an empty list.
            if (DatabaseManager.getInstance().getHelper().getRecensementDao() != null) {
                // The name must contain motif, since it is wrapped as "%motif%", and the status
                // column must equal statut.
                return DatabaseManager.getInstance().getHelper().getRecensementDao().queryBuilder().orderBy("name", true).where()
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
    public static ERecensement get(long Id) {
        ERecensement item = null;
        try {
            // Looks up id_native, not the id column that delete targets; only the first match is
            // returned.
            List<ERecensement> dataList = DatabaseManager.getInstance().getHelper().getRecensementDao().queryForEq("id_native", Id);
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
    public static ERecensement getPersonne(int person) {
        ERecensement item = null;
        try {
            // Filters the person column by the given int. When a person has several census rows,
            // only the first one returned is kept, whereas getAllRedevable returns them all.
            List<ERecensement> dataList = DatabaseManager.getInstance().getHelper().getRecensementDao().queryForEq("person", person);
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
    public static List<ERecensement> getAll() {
        List<ERecensement> eItemList = new ArrayList<>();
        try {
            // On failure the empty list created above is returned, so the result is never null.
            eItemList = DatabaseManager.getInstance().getHelper().getRecensementDao().queryBuilder().orderBy("name", true).query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eItemList;
    }

    /*
       *  Rechercher un element
       */
    public static List<ERecensement> getAllRedevable(int person) {
        List<ERecensement> eItemList = new ArrayList<>();
        try {
            // Orders by id ascending rather than by name as the other list queries do, so one
            // person's rows come back in id order.
            eItemList = DatabaseManager.getInstance().getHelper().getRecensementDao().queryBuilder().orderBy("id", true)
                    .where().eq("person",person).query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eItemList;
    }

    /*
      *  Rechercher un element
      */
    public static List<ERecensement> getAll(int statut) {
        List<ERecensement> eItemList = new ArrayList<>();
        try {
            // Keeps rows whose statut equals the argument, sorted by name; an error leaves the
            // empty list.
            eItemList = DatabaseManager.getInstance().getHelper().getRecensementDao().queryBuilder().orderBy("name", true).where().eq("statut",statut).query();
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
            // The delete count is not checked, so the method returns true even when no row had
            // that id.
            DeleteBuilder<ERecensement, String> deleteBuilder = DatabaseManager.getInstance().getHelper().getRecensementDao().deleteBuilder();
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
            // Returns 0 both for an empty table and when counting fails.
            count = DatabaseManager.getInstance().getHelper().getRecensementDao().queryBuilder().countOf();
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
            // Restricts the count to rows whose statut equals the argument; count() counts every
            // row.
            count = DatabaseManager.getInstance().getHelper().getRecensementDao().queryBuilder().where().eq("statut", statut).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

}
