/*
 * Displays a static placeholder layout; it reads no data and reacts to nothing.
 */
package com.fenlavan.inc.mrecettesipda055.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenlavan.inc.mrecettesipda055.R;

/**
 * Shown by Activity_Patern while no taxpayer is stored.
 */
public class Frag_Empty_Recensement extends Fragment {

    View root;

    /**
     * The empty Bundle keeps getArguments() from returning null even though no argument is
     * defined.
     */
    public static Frag_Empty_Recensement newInstance() {
        Frag_Empty_Recensement fragment = new Frag_Empty_Recensement();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds the returned view to container.
        root = inflater.inflate(R.layout.frag_empty_recensement, container, false);

        return root;
    }
}
