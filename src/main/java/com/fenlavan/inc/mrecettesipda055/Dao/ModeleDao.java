package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.EModele;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the modele DAO. Errors are printed and returned as false, null, 0 or an
 * empty list, never thrown.
 */
public class ModeleDao {

    private static final String TAG = ModeleDao.class.getSimpleName();


    /**
     * Crée un modele dans la base de donnees
     *
     * @param o : le modele à creer
     * @return vrai si l'opération s'est bien déroulée
     */

    public static boolean create(EModele o) {
        boolean ok = false;
        int nbr = 0;

        try {
            // Success means the ORM reported at least one inserted row.
            nbr = DatabaseManager.getInstance().getHelper()
                    .getModeleDao().create(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        if (nbr > 0)
            ok = true;

        return ok;
    }


    /**
     * Met à jour un modele dans la base de donnees
     *
     * @param o : le modele à mettre à jour
     * @return vrai si l'opération s'est bien déroulée
     */

    public static boolean update(EModele o) {

        boolean ok = false;
        int nbr = 0;

        try {
            // Updating a modele absent from the table affects 0 rows and returns false.
            nbr = DatabaseManager.getInstance().getHelper()
                    .getModeleDao().update(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        if (nbr > 0)
            ok = true;

        return ok;
    }

    /**
     * Recherche un modele à partir du motif passé en parametre
     *
     * @param motif  : le mot cle de recherche
     * @param statut : le statut à prendre en compte
     * @return liste de modeles correspondant à la recherche
     */

    public static List<EModele> searchByStatut(String motif, int statut) {
        try {
            // Null is returned for a missing DAO and for a failed query. Callers must handle it
            // separately from an empty list.
            if (DatabaseManager.getInstance().getHelper()
                    .getModeleDao() != null) {
                // The % on each side makes the motif match anywhere in name. A % or _ in the motif
                // is also a wildcard. Results are sorted by name.
                return DatabaseManager.getInstance().getHelper()
                        .getModeleDao().queryBuilder()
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
     * Recupere un modele à partir de son identifiant
     *
     * @param Id : l'identifiant du modele
     * @return information du modele
     */

    public static EModele get(long Id) {
        EModele item = null;
        try {
            // Looks up id_native, not the id column that delete uses. The first of several
            // matching rows is returned.
            List<EModele> dataList = DatabaseManager.getInstance().getHelper()
                    .getModeleDao().queryForEq("id_native", Id);

            if (null != dataList && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Recupere un modele à partir de son nom
     *
     * @param name : le name du modele
     * @return information du modele
     */

    public static EModele get(String name) {
        EModele item = null;
        try {
            // Exact name match. The first row wins, and null means no match or a failed query.
            List<EModele> dataList = DatabaseManager.getInstance().getHelper().getModeleDao()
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
     * Verifie si un modele existe dans la base à partir de l'id
     *
     * @param Id : l'identifiant du modele
     * @return vrai si le modele existe
     */

    public static boolean isModele(long Id) {
        boolean b = false;
        try {
            // A failed query gives false, indistinguishable from an unknown id.
            List<EModele> dataList = DatabaseManager.getInstance().getHelper()
                    .getModeleDao().queryForEq("id_native", Id);

            if (null != dataList && !dataList.isEmpty()) {
                b = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return b;
    }

    /**
     * Recupere la liste des modeles
     *
     * @return : la liste des modeles
     */

    public static List<EModele> getAll() {
        List<EModele> eItemList = new ArrayList<EModele>();

        try {
            // Sorted by name ascending. If the query throws, the empty list above is returned.
            eItemList = DatabaseManager.getInstance().getHelper()
                    .getModeleDao().queryBuilder().orderBy("name", true)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eItemList;
    }

    /**
     * Supprime un modele de la base de donnees à partir de l'identifiant
     * l'identifiant du modele à supprimer
     *
     * @return : vrai si suppression ok
     */

    public static boolean delete(int Id) {
        boolean b = true;

        try {
            // True even when nothing was deleted. False only on exception.
            DeleteBuilder<EModele, String> deleteBuilder = DatabaseManager.getInstance().getHelper()
                    .getModeleDao().deleteBuilder();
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
            // Row count of the whole table. 0 also when the count fails.
            count = DatabaseManager.getInstance().getHelper().getModeleDao()
                    .queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return count;
    }


}
