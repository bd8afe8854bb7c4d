package com.fenlavan.inc.mrecettesipda055.Dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.EDetailTaxation;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the detail-taxation DAO held by the DatabaseManager helper. No method
 * rethrows. Failures are printed and come back as false, null, 0 or an empty list, so callers
 * cannot tell a failure from a missing row.
 */
public class DetailTaxationDao {

    private static final String TAG = DetailTaxationDao.class.getSimpleName();


    /**
     * Crée un detailTaxation dans la base de donnees
     *
     * @param o : le detailTaxation à creer
     * @return vrai si l'opération s'est bien déroulée
     */

    public static boolean create(EDetailTaxation o) {
        boolean ok = false;
        int nbr = 0;

        try {
            // The ORM reports how many rows were inserted. Only a count above zero counts as
            // success.
            nbr = DatabaseManager.getInstance().getHelper()
                    .getDetailTaxationDao().create(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        if (nbr > 0)
            ok = true;

        return ok;
    }


    /**
     * Met à jour un detailTaxation dans la base de donnees
     *
     * @param o : le detailTaxation à mettre à jour
     * @return vrai si l'opération s'est bien déroulée
     */

    public static boolean update(EDetailTaxation o) {

        boolean ok = false;
        int nbr = 0;

        try {
            // An update that matches no row returns 0 and so yields false, the same as a failure.
            nbr = DatabaseManager.getInstance().getHelper()
                    .getDetailTaxationDao().update(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

        if (nbr > 0)
            ok = true;

        return ok;
    }

    /**
     * Recherche un detailTaxation à partir du motif passé en parametre
     *
     * @param motif  : le mot cle de recherche
     * @param statut : le statut à prendre en compte
     * @return liste de detailTaxations correspondant à la recherche
     */

    public static List<EDetailTaxation> searchByStatut(String motif, int statut) {
        try {
            // Returns null, not an empty list, both when the DAO is missing and when the query
            // throws. Callers must check for null.
            if (DatabaseManager.getInstance().getHelper()
                    .getDetailTaxationDao() != null) {
                // The motif is wrapped in % so it matches anywhere in the name. A % or _ inside
                // the motif also acts as a LIKE wildcard, and a null motif becomes the text
                // "null". Results are sorted by name ascending.
                return DatabaseManager.getInstance().getHelper()
                        .getDetailTaxationDao().queryBuilder()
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
     * Recupere un detailTaxation à partir de son identifiant
     *
     * @param Id : l'identifiant du detailTaxation
     * @return information du detailTaxation
     */

    public static EDetailTaxation get(long Id) {
        EDetailTaxation item = null;
        try {
            // Looks up by the id_native column, not by id; delete below matches on id. When
            // several rows share the value, the first one returned is used.
            List<EDetailTaxation> dataList = DatabaseManager.getInstance().getHelper()
                    .getDetailTaxationDao().queryForEq("id_native", Id);

            if (null != dataList && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Recupere le premier detailTaxation d'une taxation
     *
     * @param taxation_id : l'identifiant de la taxation
     * @return information du detailTaxation
     */

    public static EDetailTaxation getForTaxtion(String taxation_id) {
        EDetailTaxation item = null;
        try {
            // No ordering is given, so when one taxation has several details the row returned is
            // whichever the database yields first. getAllForTaxtion sorts by id descending
            // instead.
            List<EDetailTaxation> dataList = DatabaseManager.getInstance().getHelper()
                    .getDetailTaxationDao().queryForEq("taxation_id", taxation_id);

            if (null != dataList && !dataList.isEmpty()) {
                item = dataList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Recupere un detailTaxation à partir de son nom
     *
     * @param name : le name du detailTaxation
     * @return information du detailTaxation
     */

    public static EDetailTaxation get(String name) {
        EDetailTaxation item = null;
        try {
            // Exact match on name, not the LIKE search used by searchByStatut.
            List<EDetailTaxation> dataList = DatabaseManager.getInstance().getHelper().getDetailTaxationDao()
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
     * Verifie si un detailTaxation existe dans la base à partir de l'id
     *
     * @param Id : l'identifiant du detailTaxation
     * @return vrai si le detailTaxation existe
     */

    public static boolean isDetailTaxation(long Id) {
        boolean b = false;
        try {
            // A query failure also gives false, so it reads as "not present".
            List<EDetailTaxation> dataList = DatabaseManager.getInstance().getHelper()
                    .getDetailTaxationDao().queryForEq("id_native", Id);

            if (null != dataList && !dataList.isEmpty()) {
                b = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return b;
    }

    /**
     * Recupere la liste des detailTaxations
     *
     * @return : la liste des detailTaxations
     */

    public static List<EDetailTaxation> getAll() {
        List<EDetailTaxation> eItemList = new ArrayList<EDetailTaxation>();

        try {
            // Sorted by id descending, newest rows first. On failure the empty list created above
            // is returned.
            eItemList = DatabaseManager.getInstance().getHelper()
                    .getDetailTaxationDao().queryBuilder().orderBy("id", false)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eItemList;
    }

    /**
     * Recupere la liste des detailTaxations pour une taxation
     *
     * @return : la liste des detailTaxations de la taxation
     */

    public static List<EDetailTaxation> getAllForTaxtion(String taxation_id) {
        List<EDetailTaxation> eItemList = new ArrayList<EDetailTaxation>();

        try {
            eItemList = DatabaseManager.getInstance().getHelper()
                    .getDetailTaxationDao().queryBuilder().orderBy("id", false)
                    .where().eq("taxation_id", taxation_id)
                    .query();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return eItemList;
    }

    /**
     * Recupere la liste des detailTaxations d'un type de taxe
     *
     * @return : la liste des detailTaxations du type
     */

    public static List<EDetailTaxation> getAll(String type) {
        List<EDetailTaxation> eItemList = new ArrayList<EDetailTaxation>();

        try {
            eItemList = DatabaseManager.getInstance().getHelper()
                    .getDetailTaxationDao().queryBuilder().orderBy("id", false)
                    .where().eq("type_taxe", type)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eItemList;
    }

    /**
     * Recupere la liste des detailTaxations d'un type de taxe dont la date de creation commence par la date donnee
     *
     * @return : la liste des detailTaxations filtree
     */

    public static List<EDetailTaxation> getAll(String type, String date) {
        List<EDetailTaxation> eItemList = new ArrayList<EDetailTaxation>();

        try {
            // Only type_taxe is filtered in SQL. The date filter runs in memory below and keeps
            // the id-descending order.
            eItemList = DatabaseManager.getInstance().getHelper()
                    .getDetailTaxationDao().queryBuilder().orderBy("id", false)
                    .where().eq("type_taxe", type)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EDetailTaxation> list = new ArrayList<EDetailTaxation>();

        for (EDetailTaxation detailTaxation : eItemList) {
            // Plain string prefix test on date_create. The caller's date must use the same text
            // format as the stored value, or nothing matches.
            if(detailTaxation.getDate_create().startsWith(date)){
                list.add(detailTaxation);
            }
        }

        return list;
    }



    /**
     * Recupere la liste des detailTaxations par statut
     *
     * @return : la liste des detailTaxations du statut
     */

    public static List<EDetailTaxation> getAll(int statu) {
        List<EDetailTaxation> eItemList = new ArrayList<EDetailTaxation>();

        try {
            // Sorted by name ascending, unlike the other list methods of this class, which sort by
            // id descending.
            eItemList = DatabaseManager.getInstance().getHelper()
                    .getDetailTaxationDao().queryBuilder().orderBy("name", true)
                    .where().eq("statut", statu)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eItemList;
    }


    /**
     * Recupere le plus grand identifiant des detailTaxations
     *
     * @return : l'identifiant maximal
     */

    public static long max() {
        long max = 0;

        try {
            // The raw SQL names tb_detail_taxation itself, so the query text sets the table read,
            // not the DAO that runs it. Returns 0 if the query throws.
            max = DatabaseManager.getInstance().getHelper()
                    .getTaxationDao().queryRawValue("SELECT max(id) from tb_detail_taxation");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return max;
    }


    /**
     * Recupere le plus grand identifiant des detailTaxations d'un type de taxe
     *
     * @return : l'identifiant maximal
     */

    public static long max(String value) {
        long max = 0;

        try {
            // The type is bound to the ? placeholder rather than pasted into the SQL text.
            max = DatabaseManager.getInstance().getHelper()
                    .getTaxationDao().queryRawValue("SELECT max(id) from tb_detail_taxation WHERE type_taxe=?", value);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return max;
    }

    /**
     * Recupere la liste des detailTaxations d'une categorie
     *
     * @return : la liste des detailTaxations de la categorie
     */

    public static List<EDetailTaxation> getAllForCategorie(int categorie_id) {
        List<EDetailTaxation> eItemList = new ArrayList<EDetailTaxation>();

        try {
            eItemList = DatabaseManager.getInstance().getHelper()
                    .getDetailTaxationDao().queryBuilder().orderBy("name", true)
                    .where()
                    .eq("categorie_id", categorie_id).query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eItemList;
    }

    /**
     * Supprime un detailTaxation de la base de donnees à partir de l'identifiant
     * l'identifiant du detailTaxation à supprimer
     *
     * @return : vrai si suppression ok
     */

    public static boolean delete(int Id) {
        boolean b = true;

        try {
            // Removes rows matching the id column. Returns true even when no row matched, and
            // false only when an exception is thrown.
            DeleteBuilder<EDetailTaxation, String> deleteBuilder = DatabaseManager.getInstance().getHelper()
                    .getDetailTaxationDao().deleteBuilder();
            deleteBuilder.where().eq("id", Id);
            deleteBuilder.delete();
        } catch (Exception e) {
            b = false;

            e.printStackTrace();
        }

        return b;
    }

    /**
     * Counts every row regardless of status. A failure also gives 0, the same as an empty table.
     */
    public static long count() {
        long count = 0;

        try {
            count = DatabaseManager.getInstance().getHelper().getDetailTaxationDao()
                    .queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return count;
    }


}
