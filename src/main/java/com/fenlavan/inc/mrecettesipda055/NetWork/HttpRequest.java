/*
 * Sends the app's HTTP calls to a remote PHP web service through Volley and turns their outcomes
 * into callbacks. Each public request method builds the server's base address from an EServeur's
 * host and port, appends a fixed service path, and supplies its form fields through a getParams
 * override. It then allows one attempt within a fixed timeout and hands the request to the queue
 * returned by MySingleton. Results arrive later: the shared success listener passes the raw reply
 * text to HttpCallbackString.onSuccess, and the shared error listener maps Volley error classes to
 * localized messages for onError. The connectivity checks read Android's ConnectivityManager and
 * can also enqueue a status ping.
 */
package com.fenlavan.inc.mrecettesipda055.NetWork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fenlavan.inc.mrecettesipda055.Entites.EDetailTaxation;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.Entites.ERecensement;
import com.fenlavan.inc.mrecettesipda055.Entites.EServeur;
import com.fenlavan.inc.mrecettesipda055.Entites.EUser;
import com.fenlavan.inc.mrecettesipda055.Memory.Constant;
import com.fenlavan.inc.mrecettesipda055.Memory.Parameters;
import com.fenlavan.inc.mrecettesipda055.R;
import com.fenlavan.inc.mrecettesipda055.Utils.HttpCallback;
import com.fenlavan.inc.mrecettesipda055.Utils.HttpCallbackJSON;
import com.fenlavan.inc.mrecettesipda055.Utils.HttpCallbackString;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilEServeur;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static and there is no mutable state, so calls can be made from anywhere without
 * an instance. The request methods are void: a caller learns the outcome only through the callback
 * it passes in, and only once Volley has finished with the request.
 */
public class HttpRequest {

    /**
     * Evaluates to the simple class name, HttpRequest.
     */
    private static final String TAG = HttpRequest.class.getSimpleName();



    /**
     * Fonction qui check la connexion
     */
    public static boolean chekconnexion(Context context) {
        // The result stays false unless the device reports a connected active network. Only then
        // is isConnectedToService consulted. A null context or no network therefore returns false
        // without enqueuing any ping.
        boolean connecter = false;
        if (isConnected(context)) {
            // This overwrites the default false. Because that method also enqueues a GET to
            // statut.php, each call to chekconnexion on a connected device produces one ping
            // request as a side effect.
            connecter = isConnectedToService(context);
        }
        return connecter;
    }

    /**
     * Fonction qui test si le mobile est connecter a internet
     */
    private static boolean isConnected(Context context) {
        // The flag starts false, so a null context, a missing active network and any exception
        // from the system service all end as not connected.
        boolean connected = false;
        if (context != null) {
            try {
                // getActiveNetworkInfo returns null when there is no default network. The null
                // test below turns that case into false instead of a NullPointerException.
                ConnectivityManager cm =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // Both conditions are needed: a network can be the active one while still
                // connecting, and in that state isConnected() reports false.
                boolean isConnected = activeNetwork != null &&
                        activeNetwork.isConnected();
                if (isConnected) {
                    connected = true;
                } else {
                    connected = false;
                }
            } catch (Exception e) {
                // Any failure, such as the system service call or the cast throwing, is reported
                // as offline rather than passed to the caller.
                connected = false;
            }
        }
        return connected;
    }

