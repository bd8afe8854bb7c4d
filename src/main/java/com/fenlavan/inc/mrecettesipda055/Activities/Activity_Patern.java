/*
 * Shows the list of registered persons, placing either an empty-state fragment or the full list in
 * the ConteneurBase container depending on PersonneDao.count(). The floating button opens
 * Activity_Add_Personne with NEW set to true. The fragment choice is made again in onResume, so
 * returning from that screen after adding a first person replaces the empty view with the list.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenlavan.inc.mrecettesipda055.Dao.PersonneDao;
import com.fenlavan.inc.mrecettesipda055.Fragments.Frag_Empty_Recensement;
import com.fenlavan.inc.mrecettesipda055.Fragments.Frag_Personne_All;
import com.fenlavan.inc.mrecettesipda055.R;

public class Activity_Patern extends AppCompatActivity {
    private  static  final  String  TAG = Activity_Patern.class.getSimpleName();
    /**
     * Public static reference to the most recently committed fragment transaction; loadFocus()
     * replaces it on every resume.
     */
    public  static FragmentTransaction transaction;
    private BottomNavigationView my_bottom_navigation;
    private FloatingActionButton BtFlotNewPersonnel; private int position = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patern);
        setTitle("Liste de Rédevables");
        initialiseWidgets();
        boxEvent();
    }

    private void initialiseWidgets() {
        BtFlotNewPersonnel = findViewById(R.id.BtFlotNewPersonnel);
    }

    private void boxEvent() {
        BtFlotNewPersonnel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activity_Patern.this, Activity_Add_Personne.class);
                intent.putExtra("NEW",true);
                startActivity(intent);
            }
        });
    }

    /**
     * A count of 0 shows Frag_Empty_Recensement and any other count shows Frag_Personne_All; both
     * use replace, so the container holds one fragment at a time.
     */
    private void loadFocus() {
        long count = PersonneDao.count();

        if(count == 0){
            transaction = getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .replace(R.id.ConteneurBase, Frag_Empty_Recensement.newInstance());
            transaction.commit();
        }else{
            transaction = getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .replace(R.id.ConteneurBase, Frag_Personne_All.newInstance());
            transaction.commit();
        }






    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than in onCreate, so the fragment reflects rows added while
        // another activity was in front.
        loadFocus();
    }
}
