/*
 * Owns the app's SQLite database through ORMLite: it creates every entity table on first install
 * and applies incremental ALTER TABLE steps when the schema version rises. For each entity it also
 * hands out one lazily built DAO, cached in a field of this object, so repeated calls reuse the
 * same instance. Android calls onCreate or onUpgrade when the database is first opened, depending
 * on the version stored on the device; the getters are then used by the Dao helper classes, for
 * example VilleTerritoireDao through DatabaseManager.
 */
package com.fenlavan.inc.mrecettesipda055.DataBases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenlavan.inc.mrecettesipda055.Entites.EActe;
import com.fenlavan.inc.mrecettesipda055.Entites.EBanque;
import com.fenlavan.inc.mrecettesipda055.Entites.EBugs;
import com.fenlavan.inc.mrecettesipda055.Entites.ECategorie;
import com.fenlavan.inc.mrecettesipda055.Entites.ECommuneSecteur;
import com.fenlavan.inc.mrecettesipda055.Entites.ECountry;
import com.fenlavan.inc.mrecettesipda055.Entites.EDetailTaxation;
import com.fenlavan.inc.mrecettesipda055.Entites.EFait;
import com.fenlavan.inc.mrecettesipda055.Entites.EMarque;
import com.fenlavan.inc.mrecettesipda055.Entites.EMinistere;
import com.fenlavan.inc.mrecettesipda055.Entites.EModele;
import com.fenlavan.inc.mrecettesipda055.Entites.ENaturePermise;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.Entites.EProfession;
import com.fenlavan.inc.mrecettesipda055.Entites.EQuartierGroupement;
import com.fenlavan.inc.mrecettesipda055.Entites.ERecensement;
import com.fenlavan.inc.mrecettesipda055.Entites.ESecteur;
import com.fenlavan.inc.mrecettesipda055.Entites.ETaxation;
import com.fenlavan.inc.mrecettesipda055.Entites.ETitre;
import com.fenlavan.inc.mrecettesipda055.Entites.ETypeVehicule;
import com.fenlavan.inc.mrecettesipda055.Entites.EUnite;
import com.fenlavan.inc.mrecettesipda055.Entites.EUser;
import com.fenlavan.inc.mrecettesipda055.Entites.EVilleTerritoire;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();

    /**
     * File name of the database in the app's private storage; renaming it would make the app start
     * a fresh, empty database instead of opening the existing one.
     */
    private static final String DATABASE_NAME = "internDGRHU.db";
    /**
     * Compared by Android with the version stored in the database file; raising it to N triggers
     * onUpgrade, which needs a matching case N-1 there.
     */
    private static final int DATABASE_VERSION = 3;

    /**
     * One cache slot per entity, starting null and filled on the first call to the matching
     * getter. The id type is declared as String for every entity.
     */
    private Dao<EActe, String> eActeDao = null;
    private Dao<ECategorie, String> eCategorieDao = null;
    private Dao<ECommuneSecteur, String> communeSecteurDao = null;
    private Dao<ECountry, String> eCountryDao = null;
    private Dao<EFait, String> eFaitDao = null;
    private Dao<EPersonne, String> ePersonneDao = null;
    private Dao<EProfession, String> eProfessionDao = null;
    private Dao<EQuartierGroupement, String> eQuartierGroupementDao = null;
    private Dao<ESecteur, String> eSecteurDao = null;
    private Dao<EUnite, String> eUniteDao = null;
    private Dao<EUser, String> eUserDao = null;
    private Dao<EVilleTerritoire, String> eVilleTerritoireDao = null;
    private Dao<EMinistere, String> eMinistereDao = null;
    private Dao<ETitre, String> eTitreDao = null;
    private Dao<EMarque, String> eMarqueDao = null;
    private Dao<ENaturePermise, String> eNaturePermiseDao = null;
    private Dao<ETypeVehicule, String> eTypeVehiculeDao = null;
    private Dao<EModele, String> eModeleDao = null;
    private Dao<ERecensement, String> eRecensementDao = null;
    private Dao<ETaxation, String> eTaxationDao = null;
    private Dao<EDetailTaxation, String> eDetailTaxationDao = null;
    private Dao<EBanque, String> eBanqueDao = null;
    private Dao<EBugs, String> eBugsDao = null;


    /**
     * The null argument selects SQLite's default cursor factory.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet. It builds every table straight from the
     * current entity class definitions, so a fresh install starts at the latest schema and never
     * goes through the upgrade steps.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, EActe.class);
            TableUtils.createTable(connectionSource, ECategorie.class);
            TableUtils.createTable(connectionSource, ECommuneSecteur.class);
            TableUtils.createTable(connectionSource, ECountry.class);
            TableUtils.createTable(connectionSource, EFait.class);
            TableUtils.createTable(connectionSource, EPersonne.class);
            TableUtils.createTable(connectionSource, EProfession.class);
            TableUtils.createTable(connectionSource, EQuartierGroupement.class);
            TableUtils.createTable(connectionSource, ESecteur.class);
            TableUtils.createTable(connectionSource, EUnite.class);
            TableUtils.createTable(connectionSource, EUser.class);
            TableUtils.createTable(connectionSource, EVilleTerritoire.class);
            TableUtils.createTable(connectionSource, EMinistere.class);
            TableUtils.createTable(connectionSource, ETitre.class);
            TableUtils.createTable(connectionSource, EMarque.class);
            TableUtils.createTable(connectionSource, ENaturePermise.class);
            TableUtils.createTable(connectionSource, ETypeVehicule.class);
            TableUtils.createTable(connectionSource, EModele.class);
            TableUtils.createTable(connectionSource, ERecensement.class);
            TableUtils.createTable(connectionSource, ETaxation.class);
            TableUtils.createTable(connectionSource, EDetailTaxation.class);
            TableUtils.createTable(connectionSource, EBanque.class);
            TableUtils.createTable(connectionSource, EBugs.class);

        } catch (Exception e) {
            // Any failure is logged and then rethrown, so table creation errors are not swallowed
            // and the database is not left half-built silently.
            Log.e(TAG, "BD n'a pas été créée", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Applies each schema step in order, from the stored version up to the new one.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The loop index is the version being upgraded from. For example, going from 1 to 3 runs i
        // = 1 and then i = 2, so both steps apply in sequence; going from 2 to 3 runs only the
        // second step.
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                // The 1 to 2 step adds a destination column to tb_taxation and creates the EBugs
                // table, which did not exist before this version.
                case 1:
                    // The catch handles only the java.sql.SQLException from createTable. execSQL
                    // throws Android's unchecked SQLException, which still propagates.
                    try {
                        database.execSQL("ALTER TABLE tb_taxation ADD COLUMN destination VARCHAR");
                        TableUtils.createTable(connectionSource, EBugs.class);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    break;
                // The 2 to 3 step adds user_id to tb_taxation, and currency_id and price_unite to
                // tb_detail_taxation. Its SQL errors propagate, since there is no try block.
                case 2:
                    database.execSQL("ALTER TABLE tb_taxation ADD COLUMN user_id VARCHAR");
                    database.execSQL("ALTER TABLE tb_detail_taxation ADD COLUMN currency_id VARCHAR");
                    database.execSQL("ALTER TABLE tb_detail_taxation ADD COLUMN price_unite VARCHAR");
                    break;

                // A version with no case here changes nothing, so skipped versions pass through
                // silently.
                default:
                    break;
            }
        }
    }

    /**
     * All getters follow this pattern: build the DAO with getDao on the first call and cache it in
     * the field. If getDao fails, the stack trace is printed, null is returned and the field stays
     * null, so the next call tries again.
     */
    public Dao<EActe, String> getActeDao() {
        if (null == eActeDao) {
            try {
                eActeDao = getDao(EActe.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eActeDao;
    }

    public Dao<ECategorie, String> getCategorieDao() {
        if (null == eCategorieDao) {
            try {
                eCategorieDao = getDao(ECategorie.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eCategorieDao;
    }

    public Dao<ECommuneSecteur, String> getCommuneSecteurDao() {
        if (null == communeSecteurDao) {
            try {
                communeSecteurDao = getDao(ECommuneSecteur.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return communeSecteurDao;
    }

    public Dao<ECountry, String> getCountryDao() {
        if (null == eCountryDao) {
            try {
                eCountryDao = getDao(ECountry.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eCountryDao;
    }

    public Dao<EFait, String> getFaitDao() {
        if (null == eFaitDao) {
            try {
                eFaitDao = getDao(EFait.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eFaitDao;
    }

    public Dao<EPersonne, String> getPersonneDao() {
        if (null == ePersonneDao) {
            try {
                ePersonneDao = getDao(EPersonne.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return ePersonneDao;
    }

    public Dao<EProfession, String> getProfessionDao() {
        if (null == eProfessionDao) {
            try {
                eProfessionDao = getDao(EProfession.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eProfessionDao;
    }

    public Dao<EQuartierGroupement, String> getQuartierGroupementDao() {
        if (null == eQuartierGroupementDao) {
            try {
                eQuartierGroupementDao = getDao(EQuartierGroupement.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eQuartierGroupementDao;
    }

    public Dao<EUser, String> getUserDao() {
        if (null == eUserDao) {
            try {
                eUserDao = getDao(EUser.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eUserDao;
    }

    public Dao<ESecteur, String> getSecteurDao() {
        if (null == eSecteurDao) {
            try {
                eSecteurDao = getDao(ESecteur.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eSecteurDao;
    }

    public Dao<EUnite, String> getUniteDao() {
        if (null == eUniteDao) {
            try {
                eUniteDao = getDao(EUnite.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eUniteDao;
    }

    /**
     * This getter serves VilleTerritoireDao. A null return here makes that class's list and lookup
     * methods fall back to their error results.
     */
    public Dao<EVilleTerritoire, String> getVilleTerritoireDao() {
        if (null == eVilleTerritoireDao) {
            try {
                eVilleTerritoireDao = getDao(EVilleTerritoire.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eVilleTerritoireDao;
    }

    public Dao<EMinistere, String> getMinistereDao() {
        if (null == eMinistereDao) {
            try {
                eMinistereDao = getDao(EMinistere.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eMinistereDao;
    }

    public Dao<ETitre, String> getTitreDao() {
        if (null == eTitreDao) {
            try {
                eTitreDao = getDao(ETitre.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eTitreDao;
    }

    public Dao<EMarque, String> getMarqueDao() {
        if (null == eMarqueDao) {
            try {
                eMarqueDao = getDao(EMarque.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eMarqueDao;
    }

    public Dao<ENaturePermise, String> getNaturePermiseDao() {
        if (null == eNaturePermiseDao) {
            try {
                eNaturePermiseDao = getDao(ENaturePermise.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eNaturePermiseDao;
    }

    public Dao<ETypeVehicule, String> getTypeVehiculeDao() {
        if (null == eTypeVehiculeDao) {
            try {
                eTypeVehiculeDao = getDao(ETypeVehicule.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eTypeVehiculeDao;
    }

    public Dao<EModele, String> getModeleDao() {
        if (null == eModeleDao) {
            try {
                eModeleDao = getDao(EModele.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eModeleDao;
    }

    public Dao<ERecensement, String> getRecensementDao() {
        if (null == eRecensementDao) {
            try {
                eRecensementDao = getDao(ERecensement.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eRecensementDao;
    }

    /**
     * Its table is tb_taxation, which receives the destination and user_id columns in onUpgrade.
     */
    public Dao<ETaxation, String> getTaxationDao() {
        if (null == eTaxationDao) {
            try {
                eTaxationDao = getDao(ETaxation.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eTaxationDao;
    }

    /**
     * Its table is tb_detail_taxation, which receives the currency_id and price_unite columns in
     * the 2 to 3 step.
     */
    public Dao<EDetailTaxation, String> getDetailTaxationDao() {
        if (null == eDetailTaxationDao) {
            try {
                eDetailTaxationDao = getDao(EDetailTaxation.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eDetailTaxationDao;
    }

    public Dao<EBanque, String> getBanqueDao() {
        if (null == eBanqueDao) {
            try {
                eBanqueDao = getDao(EBanque.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eBanqueDao;
    }

    /**
     * Named getBugDao although it caches into eBugsDao. The EBugs table it reads exists only from
     * schema version 2 on, created by onCreate or by the 1 to 2 upgrade step.
     */
    public Dao<EBugs, String> getBugDao() {
        if (null == eBugsDao) {
            try {
                eBugsDao = getDao(EBugs.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return eBugsDao;
    }
}
