package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.EMinistere;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the ministere DAO. Exceptions are printed and mapped to false, null, 0 or an
 * empty list, never rethrown.
 */
public class MinistereDao {

    private static final String TAG = MinistereDao.class.getSimpleName();


    /**
     * Crée un ministere dans la base de donnees
     *
     * @param o : le ministere à creer
     * @return vrai si l'opération s'est bien déroulée
     */

    public static boolean create(EMinistere o) {
        boolean ok = false;
        int nbr = 0;

        try {
            // True only when at least one row is reported inserted.
            nbr = DatabaseManager.getInstance().getHelper()
                    .getMinistereDao().create(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        if (nbr > 0)
            ok = true;

        return ok;
    }


    /**
     * Met à jour un ministere dans la base de donnees
     *
     * @param o : le ministere à mettre à jour
     * @return vrai si l'opération s'est bien déroulée
     */

    public static boolean update(EMinistere o) {

        boolean ok = false;
        int nbr = 0;

        try {
            // A ministere with no stored row updates nothing and returns false.
            nbr = DatabaseManager.getInstance().getHelper()
                    .getMinistereDao().update(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        if (nbr > 0)
            ok = true;

        return ok;
    }

    /**
     * Recherche un ministere à partir du motif passé en parametre
     *
     * @param motif  : le mot cle de recherche
     * @param statut : le statut à prendre en compte
     * @return liste de ministeres correspondant à la recherche
     */

    public static List<EMinistere> searchByStatut(String motif, int statut) {
        try {
            // Null comes back both when the DAO is absent and when the query fails, never an empty
            // list in those cases.
            if (DatabaseManager.getInstance().getHelper()
                    .getMinistereDao() != null) {
                // Matches the motif anywhere in name, with % and _ in it acting as wildcards.
                // Results are sorted by name ascending.
                return DatabaseManager.getInstance().getHelper()
                        .getMinistereDao().queryBuilder()
                        .orderBy("name", true).where().like("name", "%" + motif + "%")
                        .and().eq("status", statut).query();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }


    /**
     * Recupere un ministere à partir de son identifiant
     *
     * @param Id : l'identifiant du ministere
     * @return information du ministere
     */

    public static EMinistere get(long Id) {
        EMinistere item = null;
        try {
            // Keyed on id_native, while delete uses id. When duplicates exist, the first row
            // returned is used.
            List<EMinistere> dataList = DatabaseManager.getInstance().getHelper()
                    .getMinistereDao().queryForEq("id_native", Id);

            if (null != dataList && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Recupere la liste des ministeres
     *
     * @return : la liste des ministeres
     */

    public static List<EMinistere> getAll() {
        List<EMinistere> eItemList = new ArrayList<EMinistere>();

        try {
            eItemList = DatabaseManager.getInstance().getHelper()
                    .getMinistereDao().queryBuilder().orderBy("name", true)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eItemList;
    }

    /**
     * Recupere la liste des ministeres par statut
     *
     * @return : la liste des ministeres du statut
     */

    public static List<EMinistere> getAll(int statut) {
        List<EMinistere> eItemList = new ArrayList<EMinistere>();

        try {
            // Filters on the statut column and sorts by name ascending. The empty list is returned
            // on failure.
            eItemList = DatabaseManager.getInstance().getHelper()
                    .getMinistereDao().queryBuilder().orderBy("name", true)
                    .where()
                    .eq("statut", statut)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eItemList;
    }

    /**
     * Supprime un ministere de la base de donnees à partir de l'identifiant
     * l'identifiant du ministere à supprimer
     *
     * @return : vrai si suppression ok
     */

    public static boolean delete(int Id) {
        boolean b = true;

        try {
            // Returns true even if no row had this id. False only when an exception is thrown.
            DeleteBuilder<EMinistere, String> deleteBuilder = DatabaseManager.getInstance().getHelper()
                    .getMinistereDao().deleteBuilder();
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
            // Counts all rows whatever their statut. A failure gives 0, the same as an empty
            // table.
            count = DatabaseManager.getInstance().getHelper().getMinistereDao()
                    .queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return count;
    }

    public static long count(int statut) {
        long count = 0;

        try {
            // Counts only rows whose statut equals the argument. A failure gives 0.
            count = DatabaseManager.getInstance().getHelper().getMinistereDao()
                    .queryBuilder().where().eq("statut", statut).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return count;
    }


}
