/*
 * Shows stored taxpayers in a RecyclerView and handles the two per-row events of
 * RecylerAdapterPersonne. onCreateView inflates the layout into root and calls initWidget, which
 * creates list_items, the adapter over it and the RecyclerView; onResume then fills that list
 * through getPersonnes, the one hook subclasses override to choose a statut. A tap opens
 * Activity_Add_Recensement with the taxpayer's id, and the row button hands an unsent taxpayer to
 * UtilsSynchronisation.
 */
package com.fenlavan.inc.mrecettesipda055.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavan.inc.mrecettesipda055.Activities.Activity_Add_Recensement;
import com.fenlavan.inc.mrecettesipda055.Adaptaters.RecylerAdapterPersonne;
import com.fenlavan.inc.mrecettesipda055.Dao.PersonneDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.Memory.Constant;
import com.fenlavan.inc.mrecettesipda055.R;
import com.fenlavan.inc.mrecettesipda055.Utils.ETypeMessage;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsSynchronisation;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every stored taxpayer. Tapping a row opens the census of that taxpayer; the row button
 * sends that taxpayer to the server while it is still to send. Frag_Personne and
 * Frag_Personne_Synchronise list one statut the same way.
 */
public class Frag_Personne_All extends Fragment implements RecylerAdapterPersonne.ItemButtonListener {

    private RecyclerView recycler_view;
    private RecylerAdapterPersonne mAdapter;
    private List<EPersonne> list_items;
    /**
     * Package-visible so the subclasses inflate their own layout into it before calling
     * initWidget.
     */
    View root;

    public static Frag_Personne_All newInstance() {
        Frag_Personne_All fragment = new Frag_Personne_All();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_personne_all, container, false);
        initWidget();

        return root;
    }

    @Override
    public void onResume() {
        // Reloads on every resume so the list follows the taxpayers added or sent meanwhile.
        getloadData();
        super.onResume();
    }

    /**
     * The taxpayers listed: all of them here, one statut in the subclasses.
     */
    List<EPersonne> getPersonnes() {
        return PersonneDao.getAll();
    }

    /**
     * Clears and refills the same list object, the one the adapter keeps.
     */
    private void getloadData() {
        // list_items and mAdapter exist only after initWidget, which onCreateView runs before
        // onResume reaches here.
        list_items.clear();
        list_items.addAll(getPersonnes());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Widget
     */
    void initWidget() {

        // A new list each time the view is created, so a recreated view starts with a fresh list
        // and adapter rather than the old ones.
        list_items = new ArrayList<>();

        recycler_view = root.findViewById(R.id.personne_recyclerview);

        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        mAdapter = new RecylerAdapterPersonne((AppCompatActivity) getActivity(), list_items, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(mAdapter);
    }

    @Override
    public void onItemClickListener(int position) {
        EPersonne item = list_items.get(position);

        // Same rule as the tenant spinner of Activity_Add_Recensement: the server's id once the
        // taxpayer is synchronised, the local id before.
        int id_personne = (item.getStatut() == 1) ? item.getId_native() : item.getId();

        // Example: a synchronised taxpayer with id 7 and id_native 130 is opened with 130; one
        // still to send, with id 7, is opened with 7.
        Intent intent = new Intent(getActivity(), Activity_Add_Recensement.class);
        intent.putExtra(Constant.ID_PERSONNE, id_personne);
        startActivity(intent);
    }

    @Override
    public void onUpdateClickListener(int position) {
        // position comes from the adapter and indexes the same list_items the adapter was given.
        EPersonne item = list_items.get(position);
        // Only a taxpayer still to send goes out; a sent one would be stored twice on the server.
        if (item.getStatut() != 0) {
            UtilsToast.showToast(getActivity(), "Ce redevable est déjà envoyé au serveur", ETypeMessage.WARNING);
            return;
        }

        // Same dispatch as InternetCheckingReceiver: "person" is physical, any other type legal.
        if (item.getPerson_type().equals("person")) {
            UtilsSynchronisation.loadPersonnePhysique(getActivity(), item);
        } else {
            UtilsSynchronisation.loadPersonneMorale(getActivity(), item);
        }
        // Shown as soon as the load call returns; nothing here reloads the list, so the row's
        // statut on screen changes only at the next onResume.
        UtilsToast.showToast(getActivity(), "Envoi du redevable au serveur", ETypeMessage.SUCCES);
    }
}
