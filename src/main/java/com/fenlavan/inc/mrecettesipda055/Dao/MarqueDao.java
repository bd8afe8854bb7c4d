package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.EMarque;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the marque DAO. Errors are printed and never rethrown. Callers get false,
 * null, 0 or an empty list instead.
 */
public class MarqueDao {

    private static final String TAG = MarqueDao.class.getSimpleName();


    /**
     * Crée une marque dans la base de donnees
     *
     * @param o : la marque à creer
     * @return vrai si l'opération s'est bien déroulée
     */

    public static boolean create(EMarque o) {
        boolean ok = false;
        int nbr = 0;

        try {
            // True only if the ORM reports at least one inserted row.
            nbr = DatabaseManager.getInstance().getHelper()
                    .getMarqueDao().create(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        if (nbr > 0)
            ok = true;

        return ok;
    }


    /**
     * Met à jour un marque dans la base de donnees
     *
     * @param o : le marque à mettre à jour
     * @return vrai si l'opération s'est bien déroulée
     */

    public static boolean update(EMarque o) {

        boolean ok = false;
        int nbr = 0;

        try {
            // An object matching no stored row updates 0 rows and returns false.
            nbr = DatabaseManager.getInstance().getHelper()
                    .getMarqueDao().update(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        if (nbr > 0)
            ok = true;

        return ok;
    }

    /**
     * Recherche un marque à partir du motif passé en parametre
     *
     * @param motif  : le mot cle de recherche
     * @param statut : le statut à prendre en compte
     * @return liste de marques correspondant à la recherche
     */

    public static List<EMarque> searchByStatut(String motif, int statut) {
        try {
            // Returns null when the DAO is absent or the query throws, so a null check is needed
            // before iterating.
            if (DatabaseManager.getInstance().getHelper()
                    .getMarqueDao() != null) {
                // The motif may appear anywhere in name. Any % or _ in it is treated as a LIKE
                // wildcard. Results are sorted by name ascending.
                return DatabaseManager.getInstance().getHelper()
                        .getMarqueDao().queryBuilder()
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
     * Recupere un marque à partir de son identifiant
     *
     * @param Id : l'identifiant du marque
     * @return information du marque
     */

    public static EMarque get(long Id) {
        EMarque item = null;
        try {
            // Keyed on id_native, not on the id column used by delete. With duplicates the first
            // row returned is kept.
            List<EMarque> dataList = DatabaseManager.getInstance().getHelper()
                    .getMarqueDao().queryForEq("id_native", Id);

            if (null != dataList && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Recupere un marque à partir de son nom
     *
     * @param name : le name du marque
     * @return information du marque
     */

    public static EMarque get(String name) {
        EMarque item = null;
        try {
            // Exact name equality. The first match is returned, or null when none matches or the
            // query fails.
            List<EMarque> dataList = DatabaseManager.getInstance().getHelper().getMarqueDao()
                    .queryForEq("name", name);

            if (null != dataList && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Verifie si un marque existe dans la base à partir de l'id
     *
     * @param Id : l'identifiant du marque
     * @return vrai si le marque existe
     */

    public static boolean isMarque(long Id) {
        boolean b = false;
        try {
            // A query failure is reported as false, the same as a missing marque.
            List<EMarque> dataList = DatabaseManager.getInstance().getHelper()
                    .getMarqueDao().queryForEq("id_native", Id);

            if (null != dataList && !dataList.isEmpty()) {
                b = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return b;
    }

    /**
     * Recupere la liste des marques
     *
     * @return : la liste des marques
     */

    public static List<EMarque> getAll() {
        List<EMarque> eItemList = new ArrayList<EMarque>();

        try {
            // Sorted by name ascending. The empty list above is returned if the query throws.
            eItemList = DatabaseManager.getInstance().getHelper()
                    .getMarqueDao().queryBuilder().orderBy("name", true)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eItemList;
    }

    /**
     * Supprime une marque de la base de donnees à partir de l'identifiant
     * l'identifiant de la marque à supprimer
     *
     * @return : vrai si suppression ok
     */

    public static boolean delete(int Id) {
        boolean b = true;

        try {
            // True even when no row had this id. Only an exception gives false.
            DeleteBuilder<EMarque, String> deleteBuilder = DatabaseManager.getInstance().getHelper()
                    .getMarqueDao().deleteBuilder();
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
            // Total row count. A failure also yields 0.
            count = DatabaseManager.getInstance().getHelper().getMarqueDao()
                    .queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return count;
    }


}
