/*
 * Uploads locally stored persons, census records, taxation details and bug reports to a remote
 * service, and pulls the daily rate into Preferences. The person, census and taxation uploads all
 * follow one path: read the server from UtilEServeur and USER_ID from Preferences, ping the
 * server, and send the entity only when the trimmed ping reply equals "ttl". A send reply other
 * than "[]" must be a JSON object whose int "result" is 200 and whose "data" holds an array. For
 * each array element a new thread copies the server's id_native (plus, in most methods,
 * date_create) onto the caller's own entity, sets status 1 and the local update date, and saves it
 * through its DAO. Person uploads then use pointRecensements to move census records from the old
 * person id to the server id.
 */
package com.fenlavan.inc.mrecettesipda055.Utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenlavan.inc.mrecettesipda055.Dao.BugDao;
import com.fenlavan.inc.mrecettesipda055.Dao.DetailTaxationDao;
import com.fenlavan.inc.mrecettesipda055.Dao.PersonneDao;
import com.fenlavan.inc.mrecettesipda055.Dao.RecensementDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EBugs;
import com.fenlavan.inc.mrecettesipda055.Entites.EDetailTaxation;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.Entites.ERecensement;
import com.fenlavan.inc.mrecettesipda055.Entites.EServeur;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.NetWork.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static, and the work happens in HttpCallbackString callbacks rather than in
 * return values. The only state kept between calls is the pair of static arrays below.
 */
public class UtilsSynchronisation {

    /**
     * Shared by every call of this class: each rate response replaces jsonArray_taux.
     */
    private static JSONArray jsonArray_taux, jsonArray_taxation;


