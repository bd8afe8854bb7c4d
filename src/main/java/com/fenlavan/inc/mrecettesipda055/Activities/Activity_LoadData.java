/*
 * Downloads reference data and the current user's own records from the server chosen by
 * UtilEServeur, writes them through the DAO classes, and then opens Activity_Home behind a
 * fullscreen indeterminate spinner. Control runs from onCreate through LoadDatas to loadCountry,
 * and the country reply picks the next step: a 200 result hands the countries to MyTask, whose
 * onPostExecute starts every other loader; any other result makes loadCountry start them itself;
 * failure goes to echecCountry for a retry. Each dated loader sends TIME_STAMP_REF as its lower
 * bound and keeps a LAST_DATE_* preference, which is set to the create date of the last row
 * written or reset to TIME_STAMP_REF. The per-user loaders send UID instead and keep no date.
 * Every reply is a JSON object with an integer result, which must be 200, and a data field holding
 * the row array, while the bare text [] stands for nothing to load.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenlavan.inc.mrecettesipda055.Dao.ActeDao;
import com.fenlavan.inc.mrecettesipda055.Dao.BanqueDao;
import com.fenlavan.inc.mrecettesipda055.Dao.CategorieDao;
import com.fenlavan.inc.mrecettesipda055.Dao.CommuneSecteurDao;
import com.fenlavan.inc.mrecettesipda055.Dao.CountryDao;
import com.fenlavan.inc.mrecettesipda055.Dao.DetailTaxationDao;
import com.fenlavan.inc.mrecettesipda055.Dao.FaitDao;
import com.fenlavan.inc.mrecettesipda055.Dao.MarqueDao;
import com.fenlavan.inc.mrecettesipda055.Dao.MinistereDao;
import com.fenlavan.inc.mrecettesipda055.Dao.ModeleDao;
import com.fenlavan.inc.mrecettesipda055.Dao.NaturePermiseDao;
import com.fenlavan.inc.mrecettesipda055.Dao.PersonneDao;
import com.fenlavan.inc.mrecettesipda055.Dao.ProfessionDao;
import com.fenlavan.inc.mrecettesipda055.Dao.QuartierGroupementDao;
import com.fenlavan.inc.mrecettesipda055.Dao.RecensementDao;
import com.fenlavan.inc.mrecettesipda055.Dao.SecteurDao;
import com.fenlavan.inc.mrecettesipda055.Dao.TaxationDao;
import com.fenlavan.inc.mrecettesipda055.Dao.TitreDao;
import com.fenlavan.inc.mrecettesipda055.Dao.TypeVehiculeDao;
import com.fenlavan.inc.mrecettesipda055.Dao.UniteDao;
import com.fenlavan.inc.mrecettesipda055.Dao.VilleTerritoireDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EActe;
import com.fenlavan.inc.mrecettesipda055.Entites.EBanque;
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
import com.fenlavan.inc.mrecettesipda055.Entites.EServeur;
import com.fenlavan.inc.mrecettesipda055.Entites.ETaxation;
import com.fenlavan.inc.mrecettesipda055.Entites.ETitre;
import com.fenlavan.inc.mrecettesipda055.Entites.ETypeVehicule;
import com.fenlavan.inc.mrecettesipda055.Entites.EUnite;
import com.fenlavan.inc.mrecettesipda055.Entites.EVilleTerritoire;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.NetWork.HttpRequest;
import com.fenlavan.inc.mrecettesipda055.R;
import com.fenlavan.inc.mrecettesipda055.Utils.HttpCallbackString;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilEServeur;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsDate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_LoadData extends AppCompatActivity {
    private static final String TAG = Activity_LoadData.class.getSimpleName();
    /**
     * The only view this code touches. It spins without a known end for the whole sync, is hidden
     * by echecCountry and is shown again when the user asks for a retry.
     */
    private ProgressBar progrss;
    /**
     * A field and not a local, because the runnables posted by loadActe read it later, both to
     * build each row and for the last-row length check.
     */
    private JSONArray jsonArray_acte = null;
    /**
     * Each remaining array keeps the data array of the latest 200 reply of the loader with the
     * matching suffix, and it is assigned only inside that loader's onSuccess.
     */
    private JSONArray jsonArray_categorie = null;
    private JSONArray jsonArray_fait = null;
    /**
     * Set in loadCountry before MyTask runs, and read again in MyTask.onPostExecute to compare the
     * inserted count against its length.
     */
    private JSONArray jsonArray_country = null;
    private JSONArray jsonArray_commune_secteur = null;
    private JSONArray jsonArray_profession = null;
    private JSONArray jsonArray_quartier_groupement = null;
    private JSONArray jsonArray_secteur = null;
    private JSONArray jsonArray_unite = null;
    private JSONArray jsonArray_ville_territoire = null;
    private JSONArray jsonArray_ministere = null;
    private JSONArray jsonArray_titre = null;
    private JSONArray jsonArray_banque = null;
    private JSONArray jsonArray_marque = null;
    private JSONArray jsonArray_modele = null;
    private JSONArray jsonArray_type_vehicule = null;
    private JSONArray jsonArray_nature_permise = null;
    private JSONArray jsonArray_taux = null;
    private JSONArray jsonArray_year = null;
    private JSONArray jsonArray_my_redevable = null;
    private JSONArray jsonArray_my_taxe = null;
    private JSONArray jsonArray_my_detail_taxe = null;
    private JSONArray jsonArray_my_recensement = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a ProgressBar with id progrss, because it is looked up and used
        // right away without a null check.
        setContentView(R.layout.activity_load_data);
        progrss = findViewById(R.id.progrss);
        // Indeterminate because no loader reports progress, so there is no total to show.
        progrss.setIndeterminate(true);
        // Fullscreen is set after setContentView and covers the splash-like loading screen until
        // finish.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /*====================== Chargement des données ==========================*/
        try{
            // Only exceptions thrown while LoadDatas itself runs are caught here, and they are
            // dropped without a dialog. In that case the spinner keeps turning and no retry is
            // offered.
            LoadDatas();
        }catch(Exception ignored){

        }
    }
    /*===================== Methode permettant de lancer le tache de chargement de données ================*/
    private void LoadDatas(){
        // Only the country request starts here. Every other loader is started from the handling of
        // the country reply, so countries always come first and a failed country call blocks the
        // rest until the user retries.
        loadCountry();
    }
    /*================= Méthode permettant de faire le chargement des données concernant le acte ======================*/
    private void loadActe(){
        // Loads actes newer than TIME_STAMP_REF for this UID. Unlike the other reference loaders,
        // a non-200 result here also marks the first load as done and opens Activity_Home, unless
        // the country step has already opened it.
        final EServeur eServeur = UtilEServeur.getServeur();
        // TIME_STAMP_REF is the common lower bound of the dated loaders. It is also the value each
        // LAST_DATE_* key falls back to when its load does not complete.
        String date_inf = Preferences.get("TIME_STAMP_REF");
        String uid = Preferences.get("UID");
        // The argument order matters: the date bound comes first and the user id second. This is
        // the only dated loader that also sends UID.
        HttpRequest.getActe(this, eServeur, new String[]{date_inf,uid}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The bare reply [] is tested before parsing, because parsing it as a
                    // JSONObject would throw. It leads to the same pointer reset as a failure.
                    if (!response.equals("[]")) {
                        JSONObject jsonObject = new JSONObject(response);
                        // getInt throws if result is missing or not numeric, and the outer catch
                        // then resets LAST_DATE_ACTE.
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            // data is read as text and parsed a second time as an array, so a data
                            // value that is not array text ends in the outer catch.
                            jsonArray_acte = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_acte.length();
                            for(int i = 0; i < index; i++){
                                // i is copied into a final local because the anonymous Runnable
                                // can only capture effectively final values, and every runnable
                                // needs its own index.
                                final int x = i;
                                // Each row is posted as its own UI-thread runnable. The insert,
                                // the stamping and the last-row check happen when the runnable
                                // runs, and a JSON error affects only that row.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            EActe o = new EActe(jsonArray_acte.getJSONObject(x));
                                            // The local update date and statut 1 are set before
                                            // create, so the stored row carries the device's sync
                                            // time and not any server value for those fields.
                                            String date = UtilsDate.getDate();
                                            o.setDate_update(date);
                                            o.setStatut(1);
                                            ActeDao.create(o);
                                            // Only the runnable for the final index saves the
                                            // pointer. For three rows at x = 0, 1 and 2, only x ==
                                            // 2 saves its date_create, so LAST_DATE_ACTE is the
                                            // last element's date, not the largest one.
                                            if(x == (jsonArray_acte.length() - 1)){
                                                Preferences.save("LAST_DATE_ACTE", o.getDate_create());
                                            }
                                        } catch (JSONException e) {
                                            String last_date_default = Preferences.get("TIME_STAMP_REF");
                                            Preferences.save("LAST_DATE_ACTE", last_date_default);
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }else{
                            // Non-200 reply: the first load is flagged done and Home opens without
                            // any actes being written, unless the country step already opened it.
                            Preferences.save("LOAD_DATA_FIRST","YES");
                            Intent load = new Intent(Activity_LoadData.this, Activity_Home.class);
                            // isFinishing is true once finish has been called on this activity, so
                            // Home is started here only if nothing has closed the screen yet,
                            // while finish is called either way.
                            if(!isFinishing()) startActivity(load);
                            finish();
                        }
                    }else{
                        // An empty reply is treated like a failure for the pointer. Home is not
                        // opened from this branch.
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_ACTE", last_date_default);
                    }
                } catch (JSONException e) {
                    // Reached when the reply is not a JSON object, or when result or data is
                    // missing or malformed. Nothing is inserted and the pointer goes back to the
                    // reference date.
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_ACTE", last_date_default);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError (String message){
                // A transport error leaves the actes table untouched and only resets the pointer.
                // No screen change happens here.
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_ACTE", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant les categories ======================*/
    private void loadCategorie(){
        // Fetches categories newer than TIME_STAMP_REF and writes them through CategorieDao.create
        // directly inside the callback, unlike loadActe, which posts each row. A non-200 result
        // writes nothing and leaves LAST_DATE_CATEGORIE at its earlier value. The key is reset to
        // TIME_STAMP_REF on an empty reply, a parse failure, a transport error, or a final row
        // that fails to parse.
        final EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("TIME_STAMP_REF");
        HttpRequest.getCategorie(this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_categorie = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_categorie.length();
                            for(int i = 0; i < index; i++){
                                // The per-row try lets a malformed element be skipped while the
                                // loop goes on with the rest. Its catch still resets the pointer,
                                // and a later good last row overwrites that reset.
                                try {
                                    ECategorie o = new ECategorie(jsonArray_categorie.getJSONObject(i));
                                    // Each row gets the device date at its own insert, so rows in
                                    // one reply may carry slightly different update dates.
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    CategorieDao.create(o);
                                    // The length is read again from the field on each pass. It is
                                    // the same as index because the array is not changed inside
                                    // the loop.
                                    if(i == (jsonArray_categorie.length() - 1)){
                                        Preferences.save("LAST_DATE_CATEGORIE", o.getDate_create());
                                    }
                                } catch (JSONException e) {
                                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                                    Preferences.save("LAST_DATE_CATEGORIE", last_date_default);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // The outer catch covers bad reply text, a missing result, and a data
                        // value that cannot be parsed as an array.
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_CATEGORIE", last_date_default);
                        e.printStackTrace();
                    }
                }else{
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_CATEGORIE", last_date_default);
                }
            }

            @Override
            public void onError (String message){
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_CATEGORIE", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant les Commune/Secteur ======================*/
    private void loadCommuneSecteur(){
        // Same flow as loadCategorie for commune and secteur rows, with its own key
        // LAST_DATE_COMMUNE_SECTEUR. With two rows whose date_create values are d0 and d1, a clean
        // run leaves the key at d1.
        final EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("TIME_STAMP_REF");
        HttpRequest.getCommuneSecteur(this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_commune_secteur = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_commune_secteur.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    // The entity is built from the raw JSON element. Any missing
                                    // field that its constructor needs comes back here as a
                                    // JSONException.
                                    ECommuneSecteur o = new ECommuneSecteur(jsonArray_commune_secteur.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    CommuneSecteurDao.create(o);
                                    if(i == (jsonArray_commune_secteur.length() - 1)){
                                        Preferences.save("LAST_DATE_COMMUNE_SECTEUR", o.getDate_create());
                                    }
                                } catch (JSONException e) {
                                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                                    Preferences.save("LAST_DATE_COMMUNE_SECTEUR", last_date_default);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_COMMUNE_SECTEUR", last_date_default);
                        e.printStackTrace();
                    }
                }else{
                    // An empty list resets the pointer even though nothing failed, so the next
                    // request built from this key starts again at TIME_STAMP_REF.
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_COMMUNE_SECTEUR", last_date_default);
                }
            }
            @Override
            public void onError (String message){
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_COMMUNE_SECTEUR", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant les pays ======================*/
    private void loadCountry(){
        // Entry point of the whole sync. No date bound is sent. The reply decides the path. A 200
        // reply inserts the countries through MyTask, whose completion starts everything else. Any
        // other result starts all loaders here and opens Home. An empty reply, a parse failure or
        // an error starts nothing; echecCountry tells the user and offers to try again.
        final EServeur eServeur = UtilEServeur.getServeur();
        // Unlike the other loaders, the country request takes no parameter array: no date bound
        // and no UID.
        HttpRequest.getCountry(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            // Stored in the field first, because MyTask.onPostExecute compares its
                            // count against this same array's length.
                            jsonArray_country = new JSONArray(jsonObject.getString("data"));
                            // A new MyTask is created for each reply because an AsyncTask instance
                            // can be executed only once, which matters when the user retries
                            // through echecCountry.
                            MyTask task = new MyTask();
                            task.execute(jsonArray_country);
                        }else {
                            // Without the countries the other loaders still run, and Home opens
                            // with the same three keys saved as after MyTask.
                            loadLastTaxeId();
                            loadActe();
                            loadFait();
                            loadCategorie();
                            loadCommuneSecteur();
                            loadProfession();
                            loadQuartierGroupement();
                            loadSecteur();
                            loadUnite();
                            loadVilleTerritoire();
                            loadMinistere();
                            loadTitre();
                            loadMarque();
                            loadModele();
                            loadTypeVehicule();
                            loadNaturePermise();
                            loadTauxJour();
                            loadYear();
                            loadBanque();
                            loadRedevableForMe();
                            loadTaxationForMe();
                            loadDetailTaxationForMe();
                            loadRecensementForMe();
                            // These three keys are written right after the loaders are started, in
                            // the same way as in MyTask's branches.
                            Preferences.save("LOAD_DATA_FIRST","YES");
                            Preferences.save("DECONNECT","ON");
                            // The timestamp is stored as the decimal text of the long, because
                            // Preferences.save is given a string.
                            long today = UtilsDate.getTimeStamp();
                            Preferences.save("DATE_SYSTEM",today+"");
                            Intent load = new Intent(Activity_LoadData.this, Activity_Home.class);
                            // startActivity is called without the isFinishing check that loadActe
                            // uses, and finish closes this screen right after.
                            startActivity(load);
                            finish();
                        }
                    } catch (JSONException e) {
                        // Any parse failure here, including a malformed data field in a 200 reply,
                        // is treated like a network failure: no loader starts and the retry dialog
                        // appears.
                        e.printStackTrace();
                        echecCountry();
                    }
                }else{
                    // A bare [] country reply counts as a failure. The sync cannot go on without
                    // the country step, because that step is what starts every other loader.
                    echecCountry();
                }
            }

            // On failure no other loader starts and nothing navigates away; the user may try again.
            @Override
            public void onError (String message){
                echecCountry();
            }
        });
    }
    /*================ Échec du chargement des pays : message et nouvel essai ======================*/
    private void echecCountry(){
        // Nothing else starts without the country reply, so the spinner stops and the user may
        // try again once the connection or the server setting is right.
        progrss.setVisibility(View.GONE);
        // A new dialog is built on each failure. Since only the confirm action dismisses it,
        // repeated failures show one dialog at a time.
        final SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        alertDialog.setTitleText("mRecettes");
        alertDialog.setContentText("Réessayez. Veuillez vérifier votre connexion ou votre IP et PORT.");
        alertDialog.setConfirmText("Réessayer");
        // Not cancelable, so back presses and outside touches do not close it, and the retry
        // button is the only way forward from this screen.
        alertDialog.setCancelable(false);
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Dismissing before showing the spinner and calling loadCountry means a new
                // failure can open a fresh dialog without this one still on screen.
                alertDialog.dismiss();
                progrss.setVisibility(View.VISIBLE);
                // Retrying starts the whole chain again from the country request, with the same
                // flow and a new MyTask if the reply is 200.
                loadCountry();
            }
        });
        alertDialog.show();
    }
    /*================ Méthode permettant de faire le chargement du taux du jour ======================*/
    private void loadTauxJour(){
        // Fetches the current rate with no parameters and keeps only the first element of data, as
        // TAUX (from VALUE) and DATE_TAUX (from WRITE_DATE). No DAO is written. An empty reply, a
        // non-200 result, a parse failure or a transport error leaves both keys as they were.
        final EServeur eServeur = UtilEServeur.getServeur();
        HttpRequest.getTauxJour(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_taux = new JSONArray(jsonObject.getString("data"));
                            try {
                                // An empty data array makes getJSONObject(0) throw, and the inner
                                // catch leaves TAUX and DATE_TAUX unchanged. Any elements after
                                // the first are ignored.
                                String value = jsonArray_taux.getJSONObject(0).getString("VALUE");
                                String date_taux = jsonArray_taux.getJSONObject(0).getString("WRITE_DATE");
                                // Both values are saved only after both reads succeed, so TAUX and
                                // DATE_TAUX are never updated separately by this method.
                                Preferences.save("TAUX",value);
                                Preferences.save("DATE_TAUX",date_taux);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failure changes nothing, so an earlier TAUX stays in effect.
            @Override
            public void onError (String message){

            }
        });
    }
    /*================ Méthode permettant de faire le chargement de l'exercice en cours ======================*/
    private void loadYear(){
        // Fetches the current fiscal year with no parameters and saves the first element's VALUE
        // as YEAR_EXERCICES. Every other outcome, including an empty data array, leaves the key
        // unchanged.
        final EServeur eServeur = UtilEServeur.getServeur();
        HttpRequest.getYear(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_year = new JSONArray(jsonObject.getString("data"));
                            try {
                                // The field name is VALUE, the same as in loadTauxJour, but it is
                                // saved under a different key.
                                String value = jsonArray_year.getJSONObject(0).getString("VALUE");
                                Preferences.save("YEAR_EXERCICES",value);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError (String message){
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant le fait generateur ======================*/
    private void loadFait(){
        // Fetches rows newer than TIME_STAMP_REF and writes them through FaitDao. Unlike the other
        // dated loaders, it does not set date_update or statut, so each row is stored exactly as
        // built from the server JSON. The pointer key is LAST_DATE_FAIT, with the same
        // last-element and fallback rules.
        final EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("TIME_STAMP_REF");
        HttpRequest.getFait(this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_fait = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_fait.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    EFait o = new EFait(jsonArray_fait.getJSONObject(i));
                                    // No local fields are stamped before create here, which is the
                                    // difference from the neighbouring loaders.
                                    FaitDao.create(o);
                                    // For a reply holding one row, index is 1 and i == 0 is the
                                    // last, so that row's date_create is saved at once.
                                    if(i == (jsonArray_fait.length() - 1)){
                                        Preferences.save("LAST_DATE_FAIT", o.getDate_create());
                                    }
                                } catch (JSONException e) {
                                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                                    Preferences.save("LAST_DATE_FAIT", last_date_default);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_FAIT", last_date_default);
                        e.printStackTrace();
                    }
                }else{
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_FAIT", last_date_default);
                }
            }

            @Override
            public void onError (String message){
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_FAIT", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant les professions ======================*/
    private void loadProfession(){
        // Fetches professions newer than TIME_STAMP_REF into ProfessionDao. Each row gets a local
        // update date but no statut, and LAST_DATE_PROFESSION follows the last-element rule, with
        // TIME_STAMP_REF as the fallback.
        final EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("TIME_STAMP_REF");
        HttpRequest.getProfession(this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_profession = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_profession.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    EProfession o = new EProfession(jsonArray_profession.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    // create is called after date_update is set, so the value that
                                    // is stored includes the device date.
                                    ProfessionDao.create(o);
                                    if(i == (jsonArray_profession.length() - 1)){
                                        Preferences.save("LAST_DATE_PROFESSION", o.getDate_create());
                                    }
                                } catch (JSONException e) {
                                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                                    Preferences.save("LAST_DATE_PROFESSION", last_date_default);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_PROFESSION", last_date_default);
                        e.printStackTrace();
                    }
                }else{
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_PROFESSION", last_date_default);
                }
            }

            @Override
            public void onError (String message){
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_PROFESSION", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant le quartier et le groupement ======================*/
    private void loadQuartierGroupement(){
        // Fetches quartier and groupement rows newer than TIME_STAMP_REF into
        // QuartierGroupementDao. It stamps date_update only and keeps its pointer in
        // LAST_DATE_QUARTIER_GROUPEMENT.
        final EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("TIME_STAMP_REF");
        HttpRequest.getQuartierGroupement(this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_quartier_groupement = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_quartier_groupement.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    EQuartierGroupement o = new EQuartierGroupement(jsonArray_quartier_groupement.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    QuartierGroupementDao.create(o);
                                    // Without braces, the if governs only the next save statement.
                                    // The pointer update is still limited to the last element.
                                    if(i == (jsonArray_quartier_groupement.length() - 1))
                                        Preferences.save("LAST_DATE_QUARTIER_GROUPEMENT", o.getDate_create());
                                } catch (JSONException e) {
                                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                                    Preferences.save("LAST_DATE_QUARTIER_GROUPEMENT", last_date_default);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_QUARTIER_GROUPEMENT", last_date_default);
                        e.printStackTrace();
                    }
                }else{
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_QUARTIER_GROUPEMENT", last_date_default);
                }
            }

            @Override
            public void onError (String message){
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_QUARTIER_GROUPEMENT", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant le secteur ======================*/
    private void loadSecteur(){
        // Fetches secteur rows newer than TIME_STAMP_REF into SecteurDao. Like loadActe and the
        // per-user loaders, it also sets statut to 1 before create. The pointer is
        // LAST_DATE_SECTEUR.
        final EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("TIME_STAMP_REF");
        HttpRequest.getSecteur(this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_secteur = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_secteur.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    ESecteur o = new ESecteur(jsonArray_secteur.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    // statut 1 is set on every downloaded secteur before it is
                                    // stored.
                                    o.setStatut(1);
                                    SecteurDao.create(o);
                                    if(i == (jsonArray_secteur.length() - 1))
                                        Preferences.save("LAST_DATE_SECTEUR", o.getDate_create());
                                } catch (JSONException e) {
                                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                                    Preferences.save("LAST_DATE_SECTEUR", last_date_default);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_SECTEUR", last_date_default);
                        e.printStackTrace();
                    }
                }else{
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_SECTEUR", last_date_default);
                }
            }

            @Override
            public void onError (String message){
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_SECTEUR", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant les unité ======================*/
    private void loadUnite(){
        // Fetches unit rows newer than TIME_STAMP_REF into UniteDao, with a local update date and
        // the LAST_DATE_UNITE pointer. A non-200 result leaves the pointer as it was.
        final EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("TIME_STAMP_REF");
        HttpRequest.getUnite(this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_unite = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_unite.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    EUnite o = new EUnite(jsonArray_unite.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    UniteDao.create(o);
                                    if(i == (jsonArray_unite.length() - 1))
                                        Preferences.save("LAST_DATE_UNITE", o.getDate_create());
                                } catch (JSONException e) {
                                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                                    Preferences.save("LAST_DATE_UNITE", last_date_default);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_UNITE", last_date_default);
                        e.printStackTrace();
                    }
                }else{
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_UNITE", last_date_default);
                }
            }

            @Override
            public void onError (String message){
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_UNITE", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant les marque ======================*/
    private void loadMarque(){
        // Fetches brands newer than TIME_STAMP_REF into MarqueDao, with a local update date and
        // the LAST_DATE_MARQUE pointer.
        final EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("TIME_STAMP_REF");
        HttpRequest.getMarque(this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_marque = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_marque.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    EMarque o = new EMarque(jsonArray_marque.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    MarqueDao.create(o);
                                    // With five brands, only i == 4 saves, so a failure on row 4
                                    // alone leaves the key at TIME_STAMP_REF even though rows 0 to
                                    // 3 were stored.
                                    if(i == (jsonArray_marque.length() - 1))
                                        Preferences.save("LAST_DATE_MARQUE", o.getDate_create());
                                } catch (JSONException e) {
                                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                                    Preferences.save("LAST_DATE_MARQUE", last_date_default);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_MARQUE", last_date_default);
                        e.printStackTrace();
                    }
                }else{
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_MARQUE", last_date_default);
                }
            }

            @Override
            public void onError (String message){
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_MARQUE", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant les modele ======================*/
    private void loadModele(){
        // Fetches models newer than TIME_STAMP_REF into ModeleDao, with a local update date and
        // the LAST_DATE_MODELE pointer. It runs independently of loadMarque, so this code sets no
        // order between brands and models.
        final EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("TIME_STAMP_REF");
        HttpRequest.getModele(this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_modele = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_modele.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    EModele o = new EModele(jsonArray_modele.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    ModeleDao.create(o);
                                    if(i == (jsonArray_modele.length() - 1))
                                        Preferences.save("LAST_DATE_MODELE", o.getDate_create());
                                } catch (JSONException e) {
                                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                                    Preferences.save("LAST_DATE_MODELE", last_date_default);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_MODELE", last_date_default);
                        e.printStackTrace();
                    }
                }else{
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_MODELE", last_date_default);
                }
            }

            @Override
            public void onError (String message){
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_MODELE", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant les nature permise ======================*/
    private void loadNaturePermise(){
        // Fetches permit-nature rows newer than TIME_STAMP_REF into NaturePermiseDao. The pointer
        // key is spelled LAST_DATE_NATURE_PERMIS, and any reader must use that exact spelling.
        final EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("TIME_STAMP_REF");
        HttpRequest.getNaturePermise(this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_nature_permise = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_nature_permise.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    ENaturePermise o = new ENaturePermise(jsonArray_nature_permise.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    NaturePermiseDao.create(o);
                                    if(i == (jsonArray_nature_permise.length() - 1))
                                        Preferences.save("LAST_DATE_NATURE_PERMIS", o.getDate_create());
                                } catch (JSONException e) {
                                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                                    Preferences.save("LAST_DATE_NATURE_PERMIS", last_date_default);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_NATURE_PERMIS", last_date_default);
                        e.printStackTrace();
                    }
                }else{
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_NATURE_PERMIS", last_date_default);
                }
            }

            @Override
            public void onError (String message){
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_NATURE_PERMIS", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant le type de vehicule ======================*/
    private void loadTypeVehicule(){
        // Fetches vehicle types newer than TIME_STAMP_REF into TypeVehiculeDao, with a local
        // update date and the LAST_DATE_TYPE_VEHICULE pointer.
        final EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("TIME_STAMP_REF");
        HttpRequest.getTypeVehicule(this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_type_vehicule = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_type_vehicule.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    ETypeVehicule o = new ETypeVehicule(jsonArray_type_vehicule.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    TypeVehiculeDao.create(o);
                                    if(i == (jsonArray_type_vehicule.length() - 1))
                                        Preferences.save("LAST_DATE_TYPE_VEHICULE", o.getDate_create());
                                } catch (JSONException e) {
                                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                                    Preferences.save("LAST_DATE_TYPE_VEHICULE", last_date_default);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_TYPE_VEHICULE", last_date_default);
                        e.printStackTrace();
                    }
                }else{
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_TYPE_VEHICULE", last_date_default);
                }
            }

            @Override
            public void onError (String message){
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_TYPE_VEHICULE", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant les ville et territoire ======================*/
    private void loadVilleTerritoire(){
        // Fetches ville and territoire rows newer than TIME_STAMP_REF into VilleTerritoireDao,
        // with a local update date and the LAST_DATE_VILLE_TERRITOIRE pointer.
        final EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("TIME_STAMP_REF");
        HttpRequest.getVilleTerritoire(this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_ville_territoire = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_ville_territoire.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    EVilleTerritoire o = new EVilleTerritoire(jsonArray_ville_territoire.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    VilleTerritoireDao.create(o);
                                    if(i == (jsonArray_ville_territoire.length() - 1))
                                        Preferences.save("LAST_DATE_VILLE_TERRITOIRE", o.getDate_create());
                                } catch (JSONException e) {
                                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                                    Preferences.save("LAST_DATE_VILLE_TERRITOIRE", last_date_default);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_VILLE_TERRITOIRE", last_date_default);
                        e.printStackTrace();
                    }
                } else {
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_VILLE_TERRITOIRE", last_date_default);
                }
            }

            @Override
            public void onError(String message) {
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_VILLE_TERRITOIRE", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant les ministere ======================*/
    private void loadMinistere(){
        // Fetches ministere rows newer than TIME_STAMP_REF into MinistereDao, with a local update
        // date and the LAST_DATE_MINISTERE pointer.
        final EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("TIME_STAMP_REF");
        HttpRequest.getMinistere(this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_ministere = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_ministere.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    EMinistere o = new EMinistere(jsonArray_ministere.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    MinistereDao.create(o);
                                    if(i == (jsonArray_ministere.length() - 1))
                                        Preferences.save("LAST_DATE_MINISTERE", o.getDate_create());
                                } catch (JSONException e) {
                                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                                    Preferences.save("LAST_DATE_MINISTERE", last_date_default);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_MINISTERE", last_date_default);
                        e.printStackTrace();
                    }
                }else{
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_MINISTERE", last_date_default);
                }
            }

            @Override
            public void onError (String message){
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_MINISTERE", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant les titres ======================*/
    private void loadTitre(){
        // Fetches titre rows newer than TIME_STAMP_REF into TitreDao, with a local update date and
        // the LAST_DATE_TITRE pointer.
        final EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("TIME_STAMP_REF");
        HttpRequest.getTitre(this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_titre = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_titre.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    ETitre o = new ETitre(jsonArray_titre.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    TitreDao.create(o);
                                    if(i == (jsonArray_titre.length() - 1))
                                        Preferences.save("LAST_DATE_TITRE", o.getDate_create());
                                } catch (JSONException e) {
                                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                                    Preferences.save("LAST_DATE_TITRE", last_date_default);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_TITRE", last_date_default);
                        e.printStackTrace();
                    }
                }else{
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_TITRE", last_date_default);
                }
            }

            @Override
            public void onError (String message){
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_TITRE", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant les banques ======================*/
    private void loadBanque(){
        // Fetches banks newer than TIME_STAMP_REF into BanqueDao, with a local update date and the
        // LAST_DATE_BANQUE pointer. It is started first after loadLastTaxeId in MyTask's matched
        // branch, but last in its other branch.
        final EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("TIME_STAMP_REF");
        HttpRequest.getBanque(this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_banque = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_banque.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    EBanque o = new EBanque(jsonArray_banque.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    BanqueDao.create(o);
                                    if(i == (jsonArray_banque.length() - 1))
                                        Preferences.save("LAST_DATE_BANQUE", o.getDate_create());
                                } catch (JSONException e) {
                                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                                    Preferences.save("LAST_DATE_BANQUE", last_date_default);
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        String last_date_default = Preferences.get("TIME_STAMP_REF");
                        Preferences.save("LAST_DATE_BANQUE", last_date_default);
                        e.printStackTrace();
                    }
                }else{
                    String last_date_default = Preferences.get("TIME_STAMP_REF");
                    Preferences.save("LAST_DATE_BANQUE", last_date_default);
                }
            }

            @Override
            public void onError (String message){
                String last_date_default = Preferences.get("TIME_STAMP_REF");
                Preferences.save("LAST_DATE_BANQUE", last_date_default);
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant les redevables(particulier et Entreprise) ======================*/
    private void loadRedevableForMe(){
        // Fetches the redevables tied to UID, with no date bound, into PersonneDao, each with a
        // local update date and statut 1. No pointer is kept. Every failure, whether an empty
        // reply, a non-200 result, a parse error or a transport error, is silent and writes
        // nothing.
        final EServeur eServeur = UtilEServeur.getServeur();
        String uid = Preferences.get("UID");
        HttpRequest.getMyRedevable(this, eServeur, new String[]{uid}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_my_redevable = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_my_redevable.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    EPersonne o = new EPersonne(jsonArray_my_redevable.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    // statut 1 is set before create, as in the other per-user
                                    // loaders.
                                    o.setStatut(1);
                                    PersonneDao.create(o);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError (String message){
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant taxation ======================*/
    private void loadTaxationForMe(){
        // Fetches the taxations tied to UID into TaxationDao, with a local update date and statut
        // 1. No pointer is kept, and failures are silent, as in loadRedevableForMe.
        final EServeur eServeur = UtilEServeur.getServeur();
        String uid = Preferences.get("UID");
        HttpRequest.getMyTaxe(this, eServeur, new String[]{uid}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_my_taxe = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_my_taxe.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    ETaxation o = new ETaxation(jsonArray_my_taxe.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    o.setStatut(1);
                                    TaxationDao.create(o);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError (String message){
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant le detailTaxation ======================*/
    private void loadDetailTaxationForMe(){
        // Fetches the taxation detail rows tied to UID into DetailTaxationDao, with a local update
        // date and statut 1. It is requested separately from loadTaxationForMe, so this code sets
        // no order between headers and details.
        final EServeur eServeur = UtilEServeur.getServeur();
        String uid = Preferences.get("UID");
        HttpRequest.getMyDetailTaxe(this, eServeur, new String[]{uid}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_my_detail_taxe = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_my_detail_taxe.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    EDetailTaxation o = new EDetailTaxation(jsonArray_my_detail_taxe.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    o.setStatut(1);
                                    DetailTaxationDao.create(o);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError (String message){
            }
        });
    }
    /*================ Méthode permettant de faire le chargement des données concernant le recensement ======================*/
    private void loadRecensementForMe(){
        // Fetches the recensement rows tied to UID into RecensementDao, with a local update date
        // and statut 1. Failures are silent and no pointer is kept.
        final EServeur eServeur = UtilEServeur.getServeur();
        String uid = Preferences.get("UID");
        HttpRequest.getMyRecensement(this, eServeur, new String[]{uid}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_my_recensement = new JSONArray(jsonObject.getString("data"));
                            final int index = jsonArray_my_recensement.length();
                            for(int i = 0; i < index; i++){
                                try {
                                    ERecensement o = new ERecensement(jsonArray_my_recensement.getJSONObject(i));
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    o.setStatut(1);
                                    RecensementDao.create(o);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError (String message){
            }
        });
    }
    /*================ Méthode permettant de faire le chargement du dernier taxe id ======================*/
    private void loadLastTaxeId(){
        // Asks for the user's last taxation number by UID and saves the part before the first
        // slash as LAST_TAXE_ID. Every failure leaves the key unchanged.
        final EServeur eServeur = UtilEServeur.getServeur();
        String uid = Preferences.get("UID");
        HttpRequest.getNumTaxByUserID(this, eServeur, new String[]{uid}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        // name is read before result is checked, so a reply without a name throws
                        // into the catch even when result is not 200.
                        String value = jsonObject.getString("name");
                        if(resultat == 200){
                            // split uses "/" as a regular expression, which here is just the
                            // slash. A name of 42/7 saves 42, and a name without a slash is saved
                            // whole.
                            String last = value.split("/")[0];
                            Preferences.save("LAST_TAXE_ID",last);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError (String message){
            }
        });
    }
    /*================= Class implemente AsyncTask ===================*/
    private class MyTask extends AsyncTask<JSONArray, Integer, Integer> {

        /**
         * MyTask takes the country array, posts one UI-thread runnable per element that builds an
         * ECountry and writes it through CountryDao, and returns the number of runnables posted.
         * Its onPostExecute starts the remaining loaders, saves the session keys and opens Home.
         */
        @Override
        protected Integer doInBackground(final JSONArray... jsonArrays) {
            // indice counts loop passes and is raised before each post, so it tracks runnables
            // queued, not inserts finished or succeeded.
            int indice = 0;
            // Only the first array passed to execute is read, and loadCountry passes exactly one.
            final int index = jsonArrays[0].length();
            for(int i = 0; i < index; i++){
                final int x = i;
                indice ++;
                // Called from the background thread, runOnUiThread queues the runnable on the main
                // thread. The DAO writes therefore happen on the UI thread, while this method only
                // schedules them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A malformed element is skipped with a stack trace. indice has
                            // already counted it, so a failed insert does not change the value
                            // that is returned.
                            ECountry o = new ECountry(jsonArrays[0].getJSONObject(x));
                            CountryDao.create(o);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // With every pass counted once, a three-element array returns 3, the same number as
            // the array's length.
            return indice;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute (Integer integer) {
            super.onPostExecute(integer);
            // Compares the count returned by doInBackground with jsonArray_country, the same array
            // that loadCountry passed to execute.
            if(integer == (jsonArray_country.length())) {
                // The same loaders as loadCountry's non-200 branch are started here, in another
                // order, and each writes only its own keys.
                loadLastTaxeId();
                loadBanque();
                loadTitre();
                loadActe();
                loadFait();
                loadCommuneSecteur();
                loadCategorie();
                loadProfession();
                loadQuartierGroupement();
                loadSecteur();
                loadUnite();
                loadVilleTerritoire();
                loadMinistere();
                loadMarque();
                loadModele();
                loadTypeVehicule();
                loadNaturePermise();
                loadTauxJour();
                loadYear();
                loadRedevableForMe();
                loadTaxationForMe();
                loadDetailTaxationForMe();
                loadRecensementForMe();
                // LOAD_DATA_FIRST and DECONNECT are saved before DATE_SYSTEM in this branch. The
                // last three keys are the same in every path that leads to Home.
                Preferences.save("LOAD_DATA_FIRST","YES");
                Preferences.save("DECONNECT","ON");
                long today = UtilsDate.getTimeStamp();
                Preferences.save("DATE_SYSTEM",today+"");
                // Home is opened and this activity is finished, which makes isFinishing true for
                // any later loadActe non-200 reply.
                Intent load = new Intent(Activity_LoadData.this, Activity_Home.class);
                startActivity(load);
                finish();
            }else{
                // Starts the same loaders and saves the same three keys as the matched branch, in
                // a different order, with DATE_SYSTEM written before the two flags.
                loadLastTaxeId();
                loadActe();
                loadFait();
                loadCommuneSecteur();
                loadCategorie();
                loadProfession();
                loadQuartierGroupement();
                loadSecteur();
                loadUnite();
                loadVilleTerritoire();
                loadMinistere();
                loadTitre();
                loadMarque();
                loadModele();
                loadTypeVehicule();
                loadNaturePermise();
                loadTauxJour();
                loadYear();
                loadRedevableForMe();
                loadTaxationForMe();
                loadDetailTaxationForMe();
                loadRecensementForMe();
                loadBanque();
                long today = UtilsDate.getTimeStamp();
                Preferences.save("DATE_SYSTEM",today+"");
                Preferences.save("LOAD_DATA_FIRST","YES");
                Preferences.save("DECONNECT","ON");
                // This branch also ends on Home, so both outcomes of the count check leave the
                // loading screen.
                Intent load = new Intent(Activity_LoadData.this, Activity_Home.class);
                startActivity(load);
                finish();
            }
        }
    }
}
