/*
 * Lists the detail taxation rows of one tax type from the local database and lets the user send
 * the taxation behind a row to the server. onCreate reads the type from the fragment arguments,
 * onCreateView builds the list and its adapter, and onResume reloads the rows each time the
 * fragment comes back. An update click finds the parent ETaxation, shows a progress dialog and
 * posts the taxation as JSON with its details attached. The reply handlers end their branches by
 * hiding the dialog and reloading the list; on success they first write the server's copy back
 * into the local taxation and detail tables.
 */
package com.fenlavan.inc.mrecettesipda055.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenlavan.inc.mrecettesipda055.Adaptaters.RecylerAdapterTaxe;
import com.fenlavan.inc.mrecettesipda055.Dao.DetailTaxationDao;
import com.fenlavan.inc.mrecettesipda055.Dao.TaxationDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EDetailTaxation;
import com.fenlavan.inc.mrecettesipda055.Entites.EServeur;
import com.fenlavan.inc.mrecettesipda055.Entites.ETaxation;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.NetWork.HttpRequest;
import com.fenlavan.inc.mrecettesipda055.R;
import com.fenlavan.inc.mrecettesipda055.Utils.HttpCallbackString;
import com.fenlavan.inc.mrecettesipda055.Utils.Progress;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilEServeur;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsBugs;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsDate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Detail_Taxe extends Fragment implements RecylerAdapterTaxe.ItemButtonListener{

    private RecyclerView recycler_view;
    public RecylerAdapterTaxe mAdapter;
    /**
     * The adapter is given this same list instance, so getloadData clears and refills it in place
     * before notifying. Assigning a new list here would leave the adapter showing the old rows.
     */
    public List<EDetailTaxation> list_items;
    View root;
    /**
     * Read from the arguments that newInstance sets, so each instance, and one the system
     * recreates, lists its own type.
     */
    public String type = "";

    /**
     * Created once in initWidget, shown before a sync starts and hidden by the request callbacks.
     */
    private ProgressDialog progressDialog;

    /**
     * type_taxe goes into the arguments, under "type".
     */
    public static Frag_Detail_Taxe newInstance(String type_taxe) {
        Frag_Detail_Taxe fragment = new Frag_Detail_Taxe();
        Bundle args = new Bundle();
        args.putString("type", type_taxe);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was not made through newInstance, and this line
        // then throws.
        type = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_detail_taxe, container, false);
        // Must run before onResume, because getloadData uses list_items and mAdapter, which
        // initWidget creates.
        initWidget();

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Reloading on every resume lets rows changed on other screens show up when the user
        // returns.
        getloadData();
        super.onResume();
    }

    /**
     * Replaces the shown rows with those DetailTaxationDao.getAll returns for this fragment's
     * type.
     */
    private void getloadData() {
        list_items.clear();
        list_items.addAll(DetailTaxationDao.getAll(type));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Widget
     */
    void initWidget(){

        list_items = new ArrayList<>();

        recycler_view = root.findViewById(R.id.detail_recyclerview);

        progressDialog = new ProgressDialog(getActivity());

        // The host activity must be an AppCompatActivity or this cast throws. This fragment is
        // passed as the adapter's button listener, which routes update clicks to
        // onUpdateClickListener.
        mAdapter = new RecylerAdapterTaxe((AppCompatActivity) getActivity(), list_items, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(mAdapter);
    }



    /**
     * Row clicks do nothing; only the update button starts a sync.
     */
    @Override
    public void onItemClickListener(int position) {

    }

    @Override
    public void onUpdateClickListener(int position) {
        // position indexes list_items, the same list the adapter displays.
        EDetailTaxation dt = list_items.get(position);
        List<ETaxation> eTaxations = new ArrayList<>();
        eTaxations.addAll (TaxationDao.getAllStatus(0));

        // The detail's taxation_id is tried first as a local id, then through getIdNative, so
        // details holding either kind of id find their taxation.
        ETaxation item = TaxationDao.getLocal(Integer.valueOf(dt.getTaxation_id()));
        if (item == null){
            item = TaxationDao.getIdNative(Long.valueOf(dt.getTaxation_id()));
        }

        // The dialog is shown before the request, and the callbacks in sychroniseData hide it.
        Progress.showProgress(getActivity(), progressDialog);
        sychroniseData(item);

    }

    /**
     * Envoie la taxation et ses details au serveur puis met a jour la base locale.
     *
     * @param eTaxation
     */
    private void sychroniseData(final ETaxation eTaxation) {
//NOTIFICATION : Apres la sychronisation, on doit mettre a jour la liste des detailTaxation

        EServeur eServeur = UtilEServeur.getServeur();
        final String USER_ID = Preferences.get("USER_ID");

        // Details are looked up by the taxation's local id as a string; for example, local id 12
        // becomes "12".
        final String old_taxe_id = ""+eTaxation.getId();
        List<EDetailTaxation> ed = DetailTaxationDao.getAllForTaxtion(old_taxe_id);
        /**attribution de la nouvelle detail a l'ancien taxation*/
        eTaxation.setDetailTaxation(ed);

        // serializeNulls writes null fields as JSON null instead of leaving them out, so every
        // field of the taxation and its details reaches the request.
        Gson gson_detail = new GsonBuilder().serializeNulls().create();
        final String param =gson_detail.toJson(eTaxation);

        HttpRequest.addTaxation(getActivity(), eServeur, new String[]{param}, new String[]{USER_ID},
                new HttpCallbackString() {

                    @Override
                    public void onSuccess(String response) {
                        // A JSONException from parsing the body or reading "result" lands in the
                        // final catch, which logs the stack trace through UtilsBugs.
                        try {

                            // An empty response body changes nothing but the progress and the list.
                            if(!response.equals("")){
                                JSONObject jsonObject = new JSONObject(response);
                                // The "result" code picks the branch. 200 stores the server's
                                // taxation and detail, 210 only marks the taxation as sent, and
                                // 201 and any other code log "http echec" without changing local
                                // data.
                                int resultat = jsonObject.getInt("result");

                                if(resultat == 200) {

                                    try {

                                        // The whole reply is mapped onto ETaxation, so the
                                        // taxation's fields sit at the top level of the reply,
                                        // beside "result" and "detailTaxation".
                                        ETaxation o = new Gson().fromJson(jsonObject.toString(), ETaxation.class);

                                        String date = UtilsDate.getDate();
                                        o.setDate_update(date);
                                        // statut 1 marks the taxation as sent; the main menu's
                                        // pending counter queries TaxationDao.count(0).
                                        o.setStatut(1);
                                        //Mise a jour
                                        boolean b1 = TaxationDao.update(o);

                                        /**Mise a jour de la nouvelle  detailTaxation
                                         * Recuperer le nouveau detail taxe et mise a jour
                                         */
                                        if (b1){
                                            //detailTaxation Update

                                            EDetailTaxation d = new EDetailTaxation(jsonObject.getJSONObject("detailTaxation"));
                                            // The detail row is rebuilt from the reply's
                                            // "detailTaxation" object, and its id is taken from
                                            // that object's "id" so that DetailTaxationDao.update
                                            // targets that row. This runs only when the taxation
                                            // update returned true.
                                            int new_detail_taxation_id = jsonObject.getJSONObject("detailTaxation").getInt("id");
                                            d.setId(new_detail_taxation_id);

                                            DetailTaxationDao.update(d);
                                        }

                                        Progress.hiddenProgress(progressDialog);
                                        getloadData();

                                    }catch (Exception e){
                                        e.printStackTrace();
                                        String dat = UtilsDate.getDate();
                                        String user = Preferences.get("USER_NAME");
                                        UtilsBugs.addBugs(VolleyLog.TAG,Log.getStackTraceString(e),dat,"mobile",user,"");
                                        Progress.hiddenProgress(progressDialog);
                                        getloadData();
                                    }
                                }else if(resultat == 201){
                                    String dat = UtilsDate.getDate();
                                    String user = Preferences.get("USER_NAME");
                                    UtilsBugs.addBugs(VolleyLog.TAG,"http echec",dat,"mobile",user,"");

                                    Progress.hiddenProgress(progressDialog);
                                    getloadData();
                                }else if(resultat == 210){
                                    // Unlike the 200 branch, this sets no date_update and leaves
                                    // the detail row untouched.
                                    ETaxation o = new Gson().fromJson(jsonObject.toString(), ETaxation.class);
                                    o.setStatut(1);
                                    TaxationDao.update(o);

                                    Progress.hiddenProgress(progressDialog);
                                    getloadData();
                                }else {
                                    String dat = UtilsDate.getDate();
                                    String user = Preferences.get("USER_NAME");
                                    UtilsBugs.addBugs(VolleyLog.TAG,"http echec",dat,"mobile",user,"");

                                    Progress.hiddenProgress(progressDialog);
                                    getloadData();
                                }
                            }else {
                                // An empty body changes no data.
                                Progress.hiddenProgress(progressDialog);
                                getloadData();
                            }

                        } catch (JSONException e) {
                            String dat = UtilsDate.getDate();
                            String user = Preferences.get("USER_NAME");
                            UtilsBugs.addBugs(VolleyLog.TAG,Log.getStackTraceString(e),dat,"mobile",user,"");
                            Progress.hiddenProgress(progressDialog);
                            getloadData();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // The error message passed in is not logged; only the fixed "http echec"
                        // text is.
                        String dat = UtilsDate.getDate();
                        String user = Preferences.get("USER_NAME");
                        UtilsBugs.addBugs(VolleyLog.TAG,"http echec",dat,"mobile",user,"");

                        Progress.hiddenProgress(progressDialog);
                        getloadData();
                    }
                });

    }
}
