/*
 * Inflates a static placeholder layout, with no data or event handling.
 */
package com.fenlavan.inc.mrecettesipda055.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenlavan.inc.mrecettesipda055.R;

/**
 * Shown by Activity_Home while no taxpayer waits to be sent (statut 0).
 */
public class Frag_Empty_Synchronise extends Fragment {

    View root;

    /**
     * Supplies an empty Bundle so getArguments() returns an object rather than null, though no
     * argument is set.
     */
    public static Frag_Empty_Synchronise newInstance() {
        Frag_Empty_Synchronise fragment = new Frag_Empty_Synchronise();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false since the fragment manager places the returned view into
        // container.
        root = inflater.inflate(R.layout.frag_empty_synchronise, container, false);

        return root;
    }
}
