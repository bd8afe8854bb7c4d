package com.fenlavan.inc.mrecettesipda055.Fragments;

import androidx.fragment.app.Fragment;

// SKELETON: to be written (issue 4).
public class Frag_Empty_Synchronise extends Fragment {

    public static Frag_Empty_Synchronise newInstance() {
        return new Frag_Empty_Synchronise();
    }
}
