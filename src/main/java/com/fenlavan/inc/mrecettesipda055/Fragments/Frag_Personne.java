/*
 * Reuses the list, tap and send behaviour of Frag_Personne_All and changes only the layout and the
 * query.
 */
package com.fenlavan.inc.mrecettesipda055.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlavan.inc.mrecettesipda055.Dao.PersonneDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.R;

import java.util.List;

/**
 * Lists the taxpayers already synchronised (statut 1); rows act as in Frag_Personne_All.
 */
public class Frag_Personne extends Frag_Personne_All {

    public static Frag_Personne newInstance() {
        Frag_Personne fragment = new Frag_Personne();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root must be assigned before initWidget, which looks up personne_recyclerview through
        // it, so frag_personne has to contain that view.
        root = inflater.inflate(R.layout.frag_personne, container, false);
        initWidget();

        return root;
    }

    @Override
    List<EPersonne> getPersonnes() {
        // onResume calls this through getloadData, so only statut 1 rows appear.
        return PersonneDao.getAll(1);
    }
}
