/*
 * Static helpers over the quartier-groupement DAO, taken from the DatabaseManager singleton's
 * helper on each call. Beyond the create, update, lookup, delete and count operations, two methods
 * build results from several rows. getQuartierGroupement resolves a comma-separated string of
 * id_native values one query at a time. getAllForCommune returns only the names of one commune's
 * groupements. Errors are printed and swallowed, yielding null, false, 0 or a shorter or empty
 * list.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.EQuartierGroupement;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class QuartierGroupementDao {
    private final static String TAG = QuartierGroupementDao.class.getSimpleName();
   /*
    *  Cree un enregistrement dans la base de donnée
    */
    public static boolean create(EQuartierGroupement o) {
        boolean ok = false;
        int nbr = 0;
        try {
            // A positive inserted-row count maps to true; a SQLException returns false
            // immediately.
            nbr = DatabaseManager.getInstance().getHelper().getQuartierGroupementDao().create(o);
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
    public static boolean update(EQuartierGroupement o) {
        boolean ok = false;
        int nbr = 0;
        try {
            // Matched by the entity's id; if no stored row has that id, the count is 0 and the
            // result false.
            nbr = DatabaseManager.getInstance().getHelper().getQuartierGroupementDao().update(o);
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
    public static List<EQuartierGroupement> searchByStatut(String motif, int statut) {
        try {
            // Unlike getAll, a null DAO or any exception returns null.
            if (DatabaseManager.getInstance().getHelper().getQuartierGroupementDao() != null) {
                return DatabaseManager.getInstance().getHelper().getQuartierGroupementDao().queryBuilder().orderBy("name", true).where()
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
    public static EQuartierGroupement get(long Id) {
        EQuartierGroupement item = null;
        try {
            // Uses the id_native column; when several rows match, the first returned is kept, and
            // none gives null.
            List<EQuartierGroupement> dataList = DatabaseManager.getInstance().getHelper().getQuartierGroupementDao().queryForEq("id_native", Id);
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
    public static EQuartierGroupement get(String name) {
        EQuartierGroupement item = null;
        try {
            List<EQuartierGroupement> dataList = DatabaseManager.getInstance().getHelper().getQuartierGroupementDao().queryForEq("name", name);
            if (!(dataList == null || dataList.isEmpty()))
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Issues one query per entry, so the cost grows with the number of ids passed.
     */
    public static List<EQuartierGroupement> getQuartierGroupement(String Ids,String id_detail_visite) {
        List<EQuartierGroupement> groupements = new ArrayList<EQuartierGroupement>();

        // split does not trim, so "3, 7" yields " 7". Integer.valueOf rejects it, and an empty Ids
        // rejects "", both with a NumberFormatException that escapes because only SQLException is
        // caught.
        String[] tab_id = Ids.split(",");
        EQuartierGroupement groupement;

        int index_position = 1;
        for (String id : tab_id) {

            int id_tempo = Integer.valueOf(id);
            // Negative values skip the query, so "3,-1,7" looks up only 3 and 7. Results keep the
            // input order, ids with no row are dropped, and a repeated id appears twice.
            if (id_tempo > -1) {
                try {
                    List<EQuartierGroupement> dataList = DatabaseManager.getInstance().getHelper().getQuartierGroupementDao().queryForEq("id_native", id_tempo);
                    if (!(dataList == null || dataList.isEmpty())) {

                        groupement = dataList.get(0);
                        groupements.add(groupement);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            index_position++;
        }

        return groupements;
    }

    public static boolean isQuartierGroupement(long Id) {
        boolean b = false;
        try {
            // Same id_native query as get(long), reduced to whether any row matched; an exception
            // reads as false.
            List<EQuartierGroupement> dataList = DatabaseManager.getInstance().getHelper().getQuartierGroupementDao().queryForEq("id_native", Id);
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
    public static List<EQuartierGroupement> getAll() {
        List<EQuartierGroupement> eItemList = new ArrayList<>();
        try {
            // On failure the empty list created above is returned, never null.
            eItemList = DatabaseManager.getInstance().getHelper().getQuartierGroupementDao().queryBuilder().orderBy("name", true).query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eItemList;
    }
    /*
       *  Rechercher un element
       */
    public static List<String> getAllForCommune(String id_commune) {
        List<EQuartierGroupement> eItemList = new ArrayList<>();
        try {
            // Filters on commune_id using the string argument as given, keeping the alphabetical
            // order by name.
            eItemList = DatabaseManager.getInstance().getHelper().getQuartierGroupementDao().queryBuilder().orderBy("name", true)
                    .where().eq("commune_id",id_commune).query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<String> lst = new ArrayList<>();
        // Only names are kept, in the query's order. If the query failed, the loop runs over the
        // empty list and the method returns an empty list.
        for (EQuartierGroupement q : eItemList) {
            lst.add(q.getName());
        }

        return lst;
    }

    /*
 *  Supprime un element
 */
    public static boolean delete(int Id) {
        boolean b = true;
        try {
            // The delete count is ignored, so true only means no exception occurred, even if no
            // row had that id.
            DeleteBuilder<EQuartierGroupement, String> deleteBuilder = DatabaseManager.getInstance().getHelper().getQuartierGroupementDao().deleteBuilder();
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
            // A SQLException leaves 0, the same as an empty table.
            count = DatabaseManager.getInstance().getHelper().getQuartierGroupementDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}
