package com.fenlavan.inc.mrecettesipda055.Fragments;

import androidx.fragment.app.Fragment;

// SKELETON: to be written (issue 4).
public class Frag_Personne_Synchronise extends Fragment {

    public static Frag_Personne_Synchronise newInstance() {
        return new Frag_Personne_Synchronise();
    }
}
