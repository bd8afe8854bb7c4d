package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.EFait;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the fait DAO. Errors are printed, never thrown, and come back as false,
 * null, 0 or an empty list.
 */
public class FaitDao {

    private static final String TAG = FaitDao.class.getSimpleName();


    /**
     * Crée un fait dans la base de donnees
     *
     * @param o : le fait à creer
     * @return vrai si l'opération s'est bien déroulée
     */

    public static boolean create(EFait o) {
        boolean ok = false;
        int nbr = 0;

        try {
            // True only when the ORM reports at least one inserted row.
            nbr = DatabaseManager.getInstance().getHelper()
                    .getFaitDao().create(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        if (nbr > 0)
            ok = true;

        return ok;
    }

    /**
     * Met à jour un fait dans la base de donnees
     *
     * @param o : le fait à mettre à jour
     * @return vrai si l'opération s'est bien déroulée
     */

    public static boolean update(EFait o) {

        boolean ok = false;
        int nbr = 0;

        try {
            // No matching row gives 0 rows updated and so false.
            nbr = DatabaseManager.getInstance().getHelper()
                    .getFaitDao().update(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        if (nbr > 0)
            ok = true;

        return ok;
    }

    /**
     * Recherche un fait à partir du motif passé en parametre
     *
     * @param motif  : le mot cle de recherche
     * @param statut : le statut à prendre en compte
     * @return liste de faits correspondant à la recherche
     */

    public static List<EFait> searchByStatut(String motif, int statut) {
        try {
            // Null is returned both when the DAO is absent and when the query fails. An empty
            // result is an empty list, not null.
            if (DatabaseManager.getInstance().getHelper()
                    .getFaitDao() != null) {
                // The surrounding % lets the motif match anywhere in name. A % or _ in the motif
                // acts as a wildcard too. Results are sorted by name.
                return DatabaseManager.getInstance().getHelper()
                        .getFaitDao().queryBuilder()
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
     * Recupere un fait à partir de son identifiant
     *
     * @param Id : l'identifiant du fait
     * @return information du fait
     */

    public static EFait get(long Id) {
        EFait item = null;
        try {
            // Matches id_native, whereas delete matches id. The first of several matches wins, and
            // a failure gives null.
            List<EFait> dataList = DatabaseManager.getInstance().getHelper()
                    .getFaitDao().queryForEq("id_native", Id);

            if (null != dataList && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return item;
    }


    /**
     * Verifie si un fait existe dans la base à partir de l'id
     *
     * @param Id : l'identifiant du fait
     * @return vrai si le fait existe
     */

    public static boolean isFait(long Id) {
        boolean b = false;
        try {
            // A thrown SQLException also yields false, indistinguishable from absence.
            List<EFait> dataList = DatabaseManager.getInstance().getHelper()
                    .getFaitDao().queryForEq("id_native", Id);

            if (null != dataList && !dataList.isEmpty()) {
                b = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return b;
    }

    /**
     * Recupere la liste des faits
     *
     * @return : la liste des faits
     */

    public static List<EFait> getAll() {
        List<EFait> eItemList = new ArrayList<EFait>();

        try {
            eItemList = DatabaseManager.getInstance().getHelper()
                    .getFaitDao().queryBuilder().orderBy("name", true)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eItemList;
    }

    /**
     * Supprime un fait de la base de donnees à partir de l'identifiant
     * l'identifiant du fait à supprimer
     *
     * @return : vrai si suppression ok
     */

    public static boolean delete(int Id) {
        boolean b = true;

        try {
            // Succeeds even when no row has this id. False only on exception.
            DeleteBuilder<EFait, String> deleteBuilder = DatabaseManager.getInstance().getHelper()
                    .getFaitDao().deleteBuilder();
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
            // 0 both for an empty table and for a failed count.
            count = DatabaseManager.getInstance().getHelper().getFaitDao()
                    .queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return count;
    }


}
