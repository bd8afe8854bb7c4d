/*
 * Static helpers insert, update, look up, list and count ECountry rows through the ORMLite DAO
 * that DatabaseManager's helper provides on each call. Lookups go by the code column or by name,
 * and lists are sorted by name ascending. Every failure is printed and swallowed into false, null,
 * an empty list or zero.
 */
package com.fenlavan.inc.mrecettesipda055.Dao;

import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Entites.ECountry;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CountryDao {
    private static final String TAG = CountryDao.class.getSimpleName();

    /**
     * Returns true only when ORMLite reports a positive number of inserted rows; a SQLException
     * returns false before that check.
     */
    public static boolean create(ECountry o) {
        boolean ok = false;
        int nbr = 0;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getCountryDao().create(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return ok;
        }
        if (nbr > 0) ok = true;

        return ok;
    }

    public static boolean update(ECountry o) {
        boolean ok = false;
        int nbr = 0;
        try {
            nbr = DatabaseManager.getInstance().getHelper().getCountryDao().update(o);
        } catch (SQLException e) {
            e.printStackTrace();
            return ok;
        }
        if (nbr > 0) ok = true;

        return ok;
    }

    /**
     * Matches the code column, not an id. Returns the first match, or null when none exists or the
     * query fails.
     */
    public static ECountry get(long code) {
        ECountry item = null;
        try {
            List<ECountry> dataList = DatabaseManager.getInstance().getHelper().getCountryDao().queryForEq("code", code);
            if (dataList != null && !dataList.isEmpty())
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public static ECountry get(String name) {
        ECountry item = null;
        try {
            List<ECountry> dataList = DatabaseManager.getInstance().getHelper().getCountryDao().queryForEq("name", name);
            if (dataList != null && !dataList.isEmpty())
                item = dataList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return item;
    }

    public static List<ECountry> getAll() {
        List<ECountry> eItemList = new ArrayList<>();
        try {
            eItemList = DatabaseManager.getInstance().getHelper().getCountryDao().queryBuilder().orderBy("name", true).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eItemList;
    }

    /**
     * Counts every row; a failure and an empty table both give 0.
     */
    public static long count() {
        long count = 0;
        try {
            count = DatabaseManager.getInstance().getHelper().getCountryDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}
