/*
 * Each call fetches the user DAO from the shared DatabaseManager, runs one ORMLite operation and
 * folds any SQLException into a plain return value, the same pattern as the other Dao helpers.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.EUser;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

/**
 * Static helpers over the ORMLite DAO for EUser. Errors are printed and turned into false, null
 * or 0.
 */
public class UserDao {
    private static final String TAG = UserDao.class.getSimpleName();

    /**
     * Plain insert: a user who logs in again gets one more row.
     */
    public static boolean create(EUser o) {
        boolean ok = false;
        int nbr = 0;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getUserDao().create(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return ok;
        }
        // ORMLite returns the number of rows inserted; zero is reported as false.
        if (nbr > 0)
            ok = true;

        return ok;
    }

    /**
     * Returns the first row whose "pseudo" and "pass_word" both equal those of the argument, or
     * null.
     */
    public static EUser getUser(EUser o) {
        EUser item = null;
        try {
            // SelectArg binds both values as query arguments rather than writing them into the SQL
            // text, so quotes in pseudo or pass_word are treated as data.
            List<EUser> dataList = DatabaseManager.getInstance().getHelper().getUserDao()
                    .queryBuilder()
                    .where()
                    .eq("pseudo", new SelectArg(o.getPseudo()))
                    .and()
                    .eq("pass_word", new SelectArg(o.getPass_word()))
                    .query();
            // When the same pair is stored more than once, only the first row returned is used.
            if (dataList != null && !dataList.isEmpty())
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Returns 0 for an empty table and on error alike.
     */
    public static long count() {
        long count = 0;
        try {
            // countOf counts every row in the table, so each repeated login that goes through
            // create raises it by one.
            count = DatabaseManager.getInstance().getHelper().getUserDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}
