/*
 * Shows the main menu: four cards that animate in on each resume, four clickable areas that open
 * Activity_Add_Personne, Activity_Select_Taxe, Activity_Patern and Activity_Synchrosize_Data, and
 * a counter of taxations with status 0. The taxation entry opens its screen only once the TAUX
 * preference is set, at least one ActeDao row exists and LAST_TAXE_ID is set. Otherwise an error
 * dialog names the step to take first. onCreateView binds the widgets before onResume reads them.
 */
package com.fenlavan.inc.mrecettesipda055.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenlavan.inc.mrecettesipda055.Activities.Activity_Add_Personne;
import com.fenlavan.inc.mrecettesipda055.Activities.Activity_Patern;
import com.fenlavan.inc.mrecettesipda055.Activities.Activity_Select_Taxe;
import com.fenlavan.inc.mrecettesipda055.Activities.Activity_Synchrosize_Data;
import com.fenlavan.inc.mrecettesipda055.Dao.ActeDao;
import com.fenlavan.inc.mrecettesipda055.Dao.TaxationDao;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.R;

import customfonts.MyTextView_Roboto_Regular;

public class Frag_Menu_Principal extends Fragment {

    View root;

    /**
     * The cards are looked up only for the resume animation; clicks are handled by the
     * containe_help_* layouts.
     */
    private CardView card_recensement, card_taxation, card_personne, card_synchronise;

    private RelativeLayout containe_help_redevable, containe_help_taxation, containe_help_recensement, containe_help_synchro;

    private MyTextView_Roboto_Regular txt_help_indicateur;


    /**
     * The arguments bundle stays empty; the menu reads nothing from it.
     */
    public static Frag_Menu_Principal newInstance() {
        Frag_Menu_Principal fragment = new Frag_Menu_Principal();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_menu_principal, container, false);
        initWidget();
        events();

        return root;
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    /**
     * Widget
     */
    void initWidget() {

        containe_help_redevable = root.findViewById(R.id.containe_help_redevable);
        containe_help_recensement = root.findViewById(R.id.containe_help_recensement);
        containe_help_synchro = root.findViewById(R.id.containe_help_synchro);
        containe_help_taxation = root.findViewById(R.id.containe_help_taxation);

        card_recensement = root.findViewById(R.id.card_recensement);
        card_personne = root.findViewById(R.id.card_personne);
        card_synchronise = root.findViewById(R.id.card_synchronise);
        card_taxation = root.findViewById(R.id.card_taxation);

        // The indicator starts empty and hidden, and onResume decides whether to show it.
        txt_help_indicateur = root.findViewById(R.id.txt_help_indicateur);
        txt_help_indicateur.setText("");
        txt_help_indicateur.setVisibility(View.GONE);


    }

    private void events() {

        containe_help_redevable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Activity_Add_Personne.class);
                // Opens the person screen with the extra NEW set to true.
                intent.putExtra("NEW", true);
                startActivity(intent);

            }
        });

        containe_help_taxation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order (TAUX, then the ActeDao count, then LAST_TAXE_ID), and
                // the first one that fails picks the message. For example, with TAUX set but zero
                // acts, only the message about goods appears.
                String taux = Preferences.get("TAUX");

                if (taux == null){
                    //Verifier si le taux a ete charger

                    final SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    alertDialog.setTitleText("M Recettes");
                    alertDialog.setContentText("Veuillez récuperer le taux du jour dans le système. -- > [Menu : Synchronisation ]");
                    alertDialog.setConfirmText("OK");
                    alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The confirm button closes the dialog and leaves the user on the
                            // menu.
                            alertDialog.dismiss();
                        }
                    });

                    alertDialog.show();

                }else {
//verifier les biens
                    if (ActeDao.count() == 0l){

                        final SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        alertDialog.setTitleText("M Recettes");
                        alertDialog.setContentText("Veuillez récuperer les biens dans le serveur. -- > [Menu : Synchronisation ]");
                        alertDialog.setConfirmText("OK");
                        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                alertDialog.dismiss();
                            }
                        });

                        alertDialog.show();

                    }else {

                        String last_id = Preferences.get("LAST_TAXE_ID");

                        if (last_id == null) {

                            final SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                            alertDialog.setTitleText("M Recettes");
                            alertDialog.setContentText("Pour taxer, vous devez mettre l'application à jour. Veuillez cliquer sur 'actualiser' dans la barre de menu. Merci");
                            alertDialog.setConfirmText("OK");
                            // Only this dialog is not cancelable, so the user has to press OK to
                            // close it.
                            alertDialog.setCancelable(false);
                            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    alertDialog.dismiss();
                                }
                            });

                            alertDialog.show();
                        } else {
                            // Reached only when all three checks pass.
                            Intent intent = new Intent(getActivity(), Activity_Select_Taxe.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        containe_help_recensement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Activity_Patern.class);
                startActivity(intent);

            }
        });

        containe_help_synchro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Activity_Synchrosize_Data.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The delays are staggered by 100 ms and each scale-up lasts 500 ms, so the cards appear
        // one after another and the last finishes 900 ms after resume.
        scaleViewAnimation(card_personne, 100);
        scaleViewAnimation(card_recensement, 200);
        scaleViewAnimation(card_taxation, 300);
        scaleViewAnimation(card_synchronise, 400);

        // Cleared on every resume so a count from an earlier visit does not linger.
        txt_help_indicateur.setText("");
        /*Synchronise Indicator */
        long count = TaxationDao.count(0);
        // A count of 1 uses the singular sentence, a count such as 3 gives "Il y a 3 élément à
        // synchroniser", and 0 hides the indicator.
        if (count > 0) {

            txt_help_indicateur.setVisibility(View.VISIBLE);
            if (count == 1) {
                txt_help_indicateur.setText("Il y a 1 élément à synchroniser");
            } else {
                txt_help_indicateur.setText("Il y a " + count + " élément à synchroniser");
            }

        } else {
            txt_help_indicateur.setVisibility(View.GONE);
        }
    }

    private void scaleViewAnimation(View view, int startDelay) {
        // Resetting the scale to 0 first makes each resume replay the animation from nothing, even
        // if the card was left fully shown.
        view.setScaleX(0);
        view.setScaleY(0);
        view.animate()
                .scaleX(1).scaleY(1)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setStartDelay(startDelay)
                .setDuration(500)
                .start();
    }
}
