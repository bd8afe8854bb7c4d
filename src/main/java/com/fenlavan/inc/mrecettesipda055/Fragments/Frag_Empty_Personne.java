/*
 * Shows a fixed placeholder layout and holds no data or logic.
 */
package com.fenlavan.inc.mrecettesipda055.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenlavan.inc.mrecettesipda055.R;

/**
 * Shown by Activity_Home while no taxpayer is synchronised (statut 1).
 */
public class Frag_Empty_Personne extends Fragment {

    View root;

    /**
     * Sets an empty argument Bundle, so getArguments() is never null for this fragment even though
     * nothing is passed.
     */
    public static Frag_Empty_Personne newInstance() {
        Frag_Empty_Personne fragment = new Frag_Empty_Personne();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false because the fragment manager attaches the returned view to container itself.
        root = inflater.inflate(R.layout.frag_empty_personne, container, false);

        return root;
    }
}
