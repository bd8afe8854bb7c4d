/*
 * Signs a user in from a pseudo and password form, first looking the user up locally and otherwise
 * asking the server. A click validates both fields through checking(), which also copies them into
 * the eUser field that checkingLocal() and checkLoging() read afterwards. A local match saves the
 * user to Preferences and opens Activity_Home with no network call. Otherwise, if the device is
 * online, a 200 reply stores the first returned user before choosing between Activity_Home and
 * Activity_LoadData. Every failure path hides the spinner and re-enables the button so the user
 * can retry.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;
import com.fenlavan.inc.mrecettesipda055.Dao.UserDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EServeur;
import com.fenlavan.inc.mrecettesipda055.Entites.EUser;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.NetWork.HttpRequest;
import com.fenlavan.inc.mrecettesipda055.R;
import com.fenlavan.inc.mrecettesipda055.Utils.HttpCallbackString;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilEServeur;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsConnexionData;

import customfonts.MyTextView_Roboto_Regular;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Login extends AppCompatActivity {
    private  static  final  String  TAG = Activity_Login.class.getSimpleName();
    /**
     * Holds the credentials typed into the form; checking() refreshes it on every click, and both
     * the local lookup and the server request use this instance.
     */
    private EUser eUser = null;
    private EditText txt_email,txt_pass_word1;
    private ProgressDialog progressDialog, progressDialog_horizontal;
    private SpinKitView progress_load;
    MyTextView_Roboto_Regular Btconnect;
    RelativeLayout contenaire;

    JSONArray jsonArray_items = null;
    private JSONArray jsonArray_user = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        progressDialog = new ProgressDialog(this);
        progressDialog_horizontal = new ProgressDialog(this);
        initialiseWidget();
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        eUser = new EUser();


        Btconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // checking() returns true when a field is empty, so the login runs only when both
                // the pseudo and the password are filled in.
                if(!checking()){

                    progress_load.setVisibility(View.VISIBLE);
                    Btconnect.setEnabled(false);
                    EUser eUser = new EUser();
                    eUser.setPseudo(txt_email.getText().toString());
                    eUser.setPass_word(txt_pass_word1.getText().toString());

                    // checkingLocal() has already saved USER_ID on a match, so only the name is
                    // added here before opening the home screen, which lets a known user sign in
                    // offline.
                    if(checkingLocal(Activity_Login.this.eUser)){
                        progress_load.setVisibility(View.GONE);
                        Btconnect.setEnabled(true);
                        Preferences.save("USER_NAME",Activity_Login.this.eUser.getPseudo());

                        Intent intent  = new Intent(Activity_Login.this, Activity_Home.class);
                        startActivity(intent);
                        Activity_Login.this.finish();
                        return;
                    }

                    // Reached only when no local user matched; with no connectivity the server
                    // cannot be asked, so the form is restored and a message is shown.
                    if(!UtilsConnexionData.isConnected(Activity_Login.this)){
                        progress_load.setVisibility(View.GONE);
                        Btconnect.setEnabled(true);
                        Snackbar.make(contenaire, "Veuillez vérifier votre connexion internet.", Snackbar.LENGTH_LONG).show();
                        return;
                    }

                    checkLoging();


                }
            }
        });

    }

    /**
     * Returns true only when UserDao.getUser finds a match, and saves that user's native id as
     * USER_ID as a side effect; a null argument or no match returns false and saves nothing.
     */
    private boolean checkingLocal(EUser eUser) {
        if(eUser!= null){
            EUser eUser_ = UserDao.getUser(eUser);
            if(eUser_==null) return false;
            Preferences.save("USER_ID", eUser_.getId_native());
            return true;
        }
        return false;
    }

    /**
     * Binds the form views; it must run before the click listener is attached in onCreate, and it
     * starts with the spinner hidden.
     */
    private void initialiseWidget() {
        txt_email = findViewById(R.id.txt_email);
        txt_pass_word1 = findViewById(R.id.txt_pass_word1);
        contenaire = findViewById(R.id.contenaire);
        progress_load = findViewById(R.id.spin_kit_load);
        Btconnect = findViewById(R.id.Btconnect);
        progress_load.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Sends the eUser field filled by checking(), together with the server settings from
     * UtilEServeur. Every branch of the callback either leaves the screen or hides the spinner and
     * re-enables the button.
     */
    private void checkLoging() {




            EServeur eServeur = UtilEServeur.getServeur();
            EUser eUser = new EUser();

            eUser.setPseudo(txt_email.getText().toString());
            eUser.setPass_word(txt_pass_word1.getText().toString());
            Btconnect.setEnabled(false);
            progress_load.setVisibility(View.GONE);
            progress_load.setVisibility(View.VISIBLE);

            HttpRequest.checkLogin(Activity_Login.this, Activity_Login.this.eUser, eServeur, new HttpCallbackString() {
                @Override
                public void onSuccess(String response) {
                    // The server replies with the bare text false when the credentials are wrong;
                    // both fields get the same error so the user rechecks both.
                    if(response.equals("false")){
                        progress_load.setVisibility(View.GONE);
                        Btconnect.setEnabled(true);
                        txt_email.setError("Login ou mot de pass incorrect.");
                        txt_pass_word1.setError("Login ou mot de pass incorrect.");
                        Snackbar.make(contenaire, "Login ou mot de pass incorrect. Veuillez vouloir vérifier vos informations.", Snackbar.LENGTH_LONG).show();
                    }else{
                        try {
                            // Any other reply must be a JSON object with an int result and a
                            // type_user string; a missing key or malformed text throws
                            // JSONException and lands in the catch below.
                            JSONObject jsonObject = new JSONObject(response);
                            int resultat = jsonObject.getInt("result");
                            String type_user = jsonObject.getString("type_user");

                            if (resultat == 200  ) {
                                jsonArray_user = new JSONArray(jsonObject.getString("data"));

                                // Only the first element that parses is used: it gets the typed
                                // pseudo and password, is saved through UserDao, and fills
                                // Preferences before the loop breaks; an element that fails to
                                // parse is skipped and the next one is tried.
                                for(int i  = 0; i < jsonArray_user.length(); i++){
                                    try {
                                        EUser eUser_ = new EUser(jsonArray_user.getJSONObject(i));
                                        eUser_.setPass_word(Activity_Login.this.eUser.getPass_word());
                                        eUser_.setPseudo(Activity_Login.this.eUser.getPseudo());

                                        UserDao.create(eUser_);
                                        Preferences.save("USER_ID",eUser_.getId_native());
                                        Preferences.save("UID",eUser_.getId_native());
                                        Preferences.save("USER_NAME",eUser_.getPseudo());
                                        Preferences.save("CENTER_ID",""+eUser_.getCenter_id());
                                        Preferences.save("CENTER_NAME",eUser_.getCenter_name());
                                        break;

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }


                                if(jsonArray_user.length()>0){
                                    progress_load.setVisibility(View.GONE);
                                    Btconnect.setEnabled(true);
                                    // The next screen depends on how many users UserDao holds
                                    // after the save: a count of 1 opens Activity_LoadData, while
                                    // 2 or more goes straight to Activity_Home.
                                    long count = UserDao.count();
                                    if(count>=2){
                                        Intent intent  = new Intent(Activity_Login.this, Activity_Home.class);
                                        startActivity(intent);
                                        Activity_Login.this.finish();
                                    }else{
                                        Intent intent  = new Intent(Activity_Login.this, Activity_LoadData.class);
                                        startActivity(intent);
                                        Activity_Login.this.finish();
                                    }

                                }else {
                                    // An empty user list, like a result other than 200 below, is
                                    // treated as a failed login and only asks the user to retry.
                                    progress_load.setVisibility(View.GONE);
                                    Btconnect.setEnabled(true);
                                    Snackbar.make(contenaire, "Réessayez.", Snackbar.LENGTH_LONG).show();
                                }
                            }else {
                                progress_load.setVisibility(View.GONE);
                                Btconnect.setEnabled(true);
                                Snackbar.make(contenaire, "Réessayez.", Snackbar.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Btconnect.setEnabled(true);
                            progress_load.setVisibility(View.GONE);
                            e.printStackTrace();
                            Snackbar.make(contenaire, "Réessayez.", Snackbar.LENGTH_LONG).show();
                        }
                    }


                }

                @Override
                public void onError(String message) {
                    Btconnect.setEnabled(true);
                    progress_load.setVisibility(View.GONE);
                    Snackbar.make(contenaire, "Réessayez. Veuillez vérifier votre connexion ou votre IP et PORT.", Snackbar.LENGTH_LONG).show();
                }
            });





    }

    /**
     * Copies both fields into eUser and marks each empty one with an error. It returns true when
     * at least one field is empty, so an empty pseudo and an empty password give two errors and
     * true.
     */
    private boolean checking() {
        boolean check = false;

        eUser.setPseudo(txt_email.getText().toString());
        eUser.setPass_word(txt_pass_word1.getText().toString());


        if(eUser.getPseudo().equals("")){
            txt_email.setError("Ce champ est obligatoire");
            check = true;
        }

        if(eUser.getPass_word().equals("")){
            txt_pass_word1.setError("Ce champ est obligatoire");
            check = true;
        }

        return  check;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