    /**
     * Fetches the daily rate and stores the first entry's VALUE and WRITE_DATE in Preferences
     * under TAUX and DATE_TAUX. Nothing is stored on a request error, on a "[]" reply, on a result
     * other than 200, or when either field is missing.
     */
    public static void loadTauxJour(final Context context) {

        // The server settings are read once, before the request, and the callback uses that same
        // value.
        final EServeur eServeur = UtilEServeur.getServeur();

        HttpRequest.getTauxJour(context, eServeur, new HttpCallbackString()
        {
            @Override
            public void onSuccess(String res) {

                // The check is an exact string comparison, so a reply such as " [] " with spaces
                // goes on to parsing. It then fails as a JSONObject and is only printed by the
                // outer catch.
                if (!res.equals("[]"))
                {
                    JSONObject jsRes = null;
                    try {
                        jsRes = new JSONObject(res);
                        // getInt throws JSONException when "result" is absent or not numeric,
                        // which ends in the outer catch with nothing saved.
                        final int result = jsRes.getInt("result");
                        if (result == 200) {

                            // The "data" value is read as text and parsed again into an array,
                            // which replaces whatever the previous call left in jsonArray_taux.
                            jsonArray_taux = new JSONArray(jsRes.getString("data"));

                            // This inner try keeps a bad or empty data array from reaching the
                            // outer catch; either way the preferences stay as they were.
                            try {

                                // Only element 0 is used. An empty array makes getJSONObject(0)
                                // throw before either save. Example: data
                                // [{"VALUE":"2000","WRITE_DATE":"d"}] stores TAUX "2000" and
                                // DATE_TAUX "d".
                                String value = jsonArray_taux.getJSONObject(0).getString("VALUE");
                                String date_taux = jsonArray_taux.getJSONObject(0).getString("WRITE_DATE");

                                // Both strings are read before either save, so a missing
                                // WRITE_DATE also leaves the old TAUX in place instead of storing
                                // a value with no date.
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

            // Request failures are ignored, so the rate stored by an earlier call keeps being
            // used.
            @Override
            public void onError(String errorMessage) {

            }
        });

    }

    /************************************************************
     * Envoie des personne morales vers le web service
     ************************************************************/

    public static void loadPersonneMorale(final Context context, final EPersonne ePersonne) {

        // Sends one person through addPersonneMorale. On success the caller's ePersonne itself is
        // changed and saved, and its census records are repointed. USER_ID is read now and
        // captured for the send, so a change to the preference after this call has no effect on
        // it.
        final EServeur eServeur = UtilEServeur.getServeur();
        final String USER_ID = Preferences.get("USER_ID");

        HttpRequest.pingServerService(context, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String res) {

                // Any ping reply other than "ttl" (after trimming) ends the call silently: nothing
                // is normalized, sent or saved.
                if (res.trim().equals("ttl")) {

                    // Each optional text field that is null becomes "" before sending. This runs
                    // inside the ping callback, so the caller's object changes only after a
                    // successful ping. Each else branch writes the current value back unchanged.
                    if (ePersonne.getName() == null) {
                        ePersonne.setName("");
                    } else {
                        ePersonne.setName(ePersonne.getName());
                    }

                    if (ePersonne.getSigle() == null) {
                        ePersonne.setSigle("");
                    } else {
                        ePersonne.setSigle(ePersonne.getSigle());
                    }

                    if (ePersonne.getPhone() == null) {
                        ePersonne.setPhone("");
                    } else {
                        ePersonne.setPhone(ePersonne.getPhone());
                    }

                    if (ePersonne.getMobile() == null) {
                        ePersonne.setMobile("");
                    } else {
                        ePersonne.setMobile(ePersonne.getMobile());
                    }

                    if (ePersonne.getEmail() == null) {
                        ePersonne.setEmail("");
                    } else {
                        ePersonne.setEmail(ePersonne.getEmail());
                    }

                    if (ePersonne.getWebsite() == null) {
                        ePersonne.setWebsite("");
                    } else {
                        ePersonne.setWebsite(ePersonne.getWebsite());
                    }

                    if (ePersonne.getImpot_number() == null) {
                        ePersonne.setImpot_number("");
                    } else {
                        ePersonne.setImpot_number(ePersonne.getImpot_number());
                    }

                    if (ePersonne.getComment() == null)
                        {
                        ePersonne.setComment("");
                    }
                    else
                        {
                        ePersonne.setComment(ePersonne.getComment());
                    }

                    // Postnom, prenom, type_carte and numero_carte are not touched on this path,
                    // unlike in loadPersonnePhysique, so they are sent as they are, nulls
                    // included.
                    if (ePersonne.getRccm() == null)
                        ePersonne.setRccm("");
                    else
                        ePersonne.setRccm(ePersonne.getRccm());

                    if (ePersonne.getId_nat() == null)
                        ePersonne.setId_nat("");
                    else
                        ePersonne.setId_nat(ePersonne.getId_nat());

                    if (ePersonne.getStreet() == null)
                        ePersonne.setStreet("");
                    else
                        ePersonne.setStreet(ePersonne.getStreet());

                    if (ePersonne.getNumber() == null)
                        ePersonne.setNumber("");
                    else
                        ePersonne.setNumber(ePersonne.getNumber());

                    // The normalized ePersonne and the user id are sent together. Only a non-"[]"
                    // reply with result 200 leads to any local change.
                    HttpRequest.addPersonneMorale(context, eServeur, ePersonne, new String[]{USER_ID}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {

                            try {
                                if (!response.equals("[]")) {
                                    JSONObject jsRes = new JSONObject(response);
                                    final int result = jsRes.getInt("result");

                                    if (result == 200)
                                    {

                                        // "data" is read as text and parsed into an array. It is
                                        // final because the worker threads below capture it.
                                        final JSONArray data = new JSONArray(jsRes.getString("data"));
                                        // The length of data sets how many worker threads start.
                                        // An empty array starts none, so ePersonne keeps its old
                                        // status and ids.
                                        int i = data.length();

                                        while (i > 0)
                                        {
                                            i--;

                                            // The database work runs on a new thread instead of
                                            // inside the network callback.
                                            Thread t = new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {

                                                        // The server record is parsed into a separate
                                                        // EPersonne only so that its id_native, date_create
                                                        // and eligibility flag can be copied across.
                                                        EPersonne person = new EPersonne(data.getJSONObject(0));

                                                        // The update date comes from the device through
                                                        // UtilsDate; the creation date comes from the server
                                                        // reply.
                                                        String dateup = UtilsDate.getDate();
                                                        // The old id that the census records hold, read
                                                        // before id_native is overwritten below.
                                                        int id_personne = (ePersonne.getId_native() == 0) ? ePersonne.getId() : ePersonne.getId_native();

                                                        ePersonne.setDate_update(dateup);
                                                        // Status 1 is written together with the server's id,
                                                        // so a saved row with status 1 always carries an
                                                        // id_native taken from a reply.
                                                        ePersonne.setStatut(1);
                                                        ePersonne.setId_native(person.getId_native());
                                                        ePersonne.setDate_create(person.getDate_create());
                                                        ePersonne.setCriteria_eligible(person.isCriteria_eligible());

                                                        // ePersonne is the caller's instance, so the caller
                                                        // also sees these changes. Once saved, its census
                                                        // records are pointed at the server's id.
                                                        if (PersonneDao.update(ePersonne)) {
                                                            pointRecensements(id_personne, person.getId_native());
                                                        }

                                                    } catch (JSONException e) {
                                                        // The constructor parse comes before every setter,
                                                        // so a malformed record leaves ePersonne unchanged
                                                        // and nothing is saved or repointed.
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                            t.start();

                                        }
                                    }

                                }

                            } catch (JSONException e) {
                                // Reaching this catch means the reply was not the expected object
                                // shape. No thread is started and only the null-to-"" changes
                                // remain on ePersonne.
                                e.printStackTrace();
                            }
                        }

                        // Send failures are dropped. The "" values written over nulls stay on the
                        // caller's object even though nothing was saved.
                        @Override
                        public void onError(String errorMessage) {

                        }
                    });
                }
            }

            // A failed ping leaves ePersonne completely untouched, since the normalization above
            // runs only on success.
            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Points every census record that holds a taxpayer's old id at its server id.
     */
    private static void pointRecensements(int id_personne, int id_native) {
        // Called from a person upload's worker thread only after PersonneDao.update returned true.
        // Records are looked up by the old id and each one gets its own RecensementDao.update
        // call.
        for (ERecensement rec : RecensementDao.getAllRedevable(id_personne)) {
            // Only the person reference changes; every other field of the census record is saved
            // as it was read.
            rec.setPerson(id_native);
            RecensementDao.update(rec);
        }
    }

    /**
     * Sends one stored bug report and deletes it locally once the server confirms it. No ping is
     * made first, unlike the entity uploads.
     */
    public static void uploadBugs(final Context context, final EBugs eBugs) {

        // A report whose contents include "http echec" is deleted at once and never sent.
        // getContents() must not be null, or this line throws.
        if (eBugs.getContents().contains("http echec")) {
            BugDao.delete(eBugs.getId());
            return;
        }

        final EServeur eServeur = UtilEServeur.getServeur();
        // serializeNulls writes null fields as explicit JSON nulls, so every EBugs field reaches
        // the server even when it is empty.
        final Gson gson = new GsonBuilder().serializeNulls().create();
        // The whole report travels as one JSON string, the only element of the parameter array.
        final String param = gson.toJson(eBugs);
        HttpRequest.uploadBugs(context, eServeur, new String[]{param}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A "[]" reply, like any reply that is not result 200, keeps the report stored
                    // locally.
                    if (!response.equals("[]")) {
                        JSONObject jsRes = new JSONObject(response);
                        final int result = jsRes.getInt("result");

                        if (result == 200) {
                            // The id to delete is read from the reply object, with Gson matching
                            // its top-level keys to EBugs fields. So the row removed is the one
                            // whose id the server returns, not necessarily eBugs.getId().
                            EBugs bugs = new Gson().fromJson(jsRes.toString(), EBugs.class);
                            BugDao.delete(bugs.getId());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // On failure the report stays in the local table.
            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /************************************************************
     * Envoie des recensements de vehicules vers le web service
     * @param eRecensement
     ************************************************************/

    public static void loadRecensementVehicule(final Context context, final ERecensement eRecensement) {

        // Sends one vehicle census record through addRecensementVehicule, then saves the caller's
        // eRecensement with the server's id and creation date.
        EServeur eServeur = UtilEServeur.getServeur();
        final String USER_ID = Preferences.get("USER_ID");

        HttpRequest.pingServerService(context, eServeur, new HttpCallbackString()
        {
            @Override
            public void onSuccess(String res) {

                // Only a trimmed "ttl" ping reply leads to the send; anything else ends the call
                // with no change.
                if (res.trim().equals("ttl")) {
                    // The record is sent as it stands, with no null normalization, together with
                    // USER_ID read before the ping.
                    HttpRequest.addRecensementVehicule(context, eServeur, eRecensement, new String[]{USER_ID}, new HttpCallbackString()
                    {
                        @Override
                        public void onSuccess(String response) {

                            try {
                                if (!response.equals("[]")) {
                                    JSONObject jsRes = new JSONObject(response);
                                    final int result = jsRes.getInt("result");

                                    if (result == 200)
                                    {

                                        // "data" is parsed from its text form and captured by the
                                        // worker threads, so it must stay final.
                                        final JSONArray data = new JSONArray(jsRes.getString("data"));

                                        // One thread per array element. An empty array saves
                                        // nothing and leaves the record's status unchanged.
                                        int i = data.length();

                                        while (i > 0)
                                        {
                                            i--;

                                            Thread t = new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {

                                                        // The parsed record is used only to read id_native
                                                        // and date_create from the server's copy.
                                                        ERecensement rec = new ERecensement(data.getJSONObject(0));

                                                        String dateup = UtilsDate.getDate();

                                                        // The local update date, status 1 and the server's
                                                        // id and creation date are copied onto the caller's
                                                        // own object, so the caller sees them too.
                                                        eRecensement.setDate_update(dateup);
                                                        eRecensement.setStatut(1);
                                                        eRecensement.setId_native(rec.getId_native());
                                                        eRecensement.setDate_create(rec.getDate_create());

                                                        // The save happens on the worker thread, after all
                                                        // four fields are set.
                                                        RecensementDao.update(eRecensement);

                                                    } catch (JSONException e) {
                                                        // The parse comes before the setters, so a malformed
                                                        // server record leaves eRecensement as it was.
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                            t.start();
                                        }
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Send failures are ignored, and the record keeps its previous status.
                        @Override
                        public void onError(String errorMessage) {

                        }
                    });
                }
            }

            // A failed ping sends nothing.
            @Override
            public void onError(String errorMessage) {

            }
        });

    }

    /************************************************************
     * Envoie des recensements de proprietes vers le web service
     *
     * @param eRecensement
     ************************************************************/

    public static void loadRecensementPropriete(final Context context, final ERecensement eRecensement) {


        // Property census upload, sent through addRecensementPropriete. Its reply is handled the
        // same way as in the vehicle upload, updating the caller's eRecensement.
        final EServeur eServeur = UtilEServeur.getServeur();
        final String USER_ID = Preferences.get("USER_ID");

        HttpRequest.pingServerService(context, eServeur, new HttpCallbackString()
        {
            @Override
            public void onSuccess(String res) {

                // No request goes out unless the trimmed ping reply is "ttl".
                if (res.trim().equals("ttl")) {
                    HttpRequest.addRecensementPropriete(context, eServeur, eRecensement, new String[]{USER_ID}, new HttpCallbackString()
                    {
                        @Override
                        public void onSuccess(String response) {

                            try {
                                if (!response.equals("[]")) {
                                    JSONObject jsRes = new JSONObject(response);
                                    final int result = jsRes.getInt("result");

                                    if (result == 200)
                                    {

                                        // The array from "data" drives the thread count below;
                                        // "[]" replies never get this far.
                                        final JSONArray data = new JSONArray(jsRes.getString("data"));

                                        int i = data.length();

                                        while (i > 0) {
                                            i--;

                                            Thread t = new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {

                                                        // The server record supplies only id_native and
                                                        // date_create.
                                                        ERecensement record = new ERecensement(data.getJSONObject(0));

                                                        String dateup = UtilsDate.getDate();

                                                        // All four fields are set before the DAO call, so
                                                        // the saved row has the status and server id
                                                        // together.
                                                        eRecensement.setDate_update(dateup);
                                                        eRecensement.setStatut(1);
                                                        eRecensement.setId_native(record.getId_native());
                                                        eRecensement.setDate_create(record.getDate_create());

                                                        RecensementDao.update(eRecensement);

                                                    } catch (JSONException e) {
                                                        // A malformed server record stops the thread before
                                                        // any setter runs.
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                            t.start();
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Send failures leave the local record unchanged.
                        @Override
                        public void onError(String errorMessage) {

                        }
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /************************************************************
     * Envoie des recensements d'autres personnes vers le web service
     *
     * @param eRecensement
     ************************************************************/

    public static void loadRecensementAutre(final Context context, final ERecensement eRecensement) {


        // Sends a census record through addRecensementAutre and, on result 200, copies the
        // server's id and creation date onto the caller's record before saving it.
        final EServeur eServeur = UtilEServeur.getServeur();
        final String USER_ID = Preferences.get("USER_ID");

        HttpRequest.pingServerService(context, eServeur, new HttpCallbackString()
        {
            @Override
            public void onSuccess(String res) {

                // A ping reply other than "ttl" ends the call here.
                if (res.trim().equals("ttl")) {
                    HttpRequest.addRecensementAutre(context, eServeur, eRecensement, new String[]{USER_ID}, new HttpCallbackString()
                    {
                        @Override
                        public void onSuccess(String response) {

                            try {
                                if (!response.equals("[]")) {
                                    JSONObject jsRes = new JSONObject(response);
                                    final int result = jsRes.getInt("result");

                                    if (result == 200) {
                                        final JSONArray data = new JSONArray(jsRes.getString("data"));

                                        // An empty "data" array starts no thread, so the record is
                                        // neither stamped nor saved.
                                        int i = data.length();

                                        while (i > 0) {
                                            i--;

                                            Thread t = new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {

                                                        // Only id_native and date_create are read from this
                                                        // server record.
                                                        ERecensement record = new ERecensement(data.getJSONObject(0));

                                                        String dateup = UtilsDate.getDate();

                                                        // The caller's eRecensement is changed in place, so
                                                        // any screen or list holding it sees the new status
                                                        // without reloading.
                                                        eRecensement.setDate_update(dateup);
                                                        eRecensement.setStatut(1);
                                                        eRecensement.setId_native(record.getId_native());
                                                        eRecensement.setDate_create(record.getDate_create());

                                                        RecensementDao.update(eRecensement);

                                                    } catch (JSONException e) {
                                                        // Parsing comes first, so on failure eRecensement
                                                        // keeps its old id_native and status.
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                            t.start();
                                        }
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Send failures are dropped without changing the record.
                        @Override
                        public void onError(String errorMessage) {

                        }
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /************************************************************
     * Envoie des details de taxation vers le web service
     *
     * @param eDetailTaxation
     ************************************************************/

    private static void loadDetailTaxation(final Context context, final EDetailTaxation eDetailTaxation) {


        // Sends one taxation detail through addDetailTaxation. Unlike the census uploads,
        // date_create is not copied back; only date_update, statut and id_native change before
        // DetailTaxationDao.update.
        final EServeur eServeur = UtilEServeur.getServeur();
        final String USER_ID = Preferences.get("USER_ID");

        HttpRequest.pingServerService(context, eServeur, new HttpCallbackString()
        {
            @Override
            public void onSuccess(String res) {

                // No send happens unless the trimmed ping reply is "ttl".
                if (res.trim().equals("ttl")) {
                    HttpRequest.addDetailTaxation(context, eServeur, eDetailTaxation, new String[]{USER_ID}, new HttpCallbackString()
                    {
                        @Override
                        public void onSuccess(String response) {

                            try {
                                if (!response.equals("[]")) {
                                    JSONObject jsRes = new JSONObject(response);
                                    final int result = jsRes.getInt("result");

                                    if (result == 200) {
                                        // "data" is parsed into an array whose length sets the
                                        // number of worker threads.
                                        final JSONArray data = new JSONArray(jsRes.getString("data"));

                                        int i = data.length();

                                        while (i > 0) {
                                            i--;

                                            Thread t = new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {

                                                        // The server copy is parsed only to read its
                                                        // id_native.
                                                        EDetailTaxation detailTax = new EDetailTaxation(data.getJSONObject(0));
                                                        String dateup = UtilsDate.getDate();

                                                        // The local update date and status 1 are set before
                                                        // the server id, and all three are saved together.
                                                        eDetailTaxation.setDate_update(dateup);
                                                        eDetailTaxation.setStatut(1);
                                                        eDetailTaxation.setId_native(detailTax.getId_native());

                                                        DetailTaxationDao.update(eDetailTaxation);

                                                    } catch (JSONException e) {
                                                        // A malformed server record leaves eDetailTaxation
                                                        // untouched and unsaved.
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                            t.start();
                                        }
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Send failures leave the taxation detail as it was.
                        @Override
                        public void onError(String errorMessage) {

                        }
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /************************************************************
     * Envoie des concessions vers le web service
     *
     * @param eRecensement
     ************************************************************/

    public static void loadRecensementConcession(final Context context, final ERecensement eRecensement) {

        // Sends a concession census record through addRecensementConcession and, on result 200,
        // stamps and saves the caller's eRecensement.
        final EServeur eServeur = UtilEServeur.getServeur();
        final String USER_ID = Preferences.get("USER_ID");

        HttpRequest.pingServerService(context, eServeur, new HttpCallbackString()
        {
            @Override
            public void onSuccess(String res) {

                // Only a trimmed "ttl" ping reply lets the send go ahead.
                if (res.trim().equals("ttl")) {
                    HttpRequest.addRecensementConcession(context, eServeur, eRecensement, new String[]{USER_ID}, new HttpCallbackString()
                    {
                        @Override
                        public void onSuccess(String response) {

                            try {

                                if (!response.equals("[]")) {
                                    JSONObject jsRes = new JSONObject(response);
                                    final int result = jsRes.getInt("result");

                                    if (result == 200) {

                                        // The "data" text is parsed into the array captured by
                                        // each worker thread.
                                        final JSONArray data = new JSONArray(jsRes.getString("data"));

                                        // The number of elements sets the number of threads; zero
                                        // elements means no save.
                                        int i = data.length();

                                        while (i > 0) {

                                            i--;

                                            Thread t = new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {

                                                        // The server record is read only for id_native and
                                                        // date_create.
                                                        ERecensement record = new ERecensement(data.getJSONObject(0));

                                                        String dateup = UtilsDate.getDate();

                                                        // The caller's object takes the local update date,
                                                        // status 1 and the server's id and creation date
                                                        // before it is saved.
                                                        eRecensement.setDate_update(dateup);
                                                        eRecensement.setStatut(1);
                                                        eRecensement.setId_native(record.getId_native());
                                                        eRecensement.setDate_create(record.getDate_create());

                                                        RecensementDao.update(eRecensement);


                                                    } catch (JSONException e) {
                                                        // On a parse error the record stays as it was, since
                                                        // no setter has run yet.
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                            t.start();
                                        }
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Send failures are ignored.
                        @Override
                        public void onError(String errorMessage) {

                        }
                    });
                }

            }

            // A failed ping means nothing is sent.
            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /************************************************************
     * Envoie des personnes physiques vers le web service
     *
     * @param ePersonne
     ************************************************************/

    public static void loadPersonnePhysique(final Context context, final EPersonne ePersonne) {

        // Sends one person through addPersonnePhysique. On result 200 it saves the caller's
        // ePersonne with the server's id and repoints its census records.
        final EServeur eServeur = UtilEServeur.getServeur();
        final String USER_ID = Preferences.get("USER_ID");

        // Null text fields become "" before the ping, so the caller's object is changed even when
        // the server cannot be reached. Each else branch writes the current value back unchanged.
        if (ePersonne.getName() == null) {
            ePersonne.setName("");
        } else {
            ePersonne.setName(ePersonne.getName());
        }

        if (ePersonne.getPostnom() == null) {
            ePersonne.setPostnom("");
        } else {
            ePersonne.setPostnom(ePersonne.getPostnom());
        }

        if (ePersonne.getPrenom() == null) {
            ePersonne.setPrenom("");
        } else {
            ePersonne.setPrenom(ePersonne.getPrenom());
        }

        if (ePersonne.getSigle() == null) {
            ePersonne.setSigle("");
        } else {
            ePersonne.setSigle(ePersonne.getSigle());
        }

        if (ePersonne.getPhone() == null) {
            ePersonne.setPhone("");
        } else {
            ePersonne.setPhone(ePersonne.getPhone());
        }

        if (ePersonne.getMobile() == null) {
            ePersonne.setMobile("");
        } else {
            ePersonne.setMobile(ePersonne.getMobile());
        }

        if (ePersonne.getEmail() == null) {
            ePersonne.setEmail("");
        } else {
            ePersonne.setEmail(ePersonne.getEmail());
        }

        if (ePersonne.getWebsite() == null) {
            ePersonne.setWebsite("");
        } else {
            ePersonne.setWebsite(ePersonne.getWebsite());
        }

        if (ePersonne.getImpot_number() == null) {
            ePersonne.setImpot_number("");
        } else {
            ePersonne.setImpot_number(ePersonne.getImpot_number());
        }

        if (ePersonne.getComment() == null) {
            ePersonne.setComment("");
        } else {
            ePersonne.setComment(ePersonne.getComment());
        }

        if (ePersonne.getRccm() == null) {
            ePersonne.setRccm("");
        } else {
            ePersonne.setRccm(ePersonne.getRccm());
        }

        if (ePersonne.getId_nat() == null) {
            ePersonne.setId_nat("");
        } else {
            ePersonne.setId_nat(ePersonne.getId_nat());
        }

        if (ePersonne.getStreet() == null) {
            ePersonne.setStreet("");
        } else {
            ePersonne.setStreet(ePersonne.getStreet());
        }

        if (ePersonne.getNumber() == null) {
            ePersonne.setNumber("");
        } else {
            ePersonne.setNumber(ePersonne.getNumber());
        }

        // The identity card fields are normalized only in this method; loadPersonneMorale leaves
        // them as they are.
        if (ePersonne.getType_carte() == null) {
            ePersonne.setType_carte("");
        } else {
            ePersonne.setType_carte(ePersonne.getType_carte());
        }

        if (ePersonne.getNumero_carte() == null) {
            ePersonne.setNumero_carte("");
        } else {
            ePersonne.setNumero_carte(ePersonne.getNumero_carte());
        }

        HttpRequest.pingServerService(context, eServeur, new HttpCallbackString()
        {
            @Override
            public void onSuccess(String res) {


                // The normalized person is sent only when the trimmed ping reply is "ttl".
                if (res.trim().equals("ttl")) {
                    // USER_ID, read before the ping, is sent as the only extra parameter next to
                    // the person.
                    HttpRequest.addPersonnePhysique(context, eServeur, ePersonne, new String[]{USER_ID}, new HttpCallbackString()
                    {
                        @Override
                        public void onSuccess(String response) {

                            try {
                                if (!response.equals("[]")) {
                                    JSONObject jsRes = new JSONObject(response);
                                    final int result = jsRes.getInt("result");

                                    if (result == 200)
                                    {

                                        // "data" is parsed from its text form and captured by the
                                        // worker threads below.
                                        final JSONArray data = new JSONArray(jsRes.getString("data"));

                                        // One thread is started per element; an empty array saves
                                        // nothing and does not repoint any census record.
                                        int i = data.length();

                                        while (i > 0)
                                        {
                                            i--;

                                            Thread t = new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {

                                                        // The server copy supplies id_native, date_create
                                                        // and the eligibility flag; nothing else is taken
                                                        // from it.
                                                        EPersonne record = new EPersonne(data.getJSONObject(0));

                                                        String dateup = UtilsDate.getDate();

                                                        // This must be read before setId_native below
                                                        // overwrites it. A person with id_native 0 is
                                                        // referenced by its local id, otherwise by its
                                                        // native id. Example: local id 12 and id_native 0,
                                                        // server returns 340, so the census records are looked
                                                        // up with 12 and then pointed at 340.
                                                        int id_personne;

                                                        if (ePersonne.getId_native() == 0) {
                                                            id_personne = ePersonne.getId();
                                                        } else {
                                                            id_personne = ePersonne.getId_native();
                                                        }

                                                        // All five fields are set before the save, so the
                                                        // row is written with the server id and status 1
                                                        // together.
                                                        ePersonne.setDate_update(dateup);
                                                        ePersonne.setStatut(1);
                                                        ePersonne.setId_native(record.getId_native());
                                                        ePersonne.setDate_create(record.getDate_create());
                                                        ePersonne.setCriteria_eligible(record.isCriteria_eligible());

                                                        // The boolean from the DAO decides whether the
                                                        // census records are repointed.
                                                        boolean resultat = PersonneDao.update(ePersonne);

                                                        // The census links are updated only if the person row
                                                        // was saved. If no census record references the old
                                                        // id, nothing more happens.
                                                        if (resultat) {
                                                            pointRecensements(id_personne, record.getId_native());
                                                        }

                                                    } catch (JSONException e) {
                                                        // A malformed server record stops the thread before
                                                        // id_personne is used, so nothing is saved or
                                                        // repointed.
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                            t.start();
                                        }
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // Send failures are dropped. The "" values written over nulls stay on the
                        // caller's object.
                        @Override
                        public void onError(String errorMessage) {

                        }
                    });
                }

            }

            // A failed ping sends nothing, but the null-to-"" changes made above remain.
            @Override
            public void onError(String errorMessage) {

            }
        });

    }
}