    /**
     * Fonction qui test si le mobile est connecter au service
     */
    private static boolean isConnectedToService(final Context context) {
        // This repeats the active-network test from isConnected but has no try/catch. An exception
        // from getSystemService or getActiveNetworkInfo here therefore reaches the caller of
        // chekconnexion.
        boolean connected = false;
        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();
            if (isConnected) {
                // The flag becomes true as soon as the network test passes. The ping below is only
                // enqueued, so the returned value neither waits for nor depends on the server's
                // reply.
                connected = true;
                // Both callback methods are empty, so neither a reply nor an error from the ping
                // changes any state or reaches the caller. The error listener still builds its
                // message from context resources before calling the empty onError.
                HttpCallbackString callback = new HttpCallbackString() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onError(String msg) {
                    }
                };
                // This uses the two-argument overload, which takes the host and port from
                // UtilEServeur.getServeur() rather than from a parameter.
                pingServerService(context, callback);
            } else {
                connected = false;
            }
        }
        return connected;
    }

    /**
     * Posts the user's pseudo and password to SLogin.php with PAGE_REQUEST checkusercompte and
     * passes the reply text to callback.onSuccess. The URL is built from serveur right away, so a
     * null serveur throws inside the try block. That exception is only printed, and the callback
     * is never called.
     */
    public static void checkLogin(final Context context,
                                              final EUser mEUser,
                                              EServeur serveur,
                                              final HttpCallbackString callback) {
        try {
             // The address is IP(host, port, Constant.HTTP) followed by a relative path with no
             // leading slash, so the string returned by IP must end with a slash. The
             // HttpCallbackString overload of requestSuccessListener is chosen at compile time
             // because callback is declared with that type.
             StringRequest request = new StringRequest(Request.Method.POST,Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SLogin.php", requestSuccessListener(callback), requestErrorListener(context,callback)) {
                // Volley calls getParams when it builds the POST body, on its own worker thread
                // after the request is enqueued, and form-encodes the map. mEUser is therefore
                // read at send time, not at call time. Any exception thrown here happens outside
                // this method's try/catch.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("PAGE_REQUEST", "checkusercompte");
                    params.put("pseudo", mEUser.getPseudo());
                    params.put("motpass", mEUser.getPass_word());
                    return params;
                }
            };
            // DefaultRetryPolicy takes the initial timeout in milliseconds, the number of retries
            // and the backoff multiplier. With 0 retries the request is tried once. If no reply
            // comes within Parameters.VOLLEY_RETRY_POLICY milliseconds, it ends as a TimeoutError,
            // and the multiplier has nothing to scale.
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Enqueueing is the last step, so the request is fully configured, retry policy
            // included, before a worker can pick it up.
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            // Errors while building or enqueueing, such as a null serveur or context, are only
            // printed. In that case the callback receives neither onSuccess nor onError, so a
            // caller waiting on it gets no signal.
            e.printStackTrace();
        }
    }
    /**
     * Fetches ville/territoire records from SVilleTerritoire.php using PAGE_REQUEST getAll and a
     * DATE_INF bound taken from param[0]. The reply text goes to callback.onSuccess unchanged, so
     * any parsing is left to the caller.
     */
    public static void getVilleTerritoire(final Context context,
                                          EServeur serveur,
                                          final String[] param,
                                          final HttpCallbackString callback) {
        try {
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SVilleTerritoire.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                // The param array itself is captured, not its first value. Writing a new value
                // into param[0] after this call but before Volley sends the request changes what
                // is posted, and an empty array fails only when the body is built.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("PAGE_REQUEST", "getAll");
                    params.put("DATE_INF", param[0]);
                    return params;
                }
            };
            // Like every call here, a reference-list load gets a single attempt. A slow server
            // surfaces as a timeout message through onError rather than as a silent retry.
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same pattern as getVilleTerritoire, aimed at SMinistere.php: it posts PAGE_REQUEST getAll
     * with DATE_INF set to param[0] and relays the reply text.
     */
    public static void getMinistere(final Context context,
                                          EServeur serveur,
                                          final String[] param,
                                          final HttpCallbackString callback){
     try {
         StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SMinistere.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
             // The map is a HashMap, so the order of fields in the encoded body is not guaranteed
             // to follow the order of the put calls.
             @Override
             protected Map<String, String> getParams() throws AuthFailureError {
                 Map<String, String> params = new HashMap<>();
                 params.put("PAGE_REQUEST", "getAll");
                 params.put("DATE_INF", param[0]);
                 return params;
             }
         };
         request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                 DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
         MySingleton.getInstance(context).addToRequestQueue(request);
     } catch (Exception e) {
         e.printStackTrace();
     }
    }
    /**
     * Requests the unit list from SUnite.php with getAll and DATE_INF taken from param[0]. As with
     * the other date-filtered loaders, param must hold at least one element by the time Volley
     * builds the body.
     */
    public static void getUnite(final Context context,
                                    EServeur serveur,
                                    final String[] param,
                                    final HttpCallbackString callback){
     try {
         StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SUnite.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
             // DATE_INF is sent exactly as the caller supplied it, with no formatting or
             // validation in this method.
             @Override
             protected Map<String, String> getParams() throws AuthFailureError {
                 Map<String, String> params = new HashMap<>();
                 params.put("PAGE_REQUEST", "getAll");
                 params.put("DATE_INF", param[0]);
                 return params;
             }
         };
         request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                 DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
         MySingleton.getInstance(context).addToRequestQueue(request);
     } catch (Exception e) {
         e.printStackTrace();
     }
    }
    /**
     * The only list loader without a date filter: SCountry.php receives PAGE_REQUEST getAll alone,
     * so every call asks for the same full list and there is no array to index.
     */
    public static void getCountry(final Context context,
                                  EServeur serveur,
                                  final HttpCallbackString callback){
     try {
         StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SCountry.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
             // With a single fixed field, the body built here is identical on every call; only the
             // server address taken from serveur can vary.
             @Override
             protected Map<String, String> getParams() throws AuthFailureError {
                 Map<String, String> params = new HashMap<>();
                 params.put("PAGE_REQUEST", "getAll");
                 return params;
             }
         };
         request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                 DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
         MySingleton.getInstance(context).addToRequestQueue(request);
     } catch (Exception e) {
         e.printStackTrace();
     }
    }
    /**
     * Asks SPersonne.php, with PAGE_REQUEST get_my_redevable, for records matching CREATE_UID set
     * to other[0]. Only the first slot of other is read.
     */
    public static void getMyRedevable(final Context context,
                                      EServeur serveur,
                                      final String[] other,
                                      final HttpCallbackString callback){
        try {

            // SPersonne.php also receives download_redevable, add_morale and add_physique from
            // this class. The client tells those calls apart only by PAGE_REQUEST.
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SPersonne.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("PAGE_REQUEST", "get_my_redevable");
                    params.put("CREATE_UID", other[0]);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts get_my_recensement with CREATE_UID set to other[0] to SRecensement.php, the same
     * script that receives the four add_recensement_* calls. The reply is handed back as raw text.
     */
    public static void getMyRecensement(final Context context,
                                        EServeur serveur,
                                        final String[] other,
                                        final HttpCallbackString callback) {
        try {
            // The URL is computed now from serveur, while the CREATE_UID value is read later when
            // the body is built. A change to serveur after this call does not redirect the
            // request.
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SRecensement.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("PAGE_REQUEST", "get_my_recensement");
                    params.put("CREATE_UID", other[0]);
                    return params;
                }
            };

            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries STaxation.php with get_my_taxe for CREATE_UID set to other[0]. getNumTaxByUserID and
     * addTaxation post to the same script and differ only in PAGE_REQUEST and the fields they
     * send.
     */
    public static void getMyTaxe(final Context context,
                                 EServeur serveur,
                                 final String[] other,
                                 final HttpCallbackString callback) {
        try {

            // A failure is reported through the shared error listener, so a caller sees only the
            // localized message, not the HTTP status or body.
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/STaxation.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("PAGE_REQUEST", "get_my_taxe");
                    params.put("CREATE_UID", other[0]);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for SDetailTaxation.php with get_my_detail_taxe and CREATE_UID set to other[0].
     * addDetailTaxation posts to this script with PAGE_REQUEST add.
     */
    public static void getMyDetailTaxe(final Context context,
                                       EServeur serveur,
                                       final String[] other,
                                       final HttpCallbackString callback) {
        try {

            // The raw reply text goes to callback.onSuccess; a null reply from Volley skips the
            // callback entirely.
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SDetailTaxation.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("PAGE_REQUEST", "get_my_detail_taxe");
                    params.put("CREATE_UID", other[0]);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a setting from SIrConfigParameter.php with PAGE_REQUEST get and no other field.
     * getYear calls the same script with get_year, so the two requests differ only in that one
     * value.
     */
    public static void getTauxJour(final Context context,
                                   EServeur serveur,
                                   final HttpCallbackString callback){
     try {
         // No serveur-independent fallback exists: the address always comes from the EServeur
         // passed in.
         StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SIrConfigParameter.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
             @Override
             protected Map<String, String> getParams() throws AuthFailureError {
                 Map<String, String> params = new HashMap<String, String>();
                 params.put("PAGE_REQUEST", "get");
                 return params;
             }
         };
         request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                 DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
         MySingleton.getInstance(context).addToRequestQueue(request);
     } catch (Exception e) {
         e.printStackTrace();
     }
    }
    /**
     * Posts get_year to SIrConfigParameter.php. No user or date field is sent, so the body is the
     * same for every caller.
     */
    public static void getYear(final Context context,
                               EServeur serveur,
                               final HttpCallbackString callback){
     try {
         // The request shares the endpoint, timeout and listeners of getTauxJour, so errors from
         // either call produce the same set of messages.
         StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SIrConfigParameter.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
             @Override
             protected Map<String, String> getParams() throws AuthFailureError {
                 Map<String, String> params = new HashMap<String, String>();
                 params.put("PAGE_REQUEST", "get_year");
                 return params;
             }
         };

         request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                 DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
         MySingleton.getInstance(context).addToRequestQueue(request);
     } catch (Exception e) {
         e.printStackTrace();
     }
    }
    /**
     * Loads quartier/groupement rows from SQuartierGroupement.php with getAll and DATE_INF taken
     * from param[0]. The reply text is forwarded without inspection.
     */
    public static void getQuartierGroupement(final Context context,
                                             EServeur serveur,
                                             final String[] param,
                                             final HttpCallbackString callback) {
        try {

            // The try block covers only building and enqueueing. Problems with param, which is
            // read later, are not caught here.
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SQuartierGroupement.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("PAGE_REQUEST", "getAll");
                    params.put("DATE_INF", param[0]);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Posts getNumTaxByUserID with CREATE_UID set to param[0] to STaxation.php. The array is named
     * param instead of other, but it is indexed the same way as in the get_my_* calls.
     */
    public static void getNumTaxByUserID(final Context context,
                                         EServeur serveur,
                                         final String[] param,
                                         final HttpCallbackString callback){
     try {
         // PAGE_REQUEST here matches the method name, while the other STaxation.php calls use
         // get_my_taxe and add.
         StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/STaxation.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
             @Override
             protected Map<String, String> getParams() throws AuthFailureError {
                 Map<String, String> params = new HashMap<String, String>();
                 params.put("PAGE_REQUEST", "getNumTaxByUserID");
                 params.put("CREATE_UID", param[0]);
                 return params;
             }
         };
         request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                 DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
         MySingleton.getInstance(context).addToRequestQueue(request);
     } catch (Exception e) {
         e.printStackTrace();
     }
    }
    /**
     * Fetches professions from SProfession.php using getAll and DATE_INF taken from param[0]. The
     * reply feeds callback.onSuccess as text.
     */
    public static void getProfession(final Context context,
                                     EServeur serveur,
                                     final String[] param,
                                     final HttpCallbackString callback){
     try {
         // The URL and listeners are fixed when the request object is created; only getParams runs
         // later.
         StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SProfession.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
             @Override
             protected Map<String, String> getParams() throws AuthFailureError {
                 Map<String, String> params = new HashMap<String, String>();
                 params.put("PAGE_REQUEST", "getAll");
                 params.put("DATE_INF", param[0]);
                 return params;
             }
         };
         request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                 DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
         MySingleton.getInstance(context).addToRequestQueue(request);
     } catch (Exception e) {
         e.printStackTrace();
     }
    }
    /**
     * Loads commune/secteur rows from SCommuneSecteur.php with getAll and DATE_INF taken from
     * param[0].
     */
    public static void getCommuneSecteur(final Context context,
                                         EServeur serveur,
                                         final String[] param,
                                         final HttpCallbackString callback) {
        try {
            // A null context makes MySingleton.getInstance or the error listener's resource lookup
            // fail. In the first case the failure is caught below and the callback never fires.
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SCommuneSecteur.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("PAGE_REQUEST", "getAll");
                    params.put("DATE_INF", param[0]);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches records from SFait.php with getAll and DATE_INF taken from param[0].
     */
    public static void getFait(final Context context,
                               EServeur serveur,
                               final String[] param,
                               final HttpCallbackString callback) {
        try {
            // FAIT_ID values sent by addDetailTaxation and the add_recensement_* calls refer to
            // this same kind of record by name, but this method only reads the list.
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SFait.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("PAGE_REQUEST", "getAll");
                    params.put("DATE_INF", param[0]);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches records from SSecteur.php with getAll and DATE_INF taken from param[0]. The list
     * relates to the SECTEUR_ID values sent by the add methods further down.
     */
    public static void getSecteur(final Context context,
                                  EServeur serveur,
                                  final String[] param,
                                  final HttpCallbackString callback) {
        try {
            // As with the other loaders, a single attempt within the configured timeout is made
            // before onError is called.
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SSecteur.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("PAGE_REQUEST", "getAll");
                    params.put("DATE_INF", param[0]);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The only loader that reads two slots: param[0] becomes CREATE_UID and param[1] becomes
     * DATE_INF. With a one-element array, param[1] throws ArrayIndexOutOfBoundsException when
     * Volley builds the body, outside this try/catch.
     */
    public static void getAllRedevableOfOthers(final Context context,
                                               EServeur serveur,
                                               final String[] param,
                                               final HttpCallbackString callback) {
        try {
            // This uses PAGE_REQUEST download_redevable on SPersonne.php, the same script as
            // getMyRedevable's get_my_redevable.
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SPersonne.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("PAGE_REQUEST", "download_redevable");
                    params.put("CREATE_UID", param[0]);
                    params.put("DATE_INF", param[1]);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads categories from SCategorie.php with getAll and DATE_INF taken from param[0]. These
     * correspond to the CATEGORIE_ID sent with each census record.
     */
    public static void getCategorie(final Context context,
                                    EServeur serveur,
                                    final String[] param,
                                    final HttpCallbackString callback){
    try {
        // The reply is not checked for emptiness here. Only the JSON-adapting listener treats the
        // literal body [] specially, and this request does not use it.
        StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SCategorie.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PAGE_REQUEST", "getAll");
                params.put("DATE_INF", param[0]);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(context).addToRequestQueue(request);
    } catch (Exception e) {
        e.printStackTrace();
    }
}
    /**
     * Loads titles from STitre.php with getAll and DATE_INF taken from param[0]. The values relate
     * to what addPersonnePhysique posts as TITRE.
     */
    public static void getTitre(final Context context,
                                EServeur serveur,
                                final String[] param,
                                final HttpCallbackString callback){
    try {
        // As everywhere in this class, the whole reply body is delivered as one string; any
        // splitting into records happens in the caller.
        StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/STitre.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PAGE_REQUEST", "getAll");
                params.put("DATE_INF", param[0]);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(context).addToRequestQueue(request);
    } catch (Exception e) {
        e.printStackTrace();
    }
}
    /**
     * Loads bank records from SBanque.php with getAll and DATE_INF taken from param[0].
     */
    public static void getBanque(final Context context,
                                 EServeur serveur,
                                 final String[] param,
                                 final HttpCallbackString callback){
        try {
            // A server-side error status arrives through the error listener as the
            // volley_server_error message, not through onSuccess.
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SBanque.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("PAGE_REQUEST", "getAll");
                    params.put("DATE_INF", param[0]);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A two-slot request: DATE_INF comes from param[0] and UID from param[1]. The order is the
     * reverse of getAllRedevableOfOthers, where the user id comes first, so callers must fill the
     * array to match each method.
     */
    public static void getActe(final Context context,
                               EServeur serveur,
                               final String[] param,
                               final HttpCallbackString callback) {
        try {
            // Both slots are read when the body is built. An array shorter than two fails then,
            // not during this call.
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SActe.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("PAGE_REQUEST", "getAll");
                    params.put("DATE_INF", param[0]);
                    params.put("UID", param[1]);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads brands from SMarque.php with getAll and DATE_INF taken from param[0]. The MARQUE field
     * of each census record refers to these.
     */
    public static void getMarque(final Context context,
                                 EServeur serveur,
                                 final String[] param,
                                 final HttpCallbackString callback) {
        try {

        // This statement sits inside the try block despite its indentation, so a null serveur here
        // is caught and printed like in the other methods.
        StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SMarque.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PAGE_REQUEST", "getAll");
                params.put("DATE_INF", param[0]);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(context).addToRequestQueue(request);
    } catch (Exception e) {
        e.printStackTrace();
        }
    }

    /**
     * Loads models from SModele.php with getAll and DATE_INF taken from param[0]. The MODELE field
     * of each census record refers to these.
     */
    public static void getModele(final Context context,
                                 EServeur serveur,
                                 final String[] param,
                                 final HttpCallbackString callback) {
        try {
            // The reply string reaches the callback only if it is non-null; an exception thrown by
            // the callback is caught and printed inside the listener.
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SModele.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("PAGE_REQUEST", "getAll");
                    params.put("DATE_INF", param[0]);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads vehicle types from STypeVehicule.php with getAll and DATE_INF taken from param[0]. The
     * TYPE_VEHICULE field of each census record refers to these.
     */
    public static void getTypeVehicule(final Context context,
                                       EServeur serveur,
                                       final String[] param,
                                       final HttpCallbackString callback){
        try {

        // This request is configured like the other reference lists, with the same timeout and no
        // retries.
        StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/STypeVehicule.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PAGE_REQUEST", "getAll");
                params.put("DATE_INF", param[0]);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(context).addToRequestQueue(request);
    } catch (Exception e) {
        e.printStackTrace();
        }
    }

    /**
     * Loads records from SNaturePermis.php with getAll and DATE_INF taken from param[0]. They
     * relate to the NATUREPERMISEXPLOITATION field of each census record.
     */
    public static void getNaturePermise(final Context context,
                                        EServeur serveur,
                                        final String[] param,
                                        final HttpCallbackString callback){
    try {
        // The endpoint name and the method name are spelled differently, so search by the script
        // name when tracing this request.
        StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SNaturePermis.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PAGE_REQUEST", "getAll");
                params.put("DATE_INF", param[0]);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(context).addToRequestQueue(request);
    } catch (Exception e) {
        e.printStackTrace();
        }
    }

    /**
     * Creates a legal-entity record: it posts add_morale to SPersonne.php with the EPersonne
     * fields below plus CREATE_UID set to other[0]. Text fields go in as returned by their
     * getters, while the country, city, commune and quartier ids are turned into text first.
     */
    public static void addPersonneMorale(final Context context,
                                         EServeur serveur,
                                         final EPersonne personne,
                                         final String[] other,
                                         final HttpCallbackString callback){
        try {

        StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SPersonne.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PAGE_REQUEST", "add_morale");
                // These values are put in with no conversion, so each getter must already return a
                // String. There is also no null guard, unlike the census builders, which
                // substitute an empty string.
                params.put("TYPE", personne.getPerson_type());
                params.put("NAME", personne.getName());
                params.put("SIGLE", personne.getSigle());
                params.put("PHONE", personne.getPhone());
                params.put("MOBILE", personne.getMobile());
                params.put("EMAIL", personne.getEmail());
                params.put("SITEWEB", personne.getWebsite());
                params.put("NUM_IMPOT", personne.getImpot_number());
                params.put("COMMENT", personne.getComment());
                params.put("RCCM", personne.getRccm());
                params.put("ID_NAT", personne.getId_nat());
                // Prefixing with "" converts any type to text: an int 243 becomes "243". If the
                // getter returns a null object, the text "null" is sent rather than an empty
                // value.
                params.put("PAYS", "" + personne.getCountry_id());
                params.put("VILLE", "" + personne.getVille_id());
                params.put("COMMUNE", "" + personne.getCommune_id());
                params.put("QUARTIER", "" + personne.getQuartier_id());
                params.put("AVENUE", personne.getStreet());
                params.put("NUMERO", personne.getNumber());
                params.put("CREATE_UID", other[0]);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(context).addToRequestQueue(request);
    } catch (Exception e) {
        e.printStackTrace();
        }
    }

    /**
     * Sends one text value, param[0], as the bug field of an add request to STbugs.php. The reply
     * and any error reach the callback like any other request.
     */
    public static void uploadBugs(final Context context,
                                  EServeur serveur,
                                  final String[] param,
                                  final HttpCallbackString callback){
    try {
        // The report is sent once with no retry, so a timeout or lost connection surfaces only as
        // an onError message.
        StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/STbugs.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PAGE_REQUEST", "add");
                params.put("bug", param[0]);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(context).addToRequestQueue(request);
    } catch (Exception e) {
        e.printStackTrace();
        }
    }

    /**
     * Posts PAGE_REQUEST add to STaxation.php with TAXE taken from param[0] and UID from other[0].
     * Each of the two arrays needs only one element. The whole taxation travels as the single TAXE
     * string, in whatever format the caller built.
     */
    public static void addTaxation(final Context context,
                                   EServeur serveur,
                                   final String[] param,
                                   final String[] other,
                                   final HttpCallbackString callback){
        try {
            // Both arrays are read when Volley builds the body, so neither should be modified
            // until the request has been sent.
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/STaxation.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("PAGE_REQUEST", "add");
                    params.put("TAXE", param[0]);
                    params.put("UID", other[0]);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates one detail line under a taxation, which TAXATION_ID links to its parent. Numeric
     * fields such as QUANTITE, TAUX, MONTANT and FRAIS_TECHNIQUE are sent as text. MONTANT is
     * taken from the entity as is, so any relation between quantity, rate and amount is whatever
     * the caller stored.
     */
    public static void addDetailTaxation(final Context context,
                                         EServeur serveur,
                                         final EDetailTaxation detailTaxation,
                                         final String[] other,
                                         final HttpCallbackString callback){
        try {
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SDetailTaxation.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("PAGE_REQUEST", "add");
                    params.put("NOM", detailTaxation.getName());
                    params.put("NUMERO", detailTaxation.getNumero());
                    // TAXATION_ID, NOM, NUMERO and DATE_CREATE are put in without conversion, so
                    // their getters return text. The ids and amounts are stringified with "" +.
                    params.put("TAXATION_ID", detailTaxation.getTaxation_id());
                    // FAIT_ID is filled from getFait_generateur.
                    params.put("FAIT_ID", "" + detailTaxation.getFait_generateur());
                    params.put("ACTE_ID", "" + detailTaxation.getActe_id());
                    params.put("QUANTITE", "" + detailTaxation.getQuantite());
                    params.put("TAUX", "" + detailTaxation.getTaux());
                    params.put("MONTANT", "" + detailTaxation.getMontant());
                    params.put("FRAIS_TECHNIQUE", "" + detailTaxation.getFrais_technique());
                    params.put("DATE_CREATE", detailTaxation.getDate_create());
                    params.put("SECTEUR_ID", "" + detailTaxation.getSecteur_id());
                    params.put("CREATE_UID", other[0]);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of addPersonneMorale for add_physique. In place of SIGLE, RCCM and ID_NAT it
     * sends POSTNOM, PRENOM, PROFESSION, TITRE, PHYSICAL_STATE, GENRE, TYPE_CARTE and
     * PIECE_NUMERO. The address and contact keys match the other method.
     */
    public static void addPersonnePhysique(final Context context,
                                           EServeur serveur,
                                           final EPersonne personne,
                                           final String[] other,
                                           final HttpCallbackString callback){
        try {

        StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SPersonne.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PAGE_REQUEST", "add_physique");
                params.put("TYPE", personne.getPerson_type());
                params.put("NAME", personne.getName());
                params.put("POSTNOM", personne.getPostnom());
                params.put("PRENOM", personne.getPrenom());
                params.put("PHONE", personne.getPhone());
                params.put("MOBILE", personne.getMobile());
                params.put("EMAIL", personne.getEmail());
                params.put("SITEWEB", personne.getWebsite());
                params.put("NUM_IMPOT", personne.getImpot_number());
                params.put("COMMENT", personne.getComment());
                params.put("PROFESSION", "" + personne.getProfession_id());
                // TITRE is wrapped in "" + like the ids. GENRE, TYPE_CARTE and PIECE_NUMERO go in
                // directly, so those getters must return String.
                params.put("TITRE", "" + personne.getTitle());
                params.put("PHYSICAL_STATE", "" + personne.getPhysical_state());
                params.put("PAYS", "" + personne.getCountry_id());
                params.put("GENRE", personne.getSexe());
                params.put("VILLE", "" + personne.getVille_id());
                params.put("COMMUNE", "" + personne.getCommune_id());
                params.put("QUARTIER", "" + personne.getQuartier_id());
                params.put("AVENUE", personne.getStreet());
                params.put("NUMERO", personne.getNumber());
                params.put("TYPE_CARTE", personne.getType_carte());
                params.put("PIECE_NUMERO", personne.getNumero_carte());
                params.put("CREATE_UID", other[0]);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(context).addToRequestQueue(request);
    } catch (Exception e) {
        e.printStackTrace();
        }
    }

    /**
     * Posts a full census record with PAGE_REQUEST add_recensement_vehicule. All four
     * add_recensement_* methods send the same keys, built the same way from ERecensement, and
     * differ only in PAGE_REQUEST. Fields that do not apply to a given kind still go out, as empty
     * text or as the entity's current values.
     */
    public static void addRecensementVehicule(final Context context,
                                              EServeur serveur,
                                              final ERecensement r,
                                              final String[] other,
                                              final HttpCallbackString callback){
        try {
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SRecensement.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("PAGE_REQUEST", "add_recensement_vehicule");
                    params.put("NAME", r.getName());
                    params.put("QUANTITE", "" + r.getQuantite());
                    params.put("UNITE_ID", "" + r.getUnite_id());
                    // Nullable text fields use a ternary that substitutes an empty string, so none
                    // of them is sent as null. NAME is the exception and is put in unguarded.
                    params.put("DESCRIPTION", r.getDescription() != null ? r.getDescription() : "");
                    // Numeric and id fields use "" + conversion: an int 3 becomes "3", while a
                    // double 3 becomes "3.0". These fields are not null-guarded, so a null object
                    // getter produces the text "null".
                    params.put("PERSON", "" + r.getPerson());
                    params.put("MARQUE", "" + r.getMarque());
                    params.put("VILLE_ID", "" + r.getVille_id());
                    params.put("COMMUNE_ID", "" + r.getCommune_id());
                    params.put("QUARTIER_ID", "" + r.getQuartier_id());
                    params.put("STREET", r.getStreet() != null ? r.getStreet() : "");
                    params.put("NUMBER", r.getNumber() != null ? r.getNumber() : "");
                    params.put("LOCATAIRE", "" + r.getLocataire());
                    params.put("ANNEEOBTENTION", r.getAnneeObtention() != null ? r.getAnneeObtention() : "");
                    params.put("NATUREPERMISEXPLOITATION", "" + r.getNaturePermisExploitation());
                    params.put("MODEPAIEMENT", r.getModePaiement() != null ? r.getModePaiement() : "");
                    // CREATE_UID and WRITE_UID both take other[0], so the record goes out with the
                    // same user id as creator and last writer.
                    params.put("CREATE_UID", other[0]);
                    params.put("WRITE_UID", other[0]);
                    params.put("ACTE_ID", "" + r.getActe_id());
                    params.put("TAUX", "" + r.getTaux());
                    params.put("FRAIS_TECHNIQUE", "" + r.getFrais_technique());
                    params.put("OPTIQUE", r.getOptique() != null ? r.getOptique() : "");
                    params.put("SECTEUR_ID", "" + r.getSecteur_id());
                    params.put("FAIT_ID", "" + r.getFait_id());

                    params.put("CATEGORIE_ID", "" + r.getCategorie_id());
                    params.put("OBSERVATION", r.getObservation() != null ? r.getObservation() : "");
                    params.put("EXERCICE", r.getExercice() != null ? r.getExercice() : "");
                    params.put("NATURE_IMMEUBLE", r.getNature_immeuble() != null ? r.getNature_immeuble() : "");
                    params.put("LOYER", "" + r.getLoyer());
                    params.put("NATURE_BIEN", r.getNature_bien() != null ? r.getNature_bien() : "");
                    params.put("USAGE", r.getUsage() != null ? r.getUsage() : "");
                    params.put("RANG_LOCALITE", r.getRang_localite() != null ? r.getRang_localite() : "");
                    params.put("SUPERFICIE_IMPOSABLE", "" + r.getSuperficie_imposable());
                    params.put("TAUX_M2", "" + r.getTaux_m2());
                    params.put("IMPOT_DU", "" + r.getImpot_du());
                    params.put("TAXE_SPECIALE", "" + r.getTaxe_speciale());
                    params.put("TYPE_VEHICULE", "" + r.getType_vehicule());
                    params.put("MODELE", "" + r.getModele());
                    params.put("PLAQUE", r.getPlaque() != null ? r.getPlaque() : "");
                    params.put("ANNEE_CIRCULATION", r.getAnnee_circulation() != null ? r.getAnnee_circulation() : "");
                    params.put("CHEVAUX_VAPEUR", "" + r.getChevaux_vapeur());
                    params.put("TAUX_VIGNETTE", "" + r.getTaux_vignette());
                    params.put("TSCR", "" + r.getTscr());
                    params.put("FA", "" + r.getFa());
                    params.put("HOLOGR", "" + r.getHologr());
                    params.put("NOMBRE_CARRE", "" + r.getNombre_carre());
                    params.put("SUPERFICIE", "" + r.getSuperficie());
                    params.put("TAUX_HA", "" + r.getTaux_ha());
                    params.put("TAXE_TYPE", "" + r.getTaxe_type());
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is identical to addRecensementVehicule apart from PAGE_REQUEST
     * add_recensement_propriete. A new field must be added to all four builders for every kind of
     * record to send it.
     */
    public static void addRecensementPropriete(final Context context,
                                               EServeur serveur,
                                               final ERecensement r,
                                               final String[] other,
                                               final HttpCallbackString callback){
        try {
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SRecensement.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // This key is the only line that differs from the vehicle builder. The server
                    // receives the vehicle-specific keys too, such as PLAQUE and CHEVAUX_VAPEUR.
                    params.put("PAGE_REQUEST", "add_recensement_propriete");
                    params.put("NAME", r.getName());
                    params.put("QUANTITE", "" + r.getQuantite());
                    params.put("UNITE_ID", "" + r.getUnite_id());
                    params.put("DESCRIPTION", r.getDescription() != null ? r.getDescription() : "");
                    params.put("PERSON", "" + r.getPerson());
                    params.put("MARQUE", "" + r.getMarque());
                    params.put("VILLE_ID", "" + r.getVille_id());
                    params.put("COMMUNE_ID", "" + r.getCommune_id());
                    params.put("QUARTIER_ID", "" + r.getQuartier_id());
                    params.put("STREET", r.getStreet() != null ? r.getStreet() : "");
                    params.put("NUMBER", r.getNumber() != null ? r.getNumber() : "");
                    params.put("LOCATAIRE", "" + r.getLocataire());
                    params.put("ANNEEOBTENTION", r.getAnneeObtention() != null ? r.getAnneeObtention() : "");
                    params.put("NATUREPERMISEXPLOITATION", "" + r.getNaturePermisExploitation());
                    params.put("MODEPAIEMENT", r.getModePaiement() != null ? r.getModePaiement() : "");
                    params.put("CREATE_UID", other[0]);
                    params.put("WRITE_UID", other[0]);
                    params.put("ACTE_ID", "" + r.getActe_id());
                    params.put("TAUX", "" + r.getTaux());
                    params.put("FRAIS_TECHNIQUE", "" + r.getFrais_technique());
                    params.put("OPTIQUE", r.getOptique() != null ? r.getOptique() : "");
                    params.put("SECTEUR_ID", "" + r.getSecteur_id());
                    params.put("FAIT_ID", "" + r.getFait_id());

                    params.put("CATEGORIE_ID", "" + r.getCategorie_id());
                    params.put("OBSERVATION", r.getObservation() != null ? r.getObservation() : "");
                    params.put("EXERCICE", r.getExercice() != null ? r.getExercice() : "");
                    params.put("NATURE_IMMEUBLE", r.getNature_immeuble() != null ? r.getNature_immeuble() : "");
                    params.put("LOYER", "" + r.getLoyer());
                    params.put("NATURE_BIEN", r.getNature_bien() != null ? r.getNature_bien() : "");
                    params.put("USAGE", r.getUsage() != null ? r.getUsage() : "");
                    params.put("RANG_LOCALITE", r.getRang_localite() != null ? r.getRang_localite() : "");
                    params.put("SUPERFICIE_IMPOSABLE", "" + r.getSuperficie_imposable());
                    params.put("TAUX_M2", "" + r.getTaux_m2());
                    params.put("IMPOT_DU", "" + r.getImpot_du());
                    params.put("TAXE_SPECIALE", "" + r.getTaxe_speciale());
                    params.put("TYPE_VEHICULE", "" + r.getType_vehicule());
                    params.put("MODELE", "" + r.getModele());
                    params.put("PLAQUE", r.getPlaque() != null ? r.getPlaque() : "");
                    params.put("ANNEE_CIRCULATION", r.getAnnee_circulation() != null ? r.getAnnee_circulation() : "");
                    params.put("CHEVAUX_VAPEUR", "" + r.getChevaux_vapeur());
                    params.put("TAUX_VIGNETTE", "" + r.getTaux_vignette());
                    params.put("TSCR", "" + r.getTscr());
                    params.put("FA", "" + r.getFa());
                    params.put("HOLOGR", "" + r.getHologr());
                    params.put("NOMBRE_CARRE", "" + r.getNombre_carre());
                    params.put("SUPERFICIE", "" + r.getSuperficie());
                    params.put("TAUX_HA", "" + r.getTaux_ha());
                    params.put("TAXE_TYPE", "" + r.getTaxe_type());
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same census payload again with PAGE_REQUEST add_recensement_concession. Fields such as
     * NOMBRE_CARRE, SUPERFICIE and TAUX_HA travel alongside the vehicle and property fields.
     */
    public static void addRecensementConcession(final Context context,
                                                EServeur serveur,
                                                final ERecensement r,
                                                final String[] other,
                                                final HttpCallbackString callback){
        try {
            StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SRecensement.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // As in the sibling builders, only this value selects the kind of record the
                    // server creates.
                    params.put("PAGE_REQUEST", "add_recensement_concession");
                    params.put("NAME", r.getName());
                    params.put("QUANTITE", "" + r.getQuantite());
                    params.put("UNITE_ID", "" + r.getUnite_id());
                    params.put("DESCRIPTION", r.getDescription() != null ? r.getDescription() : "");
                    params.put("PERSON", "" + r.getPerson());
                    params.put("MARQUE", "" + r.getMarque());
                    params.put("VILLE_ID", "" + r.getVille_id());
                    params.put("COMMUNE_ID", "" + r.getCommune_id());
                    params.put("QUARTIER_ID", "" + r.getQuartier_id());
                    params.put("STREET", r.getStreet() != null ? r.getStreet() : "");
                    params.put("NUMBER", r.getNumber() != null ? r.getNumber() : "");
                    params.put("LOCATAIRE", "" + r.getLocataire());
                    params.put("ANNEEOBTENTION", r.getAnneeObtention() != null ? r.getAnneeObtention() : "");
                    params.put("NATUREPERMISEXPLOITATION", "" + r.getNaturePermisExploitation());
                    params.put("MODEPAIEMENT", r.getModePaiement() != null ? r.getModePaiement() : "");
                    params.put("CREATE_UID", other[0]);
                    params.put("WRITE_UID", other[0]);
                    params.put("ACTE_ID", "" + r.getActe_id());
                    params.put("TAUX", "" + r.getTaux());
                    params.put("FRAIS_TECHNIQUE", "" + r.getFrais_technique());
                    params.put("OPTIQUE", r.getOptique() != null ? r.getOptique() : "");
                    params.put("SECTEUR_ID", "" + r.getSecteur_id());
                    params.put("FAIT_ID", "" + r.getFait_id());

                    params.put("CATEGORIE_ID", "" + r.getCategorie_id());
                    params.put("OBSERVATION", r.getObservation() != null ? r.getObservation() : "");
                    params.put("EXERCICE", r.getExercice() != null ? r.getExercice() : "");
                    params.put("NATURE_IMMEUBLE", r.getNature_immeuble() != null ? r.getNature_immeuble() : "");
                    params.put("LOYER", "" + r.getLoyer());
                    params.put("NATURE_BIEN", r.getNature_bien() != null ? r.getNature_bien() : "");
                    params.put("USAGE", r.getUsage() != null ? r.getUsage() : "");
                    params.put("RANG_LOCALITE", r.getRang_localite() != null ? r.getRang_localite() : "");
                    params.put("SUPERFICIE_IMPOSABLE", "" + r.getSuperficie_imposable());
                    params.put("TAUX_M2", "" + r.getTaux_m2());
                    params.put("IMPOT_DU", "" + r.getImpot_du());
                    params.put("TAXE_SPECIALE", "" + r.getTaxe_speciale());
                    params.put("TYPE_VEHICULE", "" + r.getType_vehicule());
                    params.put("MODELE", "" + r.getModele());
                    params.put("PLAQUE", r.getPlaque() != null ? r.getPlaque() : "");
                    params.put("ANNEE_CIRCULATION", r.getAnnee_circulation() != null ? r.getAnnee_circulation() : "");
                    params.put("CHEVAUX_VAPEUR", "" + r.getChevaux_vapeur());
                    params.put("TAUX_VIGNETTE", "" + r.getTaux_vignette());
                    params.put("TSCR", "" + r.getTscr());
                    params.put("FA", "" + r.getFa());
                    params.put("HOLOGR", "" + r.getHologr());
                    params.put("NOMBRE_CARRE", "" + r.getNombre_carre());
                    params.put("SUPERFICIE", "" + r.getSuperficie());
                    params.put("TAUX_HA", "" + r.getTaux_ha());
                    params.put("TAXE_TYPE", "" + r.getTaxe_type());
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fourth census builder, posting add_recensement_autre with the same keys and conversions.
     * A change to one builder's mapping is not picked up by the others.
     */
    public static void addRecensementAutre(final Context context,
                   EServeur serveur,
                   final ERecensement r,
                   final String[] other,
                   final HttpCallbackString callback){
    try {
        StringRequest request = new StringRequest(Request.Method.POST, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/api/services/SRecensement.php", requestSuccessListener(callback), requestErrorListener(context, callback)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Again the only differing key. CREATE_UID and WRITE_UID below still come from
                // other[0].
                params.put("PAGE_REQUEST", "add_recensement_autre");
                params.put("NAME", r.getName());
                params.put("QUANTITE", "" + r.getQuantite());
                params.put("UNITE_ID", "" + r.getUnite_id());
                params.put("DESCRIPTION", r.getDescription() != null ? r.getDescription() : "");
                params.put("PERSON", "" + r.getPerson());
                params.put("MARQUE", "" + r.getMarque());
                params.put("VILLE_ID", "" + r.getVille_id());
                params.put("COMMUNE_ID", "" + r.getCommune_id());
                params.put("QUARTIER_ID", "" + r.getQuartier_id());
                params.put("STREET", r.getStreet() != null ? r.getStreet() : "");
                params.put("NUMBER", r.getNumber() != null ? r.getNumber() : "");
                params.put("LOCATAIRE", "" + r.getLocataire());
                params.put("ANNEEOBTENTION", r.getAnneeObtention() != null ? r.getAnneeObtention() : "");
                params.put("NATUREPERMISEXPLOITATION", "" + r.getNaturePermisExploitation());
                params.put("MODEPAIEMENT", r.getModePaiement() != null ? r.getModePaiement() : "");
                params.put("CREATE_UID", other[0]);
                params.put("WRITE_UID", other[0]);
                params.put("ACTE_ID", "" + r.getActe_id());
                params.put("TAUX", "" + r.getTaux());
                params.put("FRAIS_TECHNIQUE", "" + r.getFrais_technique());
                params.put("OPTIQUE", r.getOptique() != null ? r.getOptique() : "");
                params.put("SECTEUR_ID", "" + r.getSecteur_id());
                params.put("FAIT_ID", "" + r.getFait_id());

                params.put("CATEGORIE_ID", "" + r.getCategorie_id());
                params.put("OBSERVATION", r.getObservation() != null ? r.getObservation() : "");
                params.put("EXERCICE", r.getExercice() != null ? r.getExercice() : "");
                params.put("NATURE_IMMEUBLE", r.getNature_immeuble() != null ? r.getNature_immeuble() : "");
                params.put("LOYER", "" + r.getLoyer());
                params.put("NATURE_BIEN", r.getNature_bien() != null ? r.getNature_bien() : "");
                params.put("USAGE", r.getUsage() != null ? r.getUsage() : "");
                params.put("RANG_LOCALITE", r.getRang_localite() != null ? r.getRang_localite() : "");
                params.put("SUPERFICIE_IMPOSABLE", "" + r.getSuperficie_imposable());
                params.put("TAUX_M2", "" + r.getTaux_m2());
                params.put("IMPOT_DU", "" + r.getImpot_du());
                params.put("TAXE_SPECIALE", "" + r.getTaxe_speciale());
                params.put("TYPE_VEHICULE", "" + r.getType_vehicule());
                params.put("MODELE", "" + r.getModele());
                params.put("PLAQUE", r.getPlaque() != null ? r.getPlaque() : "");
                params.put("ANNEE_CIRCULATION", r.getAnnee_circulation() != null ? r.getAnnee_circulation() : "");
                params.put("CHEVAUX_VAPEUR", "" + r.getChevaux_vapeur());
                params.put("TAUX_VIGNETTE", "" + r.getTaux_vignette());
                params.put("TSCR", "" + r.getTscr());
                params.put("FA", "" + r.getFa());
                params.put("HOLOGR", "" + r.getHologr());
                params.put("NOMBRE_CARRE", "" + r.getNombre_carre());
                params.put("SUPERFICIE", "" + r.getSuperficie());
                params.put("TAUX_HA", "" + r.getTaux_ha());
                params.put("TAXE_TYPE", "" + r.getTaxe_type());
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(context).addToRequestQueue(request);
    } catch (Exception e) {
        e.printStackTrace();
        }
    }

    /**
     * Sends a bodyless GET to dgrhu_ws/statut.php on the given server and passes the reply text to
     * the callback. No getParams override is needed because Volley sends form parameters only in
     * request bodies, which a GET does not carry.
     */
    public static void pingServerService(final Context context,
                                         EServeur serveur,
                                         final HttpCallbackString callback) {
        try {
            // The path here is dgrhu_ws/statut.php, outside the api/services folder used by every
            // other call.
            StringRequest request = new StringRequest(Request.Method.GET, Parameters.Config.ConfigSystem.IP(serveur.getHOSTNAME(),serveur.getPORT(),Constant.HTTP) + "dgrhu_ws/statut.php", requestSuccessListener(callback), requestErrorListener(context, callback));
            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same ping, but the host and port come from UtilEServeur.getServeur(), which is called twice.
     * isConnectedToService uses this overload.
     */
    public static void pingServerService(final Context context, final HttpCallbackString callback) {
        try {
            // If getServeur() returns null, the NullPointerException is raised while building the
            // URL, caught below, and the callback is never invoked.
            StringRequest request = new StringRequest(Request.Method.GET, Parameters.Config.ConfigSystem.IP(UtilEServeur.getServeur().getHOSTNAME(),UtilEServeur.getServeur().getPORT(),Constant.HTTP) + "dgrhu_ws/statut.php", requestSuccessListener(callback), requestErrorListener(context, callback));

            request.setRetryPolicy(new DefaultRetryPolicy(Parameters.VOLLEY_RETRY_POLICY, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapts a reply that is expected to be a JSON array into a single JSONObject for
     * HttpCallback.onSuccess. The literal body [] becomes an object whose empty key is "1". Any
     * other body is parsed as an array and only its first element is delivered.
     */
    private static Response.Listener<String> requestSuccessListener(final HttpCallback callback) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        JSONObject data = null;
                        // This is an exact string comparison. With a body such as [ ] containing a
                        // space, this branch is skipped, getJSONObject(0) on the parsed empty
                        // array throws a JSONException that is caught and printed, and the
                        // callback is not called.
                        if (response.equals("[]")) {
                            data = new JSONObject();
                            data.put("empty", "1");
                        } else {
                            JSONArray array = new JSONArray(response);
                            // A body that is a JSON object rather than an array, or whose first
                            // element is not an object, also throws here and ends the same way.
                            data = array.getJSONObject(0);
                        }
                        // An exception thrown by the callback itself is caught by the same handler
                        // and only printed.
                        callback.onSuccess(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    //Pour string Request
    private static Response.Listener<String> requestSuccessListener(final HttpCallbackString callback) {
        // Passes the reply text through untouched. A null reply skips the callback, and exceptions
        // thrown inside callback.onSuccess are printed and never reach Volley.
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        callback.onSuccess(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }
    //Pour Json
    private static Response.Listener<JSONObject> requestSuccessListener(final HttpCallbackJSON callback) {
        // Typed for JSONObject replies. It forwards non-null objects to HttpCallbackJSON.onSuccess
        // and catches and prints exceptions the same way.
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    try {
                        callback.onSuccess(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    //Listener retentissant en cas d'exception lors de l'envoi de requette au serveur
    private static Response.ErrorListener requestErrorListener(final Context mContext, final HttpCallbackString connexionCallback) {
        // This listener is the one error path for every request here. It turns the VolleyError
        // subtype into a localized string from the app resources and then calls onError, so
        // callers get one message instead of the exception.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Starts empty: an error of any unlisted type, such as a plain VolleyError, falls
                // through every branch, and onError receives an empty message.
                String errorMsg = "";
                // NoConnectionError is a subclass of NetworkError in Volley, so it is excluded
                // here. Without that exclusion a missing connection would get the generic network
                // message, and the NoConnectionError branch below could never be reached.
                if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {

                    // mContext must still have resources when the error arrives, because the
                    // lookup happens then and not when the request was built.
                    errorMsg = mContext.getResources().getString(R.string.volley_network_error);
                } else if (error instanceof ServerError) {
                    errorMsg = mContext.getResources().getString(R.string.volley_server_error);
                } else if (error instanceof AuthFailureError) {
                    errorMsg = mContext.getResources().getString(R.string.volley_auth_error);
                } else if (error instanceof ParseError) {
                    errorMsg = mContext.getResources().getString(R.string.volley_parse_error);
                } else if (error instanceof NoConnectionError) {
                    // This case is reached only because the first branch excluded it from the
                    // general NetworkError message.
                    errorMsg = mContext.getResources().getString(R.string.volley_no_connection_error);
                } else if (error instanceof TimeoutError) {
                    // With the single-attempt retry policy used throughout, this is the result
                    // when no reply arrives within Parameters.VOLLEY_RETRY_POLICY milliseconds.
                    errorMsg = mContext.getResources().getString(R.string.volley_timeout_error);
                }
                //ConnexionCallback.onError and errorMessage contains the message to be displyed to user
                connexionCallback.onError(errorMsg);
            }
        };
    }

}
