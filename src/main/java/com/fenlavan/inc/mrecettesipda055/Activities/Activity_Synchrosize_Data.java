/*
 * Screen that uploads locally stored taxation records still at status 0, each with its detail
 * lines, to the server and shows how many remain to send. A button click checks connectivity and
 * whether an upload is already running, then starts a fetch of the day's rate and launches an
 * AsyncTask that posts each record as JSON and marks it status 1 in the local database once the
 * server accepts it. The spinner's visibility doubles as the "sync running" flag, and
 * countElementSychronise tells countSynchrone (run on every resume) whether to keep the spinner
 * visible. The rate fetch runs on its own callback and only writes preferences, independent of the
 * upload.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenlavan.inc.mrecettesipda055.Dao.DetailTaxationDao;
import com.fenlavan.inc.mrecettesipda055.Dao.TaxationDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EDetailTaxation;
import com.fenlavan.inc.mrecettesipda055.Entites.EServeur;
import com.fenlavan.inc.mrecettesipda055.Entites.ETaxation;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.NetWork.HttpRequest;
import com.fenlavan.inc.mrecettesipda055.NetWork.HttpRetrofit;
import com.fenlavan.inc.mrecettesipda055.R;
import com.fenlavan.inc.mrecettesipda055.Utils.ETypeMessage;
import com.fenlavan.inc.mrecettesipda055.Utils.GenericObjet;
import com.fenlavan.inc.mrecettesipda055.Utils.HttpCallbackString;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilEServeur;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsBugs;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsConnexionData;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsDate;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsToast;

import customfonts.MyTextView_Roboto_Regular;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Synchrosize_Data extends AppCompatActivity {

    /**
     * Used as the source tag for every error entry written through UtilsBugs.addBugs.
     */
    private static final String TAG = Activity_Synchrosize_Data.class.getSimpleName();

    /**
     * Its visibility is the only guard against starting two uploads at once: the click handler
     * refuses to start while it is VISIBLE.
     */
    private SpinKitView prog_synchrone_all;
    private Button all_synchronise;
    private MyTextView_Roboto_Regular txt_help_indicateur;
    private JSONArray jsonArray_taxation =null;
    private JSONArray jsonArray_detail_taxation =null;
    /**
     * Filled only by loadTauxJour from the server's "data" array, and read only for its first
     * element.
     */
    private JSONArray jsonArray_taux =null;
    /**
     * Number of records handed to the running upload. It is non-zero only between a click that
     * finds pending records and the task's onPostExecute, and countSynchrone uses it to decide
     * whether to keep the spinner shown.
     */
    private int countElementSychronise = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synchronisation_data);
        setTitle("Synchronisation");
        // Hides the status bar so the activity runs full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so views are looked up again and both the spinner and indicator are
        // reset to GONE. onResume then runs countSynchrone, which shows them again if records are
        // pending or an upload is still counted as running.
        initialiseWidget();
        events();
    }

    private void initialiseWidget(){
        this.prog_synchrone_all=findViewById(R.id.spin_kit_synchrone_all);
        this.all_synchronise=findViewById(R.id.all_synchronise);
        // Starts hidden so a fresh screen is never mistaken for a running upload by the click
        // handler.
        this.prog_synchrone_all.setVisibility(View.GONE);
        this.txt_help_indicateur=findViewById(R.id.txt_help_indicateur);
        this.txt_help_indicateur.setVisibility(View.GONE);
    }

    private void events(){
        this.all_synchronise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection nothing is attempted, neither the rate fetch nor
                // the upload.
                if(!UtilsConnexionData.isConnected(Activity_Synchrosize_Data.this)){
                    String message="Veuillez vérifier votre connexion internet. Merci.";
                    UtilsToast.showToast(Activity_Synchrosize_Data.this,message,ETypeMessage.ERROR);
                    return;
                }

                // A visible spinner means an upload task is in progress, so a second click cannot
                // start a parallel task that would send the same status-0 records twice.
                if(prog_synchrone_all.getVisibility() == View.VISIBLE){
                    String message="Il y a déjà une synchronisation encours. Merci.";
                    UtilsToast.showToast(Activity_Synchrosize_Data.this,message,ETypeMessage.WARNING);
                    return;
                }

                // Fires an asynchronous request for the day's rate. It does not wait for it, so
                // the upload below starts at once and neither result depends on the other.
                loadTauxJour();

                try {
                    List<ETaxation> eTaxations = new ArrayList<>();
                    // Reads every record still at status 0, the state meaning "not yet sent". A
                    // fresh list is built from it and handed to the task.
                    eTaxations.addAll(TaxationDao.getAllStatus(0));
                    if(eTaxations.size() >0){
                        // The counter is only overwritten when something is pending. With 3
                        // pending records it becomes 3, which makes countSynchrone show the
                        // spinner if the screen resumes before the task ends.
                        countElementSychronise=eTaxations.size();
                    }
                    // With no pending records no task starts, and the screen keeps whatever
                    // countSynchrone last showed.
                    if(countElementSychronise>0){
                        synchronTask task=new synchronTask();
                        // The task runs on a background thread, so network calls and database
                        // writes stay off the UI thread. Its callbacks update the indicator.
                        task.execute(eTaxations);
                    }
                }catch (Exception ex){
                    String dat= UtilsDate.getDate();
                    String user=Preferences.get("USER_NAME");
                    // Records the stack trace in the error log with the current date and the user
                    // name stored in preferences.
                    UtilsBugs.addBugs(TAG,Log.getStackTraceString(ex),dat,"mobile",user,"");
                    // Refreshes the indicator from the database so it matches what is actually
                    // still pending after the failure.
                    countSynchrone();
                }
            }
        });
    }

    private void addTaxe(List<ETaxation> eTaxations) {

        prog_synchrone_all.setVisibility(View.VISIBLE);
        String USER_ID = Preferences.get("USER_ID");

        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                for (ETaxation item:eTaxations){
                    String old_taxe_id=""+item.getId();
                    List<EDetailTaxation> ed=DetailTaxationDao.getAllForTaxtion(old_taxe_id);
                    item.setDetailTaxation(ed);
                    Gson gson_detail = new GsonBuilder().serializeNulls().create();
                    String param=gson_detail.toJson(item);
                    GenericObjet<ETaxation> response= HttpRetrofit.addTaxation(param,USER_ID);
                    if (response!=null){
                        if(response.getResult()==200){
                            try{
                                ETaxation o=response.getTaxe();
                                String date=UtilsDate.getDate();
                                o.setDate_update(date);
                                o.setStatut(1);
                                boolean b1=TaxationDao.update(o);
                                Log.w(null,"Code  : 200 Looooooog : insert="+b1+" item : "+o.getId()+" id native : "+o.getId_native());

                                if (b1){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            countElementSychronise--;
                                            if(countElementSychronise>0){
                                                txt_help_indicateur.setVisibility(View.VISIBLE);
                                                txt_help_indicateur.setText("Il y a "+countElementSychronise+" élément à synchroniser");
                                            }else{
                                                countElementSychronise=0;
                                                txt_help_indicateur.setVisibility(View.GONE);
                                                prog_synchrone_all.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                                Log.w(null,"Exception  : "+e.getMessage());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        countElementSychronise--;
                                        if(countElementSychronise>0){
                                            txt_help_indicateur.setVisibility(View.VISIBLE);
                                            txt_help_indicateur.setText("Il y a "+countElementSychronise+" élément à synchroniser");
                                        }else{
                                            countElementSychronise=0;
                                            txt_help_indicateur.setVisibility(View.GONE);
                                            prog_synchrone_all.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }

                        }else if(response.getResult()==201){
                            String dat=UtilsDate.getDate();
                            String user=Preferences.get("USER_NAME");
                            UtilsBugs.addBugs(TAG,"http echec",dat,"mobile",user,"");
                            Log.w(null,"code : 201  : ");
                        }else if(response.getResult()==210){
                            String dat=UtilsDate.getDate();
                            String user=Preferences.get("USER_NAME");
                            UtilsBugs.addBugs(TAG,"existe déjà",dat,"mobile",user,"");
                            Log.w(null,"code : 210  : ");
                        }else{
                            String dat=UtilsDate.getDate();
                            String user=Preferences.get("USER_NAME");
                            UtilsBugs.addBugs(TAG,"http echec",dat,"mobile",user,"");
                        }
                    }else{
                        Log.w(null,"Objet null ");
                    }
                }
            }
        });
        thread.start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the foreground, so returning from another screen
        // shows an up-to-date count taken from the database.
        countSynchrone();
    }

    /**
     * Recomputes the indicator from the number of status-0 records in the database. The in-memory
     * counter, non-zero while an upload runs, only decides whether the spinner is shown here.
     */
    private void countSynchrone(){
        try {
            txt_help_indicateur.setText("");
            // The database count, not the in-memory counter, is the number shown. With 3 status-0
            // rows and no task running, the text reads "Il y a 3 élément à synchroniser" and the
            // spinner stays hidden.
            long count= TaxationDao.count(0);
            if(count > 0){
                txt_help_indicateur.setVisibility(View.VISIBLE);
                if(countElementSychronise == 0){
                    prog_synchrone_all.setVisibility(View.GONE);
                    txt_help_indicateur.setText("Il y a "+count+" élément à synchroniser");
                }else{
                    prog_synchrone_all.setVisibility(View.VISIBLE);
                    if(count == 1){
                        txt_help_indicateur.setText("Il y a 1 élément à synchroniser");
                    }else{
                        txt_help_indicateur.setText("Il y a "+count+" élément à synchroniser");
                    }
                }
            }else{
                // Nothing left in the database, so any leftover counter value is cleared and the
                // next resume will not show the spinner.
                countElementSychronise = 0;
                txt_help_indicateur.setVisibility(View.GONE);
                prog_synchrone_all.setVisibility(View.GONE);
            }
        }catch (Exception e){
            String dat=UtilsDate.getDate();
            String user=Preferences.get("USER_NAME");
            // Any database error is only logged. The indicator keeps the empty text set at the
            // start of the try block.
            UtilsBugs.addBugs(TAG,Log.getStackTraceString(e),dat,"mobile",user,"");
        }
    }

    /**
     * Uploads the given status-0 taxations one by one off the main thread and reports how many are
     * still pending. The spinner is shown in onPreExecute and hidden once the count reaches zero
     * or the task ends, which lets the click handler treat a visible spinner as "sync running".
     */
    private class synchronTask extends AsyncTask<List<ETaxation>,Integer,Integer>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground. From here until the count reaches zero
            // or the task ends, the click handler refuses new uploads.
            prog_synchrone_all.setVisibility(View.VISIBLE);
        }

        @SuppressLint("WrongThread")
        @Override
        protected Integer doInBackground(List<ETaxation>... lists) {
            // Starts at the list size and drops only when a record is marked as sent locally.
            // Codes 201, other codes and null responses leave it unchanged, so the result is the
            // number not sent. With 5 items of which 2 get 201 and 3 are sent, the method
            // returns 2 and the indicator shows 2.
            int countSychronise=lists[0].size();
            for (ETaxation item:lists[0]){
                // The detail lines are looked up by the record's local id, turned into a string,
                // and attached to the record so both go to the server as one JSON body.
                String old_taxe_id=""+item.getId();
                List<EDetailTaxation> ed=DetailTaxationDao.getAllForTaxtion(old_taxe_id);
                item.setDetailTaxation(ed);
                // serializeNulls makes fields with no value appear as JSON null instead of being
                // left out of the body.
                Gson gson_detail = new GsonBuilder().serializeNulls().create();
                String param=gson_detail.toJson(item);
                // The call blocks this background thread until the server answers. Each record is
                // sent with its own user id, so records created by different users are posted
                // under their own ids.
                GenericObjet<ETaxation> response= HttpRetrofit.addTaxation(param,item.getUser_id());
                if (response!=null){
                    if(response.getResult()==200){
                        try{
                            // On 200 the server's returned taxation, not the local item, is
                            // written back with status 1 and today's date as update date.
                            ETaxation o=response.getTaxe();
                            String date=UtilsDate.getDate();
                            o.setDate_update(date);
                            o.setStatut(1);
                            boolean b1=TaxationDao.update(o);
                            Log.w(null,"Code  : 200 Looooooog : insert="+b1+" item : "+o.getId()+" id native : "+o.getId_native());

                            if (b1){
                                // A record counts as done only when the local update reports
                                // success. If the update fails, the record stays at status 0 and
                                // will be sent again on the next sync.
                                countSychronise--;
                                publishProgress(countSychronise);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            Log.w(null,"Exception  : "+e.getMessage());
                            // An exception while handling a 200 response also lowers the count.
                            // The server has already accepted the record, but it may still be at
                            // status 0 locally.
                            countSychronise--;
                            publishProgress(countSychronise);
                        }

                    }else if(response.getResult()==201){
                        String dat=UtilsDate.getDate();
                        String user=Preferences.get("USER_NAME");
                        UtilsBugs.addBugs(TAG,"http echec",dat,"mobile",user,"");
                        // On 201 the record keeps status 0 and the count is unchanged, so it is
                        // reported as still pending.
                        Log.w(null,"code : 201  : ");
                    }else if(response.getResult()==210){
                        // Already known to the server: mark the local record as synchronised
                        String date=UtilsDate.getDate();
                        // On 210 the local item itself is updated in place. Its id stays the same,
                        // so the same row is moved to status 1.
                        item.setDate_update(date);
                        item.setStatut(1);
                        Log.w("code xxxxxxxxxxxxxxxx","code : 210  : ");
                        boolean b1=TaxationDao.update(item);
                        Log.w(null,"code : 210  : ");
                        if (b1){
                            countSychronise--;
                            publishProgress(countSychronise);
                        }

                    }else{
                        String dat=UtilsDate.getDate();
                        String user=Preferences.get("USER_NAME");
                        // Any other result code is logged as a failed request and leaves the
                        // record pending.
                        UtilsBugs.addBugs(TAG,"http echec",dat,"mobile",user,"");
                    }
                }else{
                    // A null response leaves the record pending and is only logged, not written to
                    // the error log.
                    Log.w(null,"Objet null ");
                }
            }
            // Number of records not confirmed as sent. This value reaches onPostExecute on the UI
            // thread.
            return countSychronise;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Receives the latest remaining count. When it reaches 0 before the loop ends, the
            // indicator and spinner are hidden right away.
            if(values[0]>0){
                txt_help_indicateur.setVisibility(View.VISIBLE);
                txt_help_indicateur.setText("Il y a "+values[0] +" élément à synchroniser");
            }else{
                txt_help_indicateur.setVisibility(View.GONE);
                prog_synchrone_all.setVisibility(View.GONE);
            }

        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Clearing the counter ends the "running" state for countSynchrone. From now on a
            // resume shows only the database count and no spinner.
            countElementSychronise = 0;
            if(integer == 0){
                txt_help_indicateur.setVisibility(View.GONE);
                prog_synchrone_all.setVisibility(View.GONE);
            }else{
                // With records left, the spinner is hidden, so a new click is allowed, and the
                // text shows how many were not sent.
                prog_synchrone_all.setVisibility(View.GONE);
                txt_help_indicateur.setVisibility(View.VISIBLE);
                txt_help_indicateur.setText("Il y a "+integer+" élément à synchroniser");
            }
        }
    }

    private void loadTauxJour(){

        // The server description is passed to the request so the helper knows which server to
        // call.
        EServeur eServeur=UtilEServeur.getServeur();

        HttpRequest.getTauxJour(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                // An empty-array body is treated as "no rate available" and leaves every stored
                // preference unchanged.
                if(!response.equals("[]")){
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        // The body is expected to be an object whose "result" is 200 and whose
                        // "data" field is a string holding a JSON array. Only the first element of
                        // that array is read.
                        if(jsonObject.getInt("result") == 200){
                            jsonArray_taux = new JSONArray(jsonObject.getString("data"));
                            try{
                                String value = jsonArray_taux.getJSONObject(0).getString("VALUE");
                                String date_taux = jsonArray_taux.getJSONObject(0).getString("WRITE_DATE");
                                String today_server = jsonArray_taux.getJSONObject(0).getString("TODAY");
                                // The server's TODAY value is turned into a timestamp and compared
                                // with the stored DATE_SYSTEM value. With today 1000 and stored
                                // 1200, 1200 is saved again. With today 1300, 1300 replaces it.
                                long today=UtilsDate.getTimeStamp(today_server);
                                String date_sytem= Preferences.get("DATE_SYSTEM");
                                long date_old= Long.valueOf(date_sytem);
                                // Never move the stored system date backwards
                                if(today>date_old || today==date_old){
                                    Preferences.save("DATE_SYSTEM",""+today);
                                }else {
                                    Preferences.save("DATE_SYSTEM",""+date_old);
                                }
                                // The rate and its write date are saved only after DATE_SYSTEM has
                                // been handled. A JSON error on any of the three fields skips all
                                // three saves.
                                Preferences.save("TAUX",value);
                                Preferences.save("DATE_TAUX",date_taux);
                            }catch (JSONException e) {
                                e.printStackTrace();
                                String dat= UtilsDate.getDate();
                                String user=Preferences.get("USER_NAME");
                                // A missing field in the first element is logged with its stack
                                // trace. The earlier values in preferences stay as they were.
                                UtilsBugs.addBugs(TAG,Log.getStackTraceString(e),dat,"mobile",user,"");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        String dat= UtilsDate.getDate();
                        String user=Preferences.get("USER_NAME");
                        // A body that is not valid JSON ends up here and is logged the same way.
                        UtilsBugs.addBugs(TAG,Log.getStackTraceString(e),dat,"mobile",user,"");
                    }
                }
            }

            @Override
            public void onError(String message) { }
        });
    }

}
