/*
 * Every method fetches the ECategorie DAO from the shared helper in DatabaseManager, so
 * DatabaseManager.init must have run first. create and update report true only when ORMLite
 * reports at least one row changed, and get searches by server id rather than by local key.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.ECategorie;

import java.sql.SQLException;
import java.util.List;

/**
 * Static helpers over the ORMLite DAO for ECategorie. Errors are printed and turned into false or
 * null.
 */
public class CategorieDao {
    private static final String TAG = CategorieDao.class.getSimpleName();

    public static boolean create(ECategorie o) {
        boolean ok = false;
        int nbr = 0;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getCategorieDao().create(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return ok;
        }
        // A zero row count with no exception is still reported as false.
        if (nbr > 0)
            ok = true;

        return ok;
    }

    public static boolean update(ECategorie o) {
        boolean ok = false;
        int nbr = 0;
        try {
            // ORMLite matches the row by the object's generated id, so o must carry the local id
            // read back from the database.
            nbr = DatabaseManager.getInstance().getHelper().getCategorieDao().update(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return ok;
        }
        if (nbr > 0)
            ok = true;

        return ok;
    }

    /**
     * Matches "id_native", the server id. Returns the first match, or null.
     */
    public static ECategorie get(long Id) {
        ECategorie item = null;
        try {
            // id_native is not a key here, so several rows may match; only the first returned is
            // used.
            List<ECategorie> dataList = DatabaseManager.getInstance().getHelper().getCategorieDao().queryForEq("id_native", Id);
            if (dataList != null && !dataList.isEmpty())
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }
}
