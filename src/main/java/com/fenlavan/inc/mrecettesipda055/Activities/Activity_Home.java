/*
 * Home screen that hosts the main menu fragment and opens the app's other screens from its cards
 * and buttons. From the toolbar refresh item it also downloads reference data from the server into
 * the local DAO tables. onStart looks up the views and wires the click listeners, and onResume
 * rebuilds the drawer toggle and compares the device clock with the DATE_SYSTEM preference.
 * onOptionsItemSelected starts loadTauxJour and then synchroniseAll. Most table loaders read a
 * LAST_DATE_* cursor from Preferences, ping the server, fetch rows using that cursor, upsert each
 * row by id_native on the main thread, and save a new cursor only after the whole batch is stored.
 * The loader callbacks share the refresh MenuItem kept in the item field and set its progress
 * action view back to null as they handle results.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.fenlavan.inc.mrecettesipda055.Dao.ActeDao;
import com.fenlavan.inc.mrecettesipda055.Dao.BanqueDao;
import com.fenlavan.inc.mrecettesipda055.Dao.CategorieDao;
import com.fenlavan.inc.mrecettesipda055.Dao.CommuneSecteurDao;
import com.fenlavan.inc.mrecettesipda055.Dao.FaitDao;
import com.fenlavan.inc.mrecettesipda055.Dao.MarqueDao;
import com.fenlavan.inc.mrecettesipda055.Dao.MinistereDao;
import com.fenlavan.inc.mrecettesipda055.Dao.ModeleDao;
import com.fenlavan.inc.mrecettesipda055.Dao.NaturePermiseDao;
import com.fenlavan.inc.mrecettesipda055.Dao.PersonneDao;
import com.fenlavan.inc.mrecettesipda055.Dao.ProfessionDao;
import com.fenlavan.inc.mrecettesipda055.Dao.QuartierGroupementDao;
import com.fenlavan.inc.mrecettesipda055.Dao.SecteurDao;
import com.fenlavan.inc.mrecettesipda055.Dao.TitreDao;
import com.fenlavan.inc.mrecettesipda055.Dao.TypeVehiculeDao;
import com.fenlavan.inc.mrecettesipda055.Dao.UniteDao;
import com.fenlavan.inc.mrecettesipda055.Dao.VilleTerritoireDao;
import com.fenlavan.inc.mrecettesipda055.Entites.EActe;
import com.fenlavan.inc.mrecettesipda055.Entites.EBanque;
import com.fenlavan.inc.mrecettesipda055.Entites.ECategorie;
import com.fenlavan.inc.mrecettesipda055.Entites.ECommuneSecteur;
import com.fenlavan.inc.mrecettesipda055.Entites.EFait;
import com.fenlavan.inc.mrecettesipda055.Entites.EMarque;
import com.fenlavan.inc.mrecettesipda055.Entites.EMinistere;
import com.fenlavan.inc.mrecettesipda055.Entites.EModele;
import com.fenlavan.inc.mrecettesipda055.Entites.ENaturePermise;
import com.fenlavan.inc.mrecettesipda055.Entites.EPersonne;
import com.fenlavan.inc.mrecettesipda055.Entites.EProfession;
import com.fenlavan.inc.mrecettesipda055.Entites.EQuartierGroupement;
import com.fenlavan.inc.mrecettesipda055.Entites.ESecteur;
import com.fenlavan.inc.mrecettesipda055.Entites.EServeur;
import com.fenlavan.inc.mrecettesipda055.Entites.ETitre;
import com.fenlavan.inc.mrecettesipda055.Entites.ETypeVehicule;
import com.fenlavan.inc.mrecettesipda055.Entites.EUnite;
import com.fenlavan.inc.mrecettesipda055.Entites.EVilleTerritoire;
import com.fenlavan.inc.mrecettesipda055.Fragments.Frag_Empty_Personne;
import com.fenlavan.inc.mrecettesipda055.Fragments.Frag_Empty_Synchronise;
import com.fenlavan.inc.mrecettesipda055.Fragments.Frag_Menu_Principal;
import com.fenlavan.inc.mrecettesipda055.Fragments.Frag_Personne;
import com.fenlavan.inc.mrecettesipda055.Fragments.Frag_Personne_Synchronise;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.NetWork.HttpRequest;
import com.fenlavan.inc.mrecettesipda055.R;
import com.fenlavan.inc.mrecettesipda055.Utils.ETypeMessage;
import com.fenlavan.inc.mrecettesipda055.Utils.HttpCallbackString;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilEServeur;
import com.fenlavan.inc.mrecettesipda055.Utils.Utils;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsConnexionData;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsDate;
import com.fenlavan.inc.mrecettesipda055.Utils.UtilsToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen keeps little state of its own between lifecycle calls. View references are looked up
 * again on every onStart, and downloaded reference data goes straight into the DAO tables.
 * Progress between refreshes is remembered through Preferences keys such as DATE_SYSTEM and the
 * LAST_DATE_* cursors. The JSONArray fields hold the latest batch of each loader so that the
 * Runnables queued for that batch can read it.
 */
public class Activity_Home extends AppCompatActivity {

    private static final String TAG = Activity_Home.class.getSimpleName();
    /**
     * Assigned in initialiseWidget on each onStart and again in initNavigationDrawer on each
     * onResume; both look up the same R.id.drawer view. leaveApp and onResume close the drawer
     * through it, so it must be set before either runs, which the onStart-before-onResume order
     * provides.
     */
    private DrawerLayout drawerLayout;
    /**
     * Static and public, so the field is shared across instances of this activity. It holds only
     * the most recently built transaction, which has already been committed wherever it is
     * assigned, and is cleared when an instance is destroyed.
     */
    public static FragmentTransaction transaction = null;
    /**
     * Set to View.GONE in initialiseWidget. A GONE view takes no touches, so updateFragment runs
     * from this bar only while the bar is visible.
     */
    private BottomNavigationView my_bottom_navigation;
    /**
     * BtSynchronise opens the synchronisation screen, and BtDeconnxion asks for confirmation
     * through leaveApp before leaving.
     */
    private ImageButton BtDeconnxion, BtSynchronise;
    /**
     * Menu cards of the home layout. Content_about is bound to the view with id menu_part4, not to
     * an id named after it. Content_Redevable and Content_recensement are set to GONE on every
     * onStart; while they stay hidden, Content_taxe and Content_about are the cards that respond
     * to taps.
     */
    private RelativeLayout Content_Redevable, Content_recensement, Content_taxe, Content_about;
    /**
     * Index of the bottom tab last chosen, as written by onCreate and updateFragment: 0 for the
     * menu, 1 for the redevable list and 2 for the synchronisation list.
     */
    private int Focus=0;
    private TextView txt_nom;
    /**
     * Each holds the data array from its loader's latest 200 response and is replaced on the next
     * such response. They are fields, not locals, because the Runnables each loader queues per
     * element read them back when they run. A null value means that loader has had no 200 response
     * since this instance was created.
     */
    private JSONArray jsonArray_acte = null, jsonArray_categorie = null;
    private JSONArray jsonArray_fait = null, jsonArray_commune_secteur = null;
    private JSONArray jsonArray_profession = null, jsonArray_quartier_groupement = null;
    private JSONArray jsonArray_secteur = null, jsonArray_unite = null;
    private JSONArray jsonArray_ville_territoire = null, jsonArray_ministere = null;
    private JSONArray jsonArray_titre = null, jsonArray_banque = null;
    /**
     * Rows from loadRedevableNoForMe. Unlike the table arrays above, it is read synchronously
     * inside the same loop that parses it.
     */
    private JSONArray jsonArray_personne_dowload = null;
    /**
     * Parsed by loadTauxJour and loadYear. Only element 0 of each is read, and its values end up
     * in Preferences.
     */
    private JSONArray jsonArray_taux = null, jsonArray_year = null;
    private JSONArray jsonArray_marque = null, jsonArray_modele = null, jsonArray_type_vehicule = null, jsonArray_nature_permise = null;
    /**
     * Package-private and set in initialiseWidget. setSupportActionBar in onStart and the
     * ActionBarDrawerToggle built in initNavigationDrawer both use it, so it must be found before
     * onResume runs.
     */
    Toolbar toolbar;
    /**
     * The refresh MenuItem, saved by onOptionsItemSelected before any loader starts. Loaders are
     * started only from that method, so the callbacks that call item.setActionView(null) always
     * find it set.
     */
    MenuItem item;
    /**
     * Toggle registered by the latest initNavigationDrawer call. It is kept so the next call can
     * unregister it before adding its replacement.
     */
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here, but every findViewById happens later in onStart, so no view
        // field is usable until onStart has run.
        setContentView(R.layout.activity_home);

        // add stacks the menu fragment into ConteneurBase without removing anything already in
        // that container. The transaction is never put on the back stack, so the Back button does
        // not undo it. On a re-creation the fragment manager restores the menu fragment itself.
        if (savedInstanceState == null) {
            transaction =  getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right)
                    .add(R.id.ConteneurBase, Frag_Menu_Principal.newInstance());
            transaction.commit();
        }
        // Resets the tab index to the menu tab, matching the fragment added above. updateFragment
        // writes it again whenever a tab is chosen.
        Focus = 0;
        focus();
    }

    /**
     * Called each time the screen becomes visible again, so views are looked up and listeners set
     * again each time. setOnClickListener replaces the earlier listener rather than adding a
     * second one. All of this work happens before super.onStart, and onResume relies on toolbar
     * and drawerLayout already being set.
     */
    @Override
    protected void onStart() {

        initialiseWidget();

        // Makes the toolbar the action bar, so the menu inflated in onCreateOptionsMenu, including
        // the refresh item, appears in it.
        setSupportActionBar(toolbar);
        // The launcher icon stays the navigation icon only until onResume. The
        // ActionBarDrawerToggle built there is given this toolbar, and its syncState sets the
        // navigation icon to the toggle's own drawer indicator.
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);
        toolbar.setTitle("M Recette");
        setTitle("Péage");

        // Must follow initialiseWidget, because every listener is attached to a field that
        // initialiseWidget fills.
        gestEvent();

        /*Préférences keys*/
        Utils.initialiseKeysPreference();

        super.onStart();
    }

    /**
     * Fills the view fields from activity_home and hides three of them. It must run before
     * gestEvent and initNavigationDrawer, which dereference these fields; an id missing from the
     * layout would leave a field null and make those calls throw NullPointerException.
     */
    private void initialiseWidget(){
        drawerLayout = findViewById(R.id.drawer);
        toolbar = findViewById(R.id.toolbar);
        BtSynchronise = findViewById(R.id.BtSynchronise);
        BtDeconnxion = findViewById(R.id.BtDeconnxion);
        my_bottom_navigation = findViewById(R.id.my_bottom_navigation);
        // Content_about takes the view with id menu_part4; a layout change must keep that id on
        // the about card.
        Content_about = findViewById(R.id.menu_part4);
        Content_taxe = findViewById(R.id.Content_taxe);
        Content_recensement = findViewById(R.id.Content_recensement);
        Content_Redevable = findViewById(R.id.Content_Redevable);

        txt_nom = findViewById(R.id.txt_nom);
        // Preferences.get("USER_NAME"), saved by Activity_Login, is read on every onStart, so a
        // changed name appears the next time the screen starts.
        txt_nom.setText(Preferences.get("USER_NAME"));

        /*Désactive l'onglet nouveau redevable*/
        Content_Redevable.setVisibility(View.GONE);

        // Hidden on every onStart. The listener that opens Activity_Patern stays registered, but a
        // GONE view takes no taps.
        Content_recensement.setVisibility(View.GONE);

        // With the bar hidden, the container shows the menu fragment that onCreate added. The list
        // fragments chosen in updateFragment are reached only through this bar.
        my_bottom_navigation.setVisibility(View.GONE);

    }

    /**
     * Sets the click handlers, and runs from onStart after initialiseWidget so no field is null.
     * Most handlers start a new activity with an explicit Intent. Content_taxe first checks three
     * local tables, BtDeconnxion opens a confirmation dialog, and the bottom bar swaps fragments
     * through updateFragment.
     */
    private void gestEvent(){
        Content_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Home.this, Activity_About.class);
                startActivity(intent);
            }
        });

        BtSynchronise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Synchronisation screen, as the menu's Synchronisation card does. This
                // button does not call synchroniseAll; that happens only from the toolbar refresh
                // item.
                Intent intent = new Intent(Activity_Home.this, Activity_Synchrosize_Data.class);
                startActivity(intent);
            }
        });

        Content_Redevable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Home.this, Activity_Add_Personne.class);
                // The boolean extra NEW is set to true for Activity_Add_Personne, which reads it
                // under that key.
                intent.putExtra("NEW", true);
                startActivity(intent);
            }
        });

        Content_taxe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The taxe screen needs rows in three local tables, which loadActe, loadFait and
                // loadUnite fill during a refresh. If any of the three counts is zero, the error
                // dialog is shown instead. For example, counts of 12 acte, 0 fait and 5 unite stop
                // here, while 12, 3 and 5 open Activity_Add_Taxe_Pont.
                long count = ActeDao.count();
                long count_fait = FaitDao.count();
                long count_unite = UniteDao.count();

                if (count == 0 || count_fait == 0 || count_unite ==0){

                    // A new dialog is built on each tap, so tapping again after dismissing it
                    // shows a fresh one.
                    final SweetAlertDialog alertDialog = new SweetAlertDialog(Activity_Home.this, SweetAlertDialog.ERROR_TYPE);
                    alertDialog.setTitleText("mRecettes");
                    alertDialog.setContentText("Veuillez cliquer le bouton 'Actualiser' pour récuperer certaines données nécessaires pour la taxation");
                    alertDialog.setConfirmText("OK");
                    alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The dialog is dismissed through the captured alertDialog, which is
                            // the same object passed in as sweetAlertDialog.
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();

                }else {

                    // Reached only when all three counts are above zero. The taxe screen opens on
                    // top of this one, which is not finished.
                    Intent intent = new Intent(Activity_Home.this, Activity_Add_Taxe_Pont.class);
                    startActivity(intent);
                }

            }
        });

        Content_recensement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Home.this, Activity_Patern.class);
                startActivity(intent);
            }
        });

        BtDeconnxion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving always goes through the confirmation dialog; nothing is cleared or saved
                // at this point.
                leaveApp();
            }
        });

        // Set again on every onStart along with the other listeners. Only the latest listener is
        // kept.
        my_bottom_navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The boolean from updateFragment tells the bar whether to mark the tapped item as
                // selected.
                return updateFragment(item.getItemId());
            }
        });
    }

    /**
     * Swaps the fragment in ConteneurBase for the chosen tab and records the tab in Focus. The
     * menu tab uses add, so each tap stacks one more Frag_Menu_Principal on what is already there.
     * The two list tabs use replace, which first removes every fragment in the container. Example:
     * menu, menu, then the redevable tab leaves just one list fragment. None of these transactions
     * goes on the back stack.
     */
    private Boolean updateFragment(Integer itemId) {

        switch (itemId){
            case R.id.act_home:{

                transaction =  getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right)
                        .add(R.id.ConteneurBase, Frag_Menu_Principal.newInstance());
                transaction.commit();
                Focus = 0;
            }
            break;

            case R.id.act_liste_redevable:{

                Focus = 1;
                // PersonneDao.count(1) chooses between the list and its empty placeholder: 0 shows
                // Frag_Empty_Personne, and any other count shows Frag_Personne. The count is read
                // once per tap, so rows added later do not switch the fragment until the tab is
                // tapped again.
                long count = PersonneDao.count(1);
                if (count == 0){

                    transaction =  getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right)
                            .replace(R.id.ConteneurBase, Frag_Empty_Personne.newInstance());
                    transaction.commit();

                }else {

                    transaction =  getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right)
                            .replace(R.id.ConteneurBase, Frag_Personne.newInstance());
                    transaction.commit();
                }
            }
            break;

            case R.id.act_synchronise:{

                Focus = 2;
                // Same choice for the synchronisation tab, using PersonneDao.count(0): 0 shows
                // Frag_Empty_Synchronise, and any other value shows Frag_Personne_Synchronise.
                long count = PersonneDao.count(0);
                if (count == 0){

                    transaction =  getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right)
                            .replace(R.id.ConteneurBase, Frag_Empty_Synchronise.newInstance());
                    transaction.commit();

                }else {

                    transaction =  getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right)
                            .replace(R.id.ConteneurBase, Frag_Personne_Synchronise.newInstance());
                    transaction.commit();
                }
            }
            break;
        }

        // Returns true for every id, including one that no case matches, so the bar treats each
        // tap as handled.
        return true;
    }

    /**
     * Closes any open drawer, then asks for confirmation. OUI leaves through onBackPressed, and
     * Non has no listener of its own.
     */
    private void leaveApp(){

        drawerLayout.closeDrawers();

        // CUSTOM_IMAGE_TYPE shows the drawable passed to setCustomImage below, here ic_tax.
        final SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        alertDialog.setTitleText("M Recette");
        alertDialog.setContentText("Voulez-vous vraiment vous déconnecter de l'application ?");
        alertDialog.setConfirmText("OUI");
        alertDialog.setCustomImage(R.drawable.ic_tax);
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                alertDialog.dismiss();
                // Goes through the activity's normal Back handling, fragment manager first,
                // instead of calling finish() directly. With no back stack entry to pop, that
                // handling finishes this activity.
                Activity_Home.this.onBackPressed();
            }
        });
        alertDialog.setCancelText("Non");
        // Passing null leaves the Non button to SweetAlertDialog's own handling of a cancel that
        // has no listener.
        alertDialog.setCancelClickListener(null);
        alertDialog.show();
    }

    /**
     * Runs after onStart each time the screen returns to the foreground, so toolbar and
     * drawerLayout are already set when the drawer toggle is rebuilt. The clock check below also
     * runs again on each resume.
     */
    @Override
    protected void onResume() {
        initNavigationDrawer();
        // Closing here means the screen comes back with the drawer shut, even if it was open when
        // another activity was started from it.
        drawerLayout.closeDrawers();

        /*Vérifie si la date du système est la bonne*/
        String date_sytem = Preferences.get("DATE_SYSTEM");
        // DATE_SYSTEM must hold a decimal number for Long.valueOf to parse. loadTauxJour stores it
        // from UtilsDate.getTimeStamp(today_server), while today here comes from
        // UtilsDate.getTimeStamp() on the device.
        long date_old = Long.valueOf(date_sytem);
        long today = UtilsDate.getTimeStamp();
        // The dialog appears when the stored DATE_SYSTEM is later than the device's current
        // timestamp; both operands express that same test. Example: stored 1200 with device 1100
        // shows it, while stored 1100 with device 1200, or equal values, do not.
        if (date_old > today || today<date_old){

            // Because this check runs on every onResume, coming back from the settings screen with
            // the clock still earlier than DATE_SYSTEM shows the dialog again.
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Désolé !")
                    .setContentText("Votre date n'est pas correcte. Vous devez l'arranger svp ! Merci")
                    .setConfirmText("OK")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();

                            Intent intent = new Intent();
                            // Opens the system date and time screen by explicit component name. If
                            // the device's settings app has no activity under this name, the
                            // standard date settings screen opens instead.
                            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.DateTimeSettingsSetupWizard"));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                            }
                        }
                    });
            sweetAlertDialog.show();
        }

        super.onResume();
    }

    /**
     * Called on every onResume. A new ActionBarDrawerToggle replaces the previous one as a drawer
     * listener each time the activity resumes. The navigation listener consumes every item and
     * takes no action for any id.
     */
    public void initNavigationDrawer() {
        NavigationView navigationView = findViewById(R.id.navigation_view);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {

                }

                return true;
            }
        });

        // Looked up again here as well as in initialiseWidget; both calls return the same view.
        drawerLayout = findViewById(R.id.drawer);
        // Passing the toolbar makes the toggle take over the toolbar's navigation button: a tap
        // there opens or closes the drawer. Drawer movement animates the indicator through the
        // listener added below.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            // Both overrides only call super, so opening and closing behave as in
            // ActionBarDrawerToggle itself.
            @Override
            public void onDrawerClosed(View v) {
                super.onDrawerClosed(v);
            }

            @Override
            public void onDrawerOpened(View v) {
                super.onDrawerOpened(v);
            }
        };


        // Without this removal, each resume would add one more toggle to the drawer's listeners,
        // and every earlier one would still receive slide events.
        if (drawerToggle != null) drawerLayout.removeDrawerListener(drawerToggle);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        drawerToggle = actionBarDrawerToggle;
        // Sets the indicator to match whether the drawer is open at this moment. It is called
        // after addDrawerListener, so later slides keep the indicator in step.
        actionBarDrawerToggle.syncState();
    }

    @Override
    protected void onDestroy() {
        // The static field would otherwise keep this destroyed screen in memory.
        transaction = null;
        super.onDestroy();
    }

    private void focus(){
        if (Focus!=1){
        }
    }

    /**
     * Inflates synchrom_dowload, which holds the refresh item that onOptionsItemSelected checks.
     * Returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.synchrom_dowload, menu);
        return true;
    }

    /**
     * Starts a full refresh when the refresh item is tapped and the device is connected, and shows
     * an error toast when it is not. It returns true for that item in both cases. Other items
     * return false, so they reach the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.refresh) {
            // UtilsConnexionData.isConnected decides. With no connection nothing is started, and
            // the item keeps its normal icon because no action view is set.
            if (UtilsConnexionData.isConnected(this)){

                // Saved before any loader starts, so every callback can reach it to clear the
                // progress view.
                this.item = item;
                // A ProgressBar replaces the item's icon while requests run. The first callback
                // that sets the action view to null restores the icon, whether or not other
                // loaders have answered yet.
                this.item.setActionView(new ProgressBar(this));

                // loadTauxJour and the nineteen loaders in synchroniseAll each handle their answer
                // in their own callbacks. None of them passes results to another, and this method
                // does nothing with their outcome.
                loadTauxJour();
                synchroniseAll();
            }else {

                String TXMSG = "Veuillez vérifier votre connexion internet. Merci.";
                UtilsToast.showToast(this, TXMSG, ETypeMessage.ERROR);
            }

            // The refresh tap counts as handled even when only the no-connection toast was shown.
            return true;
        }
        return false;
    }

    /**
     * Fetches the daily rate and saves VALUE and WRITE_DATE of the first element as TAUX and
     * DATE_TAUX. It also moves DATE_SYSTEM forward to the server's TODAY when that is not earlier
     * than the stored value. Only the server settings are sent, with no cursor, user id or ping.
     */
    private void loadTauxJour(){

        EServeur eServeur = UtilEServeur.getServeur();

        // Unlike the table loaders, no ping precedes this request, so a server that fails the ping
        // can still answer here.
        HttpRequest.getTauxJour(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {

                // A body of exactly "[]" skips all parsing and leaves the progress view as it is.
                // Any other body must be a JSON object with an int result field.
                if (!response.equals("[]")){
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        // Only result 200 is read further; other codes only clear the progress
                        // view.
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            // Android's org.json getString returns the text of the data value
                            // whether the server sends an array or a string holding one, so
                            // reparsing it gives the same array either way.
                            jsonArray_taux = new JSONArray(jsonObject.getString("data"));

                            try {
                                // Only the first element is read. An empty data array throws
                                // JSONException here, and the inner catch then clears the progress
                                // view with nothing saved.
                                String value = jsonArray_taux.getJSONObject(0).getString("VALUE");
                                String date_taux = jsonArray_taux.getJSONObject(0).getString("WRITE_DATE");
                                String today_server = jsonArray_taux.getJSONObject(0).getString("TODAY");

                                // The server's TODAY is turned into a timestamp with the same
                                // UtilsDate helper family that onResume uses for the device clock,
                                // so the two can be compared.
                                long today = UtilsDate.getTimeStamp(today_server);
                                String date_sytem = Preferences.get("DATE_SYSTEM");
                                long date_old = Long.valueOf(date_sytem);
                                // Keeps the later of the two timestamps, so DATE_SYSTEM never
                                // moves backwards. Example: stored 1000 and server 1200 save 1200,
                                // while stored 1000 and server 900 save 1000 again. onResume then
                                // warns whenever the device clock reads earlier than the saved
                                // value.
                                if (today>date_old || today==date_old){

                                    Preferences.save("DATE_SYSTEM", ""+today);

                                }else {
                                    Preferences.save("DATE_SYSTEM", ""+date_old);
                                }

                                // TAUX and DATE_TAUX are saved as the raw strings from the
                                // response, after DATE_SYSTEM has been settled.
                                Preferences.save("TAUX", value);
                                Preferences.save("DATE_TAUX", date_taux);

                                // The progress view is cleared here and again after the try block;
                                // setting it to null a second time changes nothing.
                                item.setActionView(null);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }

                            item.setActionView(null);

                        }else{
                            item.setActionView(null);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        item.setActionView(null);
                    }
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Asks the server for the working year and saves the VALUE of the first element under
     * YEAR_EXERCICES, replacing any earlier value. No cursor is sent and no ping precedes the
     * request.
     */
    private void loadYear(){

        EServeur eServeur = UtilEServeur.getServeur();

        // The only request argument besides the context and callback is the server returned by
        // UtilEServeur.getServeur(), read fresh on each refresh.
        HttpRequest.getYear(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {

                if (!response.equals("[]")){
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        if (resultat == 200){
                            jsonArray_year = new JSONArray(jsonObject.getString("data"));

                            try {
                                // An empty data array throws at getJSONObject(0). The catch clears
                                // the progress view, and YEAR_EXERCICES keeps its old value.
                                String value = jsonArray_year.getJSONObject(0).getString("VALUE");

                                Preferences.save("YEAR_EXERCICES", value);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }

                            item.setActionView(null);

                        }else{
                            item.setActionView(null);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        item.setActionView(null);
                    }
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Fetches the last taxe number recorded for the user held in the USER_ID preference and saves
     * its part before the first slash as LAST_TAXE_ID. Result 201 saves "0" instead, and any other
     * result leaves the preference as it was.
     */
    private void loadLastTaxeId(){

        EServeur eServeur = UtilEServeur.getServeur();
        String USER_ID = Preferences.get("USER_ID");

        // USER_ID is read from Preferences when the refresh starts and is the only request
        // argument.
        HttpRequest.getNumTaxByUserID(this, eServeur, new String[]{USER_ID}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {

                if (!response.equals("[]")){
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");

                        // name is read before result is checked, so a response without a name
                        // field goes to the catch even when result is 201, and LAST_TAXE_ID then
                        // keeps its earlier value.
                        String value = jsonObject.getString("name");
                        if (resultat == 200){

                            // split("/") keeps the text before the first slash. A name of "57/AB"
                            // saves "57", and a name with no slash is saved whole.
                            Preferences.save("LAST_TAXE_ID", value.split ("/")[0]);
                            item.setActionView(null);

                        }else if (resultat == 201){

                            // For result 201 the stored number becomes "0", whatever name carried.
                            Preferences.save("LAST_TAXE_ID", "0");
                            item.setActionView(null);

                        }else{
                            item.setActionView(null);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        item.setActionView(null);
                    }
                }

                // Runs after every branch above, including a "[]" body, so this loader clears the
                // progress view on every success.
                item.setActionView(null);
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Synchronises the acte table. It reads the LAST_DATE_ACTE cursor, pings the server, asks for
     * actes with the cursor and the user id, and upserts each one on the main thread. Among the
     * table loaders it is the one that also sends USER_ID, and, as loadSecteur does, it saves
     * every row with statut 1.
     */
    private void loadActe(){

        EServeur eServeur = UtilEServeur.getServeur();
        // The cursor is read once, before the ping, and captured by the callbacks. If queued
        // writes from an earlier refresh move it afterwards, this request still uses the value
        // read here.
        String date_inf = Preferences.get("LAST_DATE_ACTE");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                // The ping counts as passed only when its body, after trim, is exactly "ttl". Any
                // other body clears the progress view and skips the table request.
                if (response.trim().equals("ttl")){

                    // USER_ID is read only once the ping has answered, while date_inf was read
                    // before the ping was sent.
                    String USER_ID = Preferences.get("USER_ID");

                    // The array holds date_inf then USER_ID; loadRedevableNoForMe passes the same
                    // two kinds of value in the opposite order.
                    HttpRequest.getActe(Activity_Home.this, eServeur, new String[]{date_inf, USER_ID}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                // An exact "[]" body means no rows and leaves everything
                                // untouched, the progress view included. The check sits inside the
                                // try so that a body which is not a JSON object still reaches the
                                // catch.
                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    // Result 200 carries rows in data. Result 300 and any other
                                    // code store nothing and only clear the progress view.
                                    int resultat = jsonObject.getInt("result");
                                    if (resultat == 200){

                                        jsonArray_acte = new JSONArray(jsonObject.getString("data"));
                                        // The length is taken once before the loop. The
                                        // stored-count test inside each Runnable calls length()
                                        // again on the field when it runs.
                                        int index = jsonArray_acte.length();

                                        // A one-element array, so the anonymous Runnables, which
                                        // may capture only effectively final locals, can share and
                                        // increment one count of rows written in this batch.
                                        final int[] stored = {0};
                                        for (int i=0 ; i<index ; i++){
                                            // Copy of i for the Runnable, since the loop variable
                                            // itself changes on each pass and cannot be captured.
                                            final int x = i;

                                            // runOnUiThread runs the Runnable at once when called
                                            // on the main thread and otherwise posts it to the
                                            // main thread's queue. Either way the rows are written
                                            // in array order, on the main thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        // The Runnable reads the jsonArray_acte field when
                                                        // it runs; it does not capture the array. If another
                                                        // refresh reassigns the field before the queued
                                                        // Runnables run, they index into the newer array.
                                                        // Index x and the length() test then refer to that
                                                        // newer array.
                                                        EActe o = new EActe(jsonArray_acte.getJSONObject(x));

                                                        // Upsert keyed on id_native, so a record sent again
                                                        // by the server overwrites the local row (taking its id)
                                                        // instead of duplicating it. Both branches stamp date_update
                                                        // with the device's current date and force statut to
                                                        // 1 before writing.
                                                        boolean etat_acte = ActeDao.isActe(o.getId_native());
                                                        if (etat_acte){
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setStatut(1);
                                                            o.setId(ActeDao.getINativ(o.getId_native()).getId());
                                                            boolean b = ActeDao.update(o);
                                                            if (b){
                                                                // The incremental cursor moves only once every element
                                                                // of the array is stored, and it takes the final
                                                                // element's create date. If any write or parse
                                                                // fails, the cursor keeps its old value and the next
                                                                // refresh asks for the same range again; the update
                                                                // branch absorbs rows that were already stored. Only
                                                                // the final element's create date is kept, so the
                                                                // next request starts from that row's date, not from
                                                                // the largest date in the batch.
                                                                if (++stored[0] == jsonArray_acte.length()){
                                                                    Preferences.save("LAST_DATE_ACTE", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setStatut(1);
                                                            boolean b = ActeDao.create(o);
                                                            if (b){
                                                                if (++stored[0] == jsonArray_acte.length()){
                                                                    Preferences.save("LAST_DATE_ACTE", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                        }

                                        // Cleared as soon as the Runnables are queued. When this
                                        // callback is not on the main thread, the writes can still
                                        // be running after the progress view is gone.
                                        item.setActionView(null);

                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                // A body that is not a JSON object, or that lacks result or data,
                                // ends here with nothing written and the cursor unchanged.
                                e.printStackTrace();
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // The table request failed after a passing ping. The cursor is
                            // untouched, so the next refresh asks with the same value.
                            item.setActionView(null);
                        }
                    });
                }else {
                    // The ping answered with something other than "ttl", so no acte request is
                    // made on this refresh.
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                // The ping itself failed, so no acte request is made on this refresh.
                item.setActionView(null);
            }
        });
    }

    /**
     * Same ping, fetch and upsert flow as loadActe, for the categorie table, with the
     * LAST_DATE_CATEGORIE cursor as the only request argument. Existence is tested with one
     * CategorieDao.get call whose result also supplies the local id, and statut is left as the
     * server sent it.
     */
    private void loadCategorie(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_CATEGORIE");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (response.trim().equals("ttl")){

                    // Only the cursor is sent; no user id goes with this request.
                    HttpRequest.getCategorie(Activity_Home.this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    int resultat = jsonObject.getInt("result");
                                    if (resultat == 200){

                                        jsonArray_categorie = new JSONArray(jsonObject.getString("data"));
                                        int index = jsonArray_categorie.length();

                                        final int[] stored = {0};
                                        for (int i=0 ; i<index ; i++){
                                            final int x = i;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        ECategorie o = new ECategorie(jsonArray_categorie.getJSONObject(x));

                                                        // The fetched local row is used only as an existence
                                                        // test and for its id. The server copy o is what gets
                                                        // written, and it keeps no other local field.
                                                        ECategorie categorie = CategorieDao.get(o.getId_native());
                                                        if (categorie!=null){
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setId(categorie.getId());
                                                            boolean b = CategorieDao.update(o);
                                                            if (b){
                                                                // Example: with three categories in data and every
                                                                // write succeeding, stored reaches 3 on the write of
                                                                // index 2, and that row's date_create becomes
                                                                // LAST_DATE_CATEGORIE.
                                                                if (++stored[0] == jsonArray_categorie.length()){
                                                                    Preferences.save("LAST_DATE_CATEGORIE", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            boolean b = CategorieDao.create(o);
                                                            if (b){
                                                                if (++stored[0] == jsonArray_categorie.length()){
                                                                    Preferences.save("LAST_DATE_CATEGORIE", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        item.setActionView(null);

                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                // This catch logs nothing before clearing the progress view.
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            item.setActionView(null);
                        }
                    });
                }else {
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Synchronises the commune-secteur table from the LAST_DATE_COMMUNE_SECTEUR cursor with the
     * same ping, fetch and upsert flow. An already stored row costs two lookups: isCommuneSecteur
     * tests for it, then get returns it for its local id.
     */
    private void loadCommuneSecteur(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_COMMUNE_SECTEUR");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (response.trim().equals("ttl")){

                    HttpRequest.getCommuneSecteur(Activity_Home.this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    int resultat = jsonObject.getInt("result");
                                    if (resultat == 200){

                                        jsonArray_commune_secteur = new JSONArray(jsonObject.getString("data"));
                                        int index = jsonArray_commune_secteur.length();

                                        final int[] stored = {0};
                                        // With an empty data array the loop queues nothing and
                                        // stored stays 0, so LAST_DATE_COMMUNE_SECTEUR keeps its
                                        // value and the next refresh asks with it again.
                                        for (int i=0 ; i<index ; i++){
                                            final int x = i;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        ECommuneSecteur o = new ECommuneSecteur(jsonArray_commune_secteur.getJSONObject(x));

                                                        // A row whose id_native is already stored takes the
                                                        // update branch with its local id, and a new
                                                        // id_native is inserted. Both branches stamp
                                                        // date_update with UtilsDate.getDate() but leave
                                                        // statut as received.
                                                        boolean b = CommuneSecteurDao.isCommuneSecteur(o.getId_native());
                                                        if (b){
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setId(CommuneSecteurDao.get(o.getId_native()).getId());
                                                            boolean d = CommuneSecteurDao.update(o);
                                                            if (d){
                                                                if (++stored[0] == jsonArray_commune_secteur.length()){
                                                                    Preferences.save("LAST_DATE_COMMUNE_SECTEUR", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            boolean b1 = CommuneSecteurDao.create(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_commune_secteur.length()){
                                                                    Preferences.save("LAST_DATE_COMMUNE_SECTEUR", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        item.setActionView(null);
                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            item.setActionView(null);
                        }
                    });
                }else {
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Synchronises the fait table from LAST_DATE_FAIT with the same flow. The Content_taxe card
     * checks FaitDao.count(), so the taxe screen cannot open until at least one fait row is
     * stored, whether by this loader or earlier.
     */
    private void loadFait(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_FAIT");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (response.trim().equals("ttl")){

                    HttpRequest.getFait(Activity_Home.this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    int resultat = jsonObject.getInt("result");
                                    // Result 300, like any code other than 200, ends with no
                                    // writes and no cursor change, the same outcome as an empty
                                    // data array.
                                    if (resultat == 200){

                                        jsonArray_fait = new JSONArray(jsonObject.getString("data"));
                                        int index = jsonArray_fait.length();

                                        final int[] stored = {0};
                                        for (int i=0 ; i<index ; i++){
                                            final int x = i;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        EFait o = new EFait(jsonArray_fait.getJSONObject(x));

                                                        boolean b = FaitDao.isFait(o.getId_native());
                                                        if (b){
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            // FaitDao.get runs after isFait to read the local
                                                            // id, so that update targets the existing row
                                                            // instead of adding a second row with the same
                                                            // id_native.
                                                            o.setId(FaitDao.get(o.getId_native()).getId());
                                                            boolean b1 = FaitDao.update(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_fait.length()){
                                                                    Preferences.save("LAST_DATE_FAIT", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            boolean b1 = FaitDao.create(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_fait.length()){
                                                                    Preferences.save("LAST_DATE_FAIT", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        item.setActionView(null);
                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            item.setActionView(null);
                        }
                    });
                }else {
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Synchronises the profession table from LAST_DATE_PROFESSION with the same flow. Rows keep
     * the statut the server sent, and date_update is stamped on both branches.
     */
    private void loadProfession(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_PROFESSION");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (response.trim().equals("ttl")){

                    HttpRequest.getProfession(Activity_Home.this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    int resultat = jsonObject.getInt("result");
                                    if (resultat == 200){

                                        jsonArray_profession = new JSONArray(jsonObject.getString("data"));
                                        int index = jsonArray_profession.length();

                                        final int[] stored = {0};
                                        for (int i=0 ; i<index ; i++){
                                            final int x = i;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        EProfession o = new EProfession(jsonArray_profession.getJSONObject(x));

                                                        boolean b = ProfessionDao.isProfession(o.getId_native());
                                                        if (b){
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setId(ProfessionDao.get(o.getId_native()).getId());
                                                            boolean b1 = ProfessionDao.update(o);
                                                            if (b1){
                                                                // Example: two professions arrive, index 0 already
                                                                // stored and index 1 new. The update raises stored
                                                                // to 1 and the create raises it to 2, so index 1's
                                                                // date_create is saved as LAST_DATE_PROFESSION.
                                                                if (++stored[0] == jsonArray_profession.length()){
                                                                    Preferences.save("LAST_DATE_PROFESSION", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            boolean b1 = ProfessionDao.create(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_profession.length()){
                                                                    Preferences.save("LAST_DATE_PROFESSION", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        item.setActionView(null);
                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            item.setActionView(null);
                        }
                    });
                }else {
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Synchronises the quartier-groupement table from LAST_DATE_QUARTIER_GROUPEMENT with the same
     * flow. Rows are written exactly as parsed: neither date_update nor statut is set before the
     * update or the create.
     */
    private void loadQuartierGroupement(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_QUARTIER_GROUPEMENT");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (response.trim().equals("ttl")){

                    HttpRequest.getQuartierGroupement(Activity_Home.this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    int resultat = jsonObject.getInt("result");
                                    if (resultat == 200){

                                        jsonArray_quartier_groupement = new JSONArray(jsonObject.getString("data"));
                                        int index = jsonArray_quartier_groupement.length();

                                        final int[] stored = {0};
                                        for (int i=0 ; i<index ; i++){
                                            final int x = i;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        EQuartierGroupement o = new EQuartierGroupement(jsonArray_quartier_groupement.getJSONObject(x));

                                                        boolean b = QuartierGroupementDao.isQuartierGroupement(o.getId_native());
                                                        if (b){
                                                            // The local id is copied in so that update targets
                                                            // the existing row rather than adding a second one
                                                            // with the same id_native.
                                                            o.setId(QuartierGroupementDao.get(o.getId_native()).getId());
                                                            boolean b1 = QuartierGroupementDao.update(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_quartier_groupement.length()){
                                                                    Preferences.save("LAST_DATE_QUARTIER_GROUPEMENT", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            boolean b1 = QuartierGroupementDao.create(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_quartier_groupement.length()){
                                                                    Preferences.save("LAST_DATE_QUARTIER_GROUPEMENT", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        item.setActionView(null);
                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            item.setActionView(null);
                        }
                    });
                }else {
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Synchronises the secteur table from LAST_DATE_SECTEUR. Like loadActe, it sets statut to 1 on
     * both branches, so a secteur received with statut 0 is stored with statut 1, whether it is
     * new or already held.
     */
    private void loadSecteur(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_SECTEUR");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (response.trim().equals("ttl")){

                    HttpRequest.getSecteur(Activity_Home.this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    int resultat = jsonObject.getInt("result");
                                    if (resultat == 200){

                                        jsonArray_secteur = new JSONArray(jsonObject.getString("data"));
                                        int index = jsonArray_secteur.length();

                                        final int[] stored = {0};
                                        for (int i=0 ; i<index ; i++){
                                            final int x = i;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        ESecteur o = new ESecteur(jsonArray_secteur.getJSONObject(x));

                                                        boolean b = SecteurDao.isSecteur(o.getId_native());
                                                        if (b){
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setStatut(1);
                                                            o.setId(SecteurDao.get(o.getId_native()).getId());
                                                            boolean b1 = SecteurDao.update(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_secteur.length()){
                                                                    Preferences.save("LAST_DATE_SECTEUR", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setStatut(1);
                                                            boolean b1 = SecteurDao.create(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_secteur.length()){
                                                                    Preferences.save("LAST_DATE_SECTEUR", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        item.setActionView(null);
                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            item.setActionView(null);
                        }
                    });
                }else {
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Synchronises the unite table from LAST_DATE_UNITE with the same flow. UniteDao.count() is
     * one of the three counts the Content_taxe card checks, along with acte and fait.
     */
    private void loadUnite(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_UNITE");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (response.trim().equals("ttl")){

                    HttpRequest.getUnite(Activity_Home.this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    int resultat = jsonObject.getInt("result");
                                    // A 200 with an empty data array stores nothing. On a device
                                    // with no unite rows, the count then stays 0 and Content_taxe
                                    // keeps showing its error dialog.
                                    if (resultat == 200){

                                        jsonArray_unite = new JSONArray(jsonObject.getString("data"));
                                        int index = jsonArray_unite.length();

                                        final int[] stored = {0};
                                        for (int i=0 ; i<index ; i++){
                                            final int x = i;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        EUnite o = new EUnite(jsonArray_unite.getJSONObject(x));

                                                        boolean b = UniteDao.isUnite(o.getId_native());
                                                        if (b){
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setId(UniteDao.get(o.getId_native()).getId());
                                                            boolean b1 = UniteDao.update(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_unite.length()){
                                                                    Preferences.save("LAST_DATE_UNITE", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            boolean b1 = UniteDao.create(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_unite.length()){
                                                                    Preferences.save("LAST_DATE_UNITE", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        item.setActionView(null);
                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            item.setActionView(null);
                        }
                    });
                }else {
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Synchronises the marque table from LAST_DATE_MARQUE, using isMarque to test existence and
     * get to read the local id. statut is left as received.
     */
    private void loadMarque(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_MARQUE");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (response.trim().equals("ttl")){

                    HttpRequest.getMarque(Activity_Home.this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    int resultat = jsonObject.getInt("result");
                                    if (resultat == 200){

                                        jsonArray_marque = new JSONArray(jsonObject.getString("data"));
                                        int index = jsonArray_marque.length();

                                        final int[] stored = {0};
                                        for (int i=0 ; i<index ; i++){
                                            final int x = i;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        EMarque o = new EMarque(jsonArray_marque.getJSONObject(x));

                                                        boolean b = MarqueDao.isMarque(o.getId_native());
                                                        if (b){
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setId(MarqueDao.get(o.getId_native()).getId());
                                                            boolean b1 = MarqueDao.update(o);
                                                            if (b1){
                                                                // Example: four marques arrive and the update for
                                                                // one of them returns false. stored ends at 3, never
                                                                // equals 4, and LAST_DATE_MARQUE is not saved for
                                                                // this batch.
                                                                if (++stored[0] == jsonArray_marque.length()){
                                                                    Preferences.save("LAST_DATE_MARQUE", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            boolean b1 = MarqueDao.create(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_marque.length()){
                                                                    Preferences.save("LAST_DATE_MARQUE", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        item.setActionView(null);
                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            item.setActionView(null);
                        }
                    });
                }else {
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Synchronises the modele table from LAST_DATE_MODELE with the same flow. It is started
     * independently of loadMarque, and neither loader waits for the other's rows to be stored.
     */
    private void loadModele(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_MODELE");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (response.trim().equals("ttl")){

                    HttpRequest.getModele(Activity_Home.this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    int resultat = jsonObject.getInt("result");
                                    if (resultat == 200){

                                        jsonArray_modele = new JSONArray(jsonObject.getString("data"));
                                        int index = jsonArray_modele.length();

                                        final int[] stored = {0};
                                        for (int i=0 ; i<index ; i++){
                                            final int x = i;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        EModele o = new EModele(jsonArray_modele.getJSONObject(x));

                                                        boolean b = ModeleDao.isModele(o.getId_native());
                                                        if (b){
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setId(ModeleDao.get(o.getId_native()).getId());
                                                            boolean b1 = ModeleDao.update(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_modele.length()){
                                                                    Preferences.save("LAST_DATE_MODELE", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            boolean b1 = ModeleDao.create(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_modele.length()){
                                                                    Preferences.save("LAST_DATE_MODELE", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        item.setActionView(null);
                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            item.setActionView(null);
                        }
                    });
                }else {
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Synchronises the type-vehicule table from LAST_DATE_TYPE_VEHICULE with the same flow.
     * synchroniseAll starts it after loadNaturePermise.
     */
    private void loadTypeVehicule(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_TYPE_VEHICULE");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (response.trim().equals("ttl")){

                    HttpRequest.getTypeVehicule(Activity_Home.this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                // A "[]" body is tested before any JSON parsing, so a server that
                                // answers with an empty array instead of an object does not reach
                                // the catch.
                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    int resultat = jsonObject.getInt("result");
                                    if (resultat == 200){

                                        jsonArray_type_vehicule = new JSONArray(jsonObject.getString("data"));
                                        int index = jsonArray_type_vehicule.length();

                                        final int[] stored = {0};
                                        for (int i=0 ; i<index ; i++){
                                            final int x = i;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        ETypeVehicule o = new ETypeVehicule(jsonArray_type_vehicule.getJSONObject(x));

                                                        boolean b = TypeVehiculeDao.isTypeVehicule(o.getId_native());
                                                        if (b){
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setId(TypeVehiculeDao.get(o.getId_native()).getId());
                                                            boolean b1 = TypeVehiculeDao.update(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_type_vehicule.length()){
                                                                    Preferences.save("LAST_DATE_TYPE_VEHICULE", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            boolean b1 = TypeVehiculeDao.create(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_type_vehicule.length()){
                                                                    Preferences.save("LAST_DATE_TYPE_VEHICULE", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        item.setActionView(null);
                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            item.setActionView(null);
                        }
                    });
                }else {
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Synchronises the nature-permise table with the same flow. Its cursor key is
     * LAST_DATE_NATURE_PERMIS and its existence test is NaturePermiseDao.isNaturePermis; both
     * names differ from the class name ENaturePermise, so a search for that class name alone does
     * not find them.
     */
    private void loadNaturePermise(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_NATURE_PERMIS");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (response.trim().equals("ttl")){

                    HttpRequest.getNaturePermise(Activity_Home.this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    int resultat = jsonObject.getInt("result");
                                    if (resultat == 200){

                                        jsonArray_nature_permise = new JSONArray(jsonObject.getString("data"));
                                        int index = jsonArray_nature_permise.length();

                                        final int[] stored = {0};
                                        for (int i=0 ; i<index ; i++){
                                            final int x = i;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        ENaturePermise o = new ENaturePermise(jsonArray_nature_permise.getJSONObject(x));

                                                        // The same id_native test as the other loaders
                                                        // decides between update and create; get is called
                                                        // only on the update branch, to read the local id.
                                                        boolean b = NaturePermiseDao.isNaturePermis(o.getId_native());
                                                        if (b){
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setId(NaturePermiseDao.get(o.getId_native()).getId());
                                                            boolean b1 = NaturePermiseDao.update(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_nature_permise.length()){
                                                                    Preferences.save("LAST_DATE_NATURE_PERMIS", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            boolean b1 = NaturePermiseDao.create(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_nature_permise.length()){
                                                                    Preferences.save("LAST_DATE_NATURE_PERMIS", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        item.setActionView(null);
                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            item.setActionView(null);
                        }
                    });
                }else {
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Synchronises the ville-territoire table from LAST_DATE_VILLE_TERRITOIRE, with the same
     * per-element Runnables, shared counter and end-of-batch cursor save.
     */
    private void loadVilleTerritoire(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_VILLE_TERRITOIRE");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (response.trim().equals("ttl")){

                    HttpRequest.getVilleTerritoire(Activity_Home.this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    int resultat = jsonObject.getInt("result");
                                    if (resultat == 200){

                                        jsonArray_ville_territoire = new JSONArray(jsonObject.getString("data"));
                                        int index = jsonArray_ville_territoire.length();

                                        final int[] stored = {0};
                                        for (int i=0 ; i<index ; i++){
                                            final int x = i;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        EVilleTerritoire o = new EVilleTerritoire(jsonArray_ville_territoire.getJSONObject(x));

                                                        // Example: data holds ids 7 and 9, and 7 is already
                                                        // held. Element 0 overwrites the local row of 7 with
                                                        // the server copy, element 1 creates 9, and stored
                                                        // reaching 2 saves element 1's date_create.
                                                        boolean b = VilleTerritoireDao.isVilleTerritoire(o.getId_native());
                                                        if (b){
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setId(VilleTerritoireDao.get(o.getId_native()).getId());
                                                            boolean b1 = VilleTerritoireDao.update(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_ville_territoire.length()){
                                                                    Preferences.save("LAST_DATE_VILLE_TERRITOIRE", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            boolean b1 = VilleTerritoireDao.create(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_ville_territoire.length()){
                                                                    Preferences.save("LAST_DATE_VILLE_TERRITOIRE", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        item.setActionView(null);
                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            item.setActionView(null);
                        }
                    });
                }else {
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Synchronises the ministere table from LAST_DATE_MINISTERE with the same flow. As in
     * loadCategorie, one MinistereDao.get call both tests for the row and supplies its local id.
     */
    private void loadMinistere(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_MINISTERE");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (response.trim().equals("ttl")){

                    HttpRequest.getMinistere(Activity_Home.this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    int resultat = jsonObject.getInt("result");
                                    if (resultat == 200){

                                        jsonArray_ministere = new JSONArray(jsonObject.getString("data"));
                                        int index = jsonArray_ministere.length();

                                        final int[] stored = {0};
                                        for (int i=0 ; i<index ; i++){
                                            final int x = i;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        EMinistere o = new EMinistere(jsonArray_ministere.getJSONObject(x));

                                                        // A null result means the id_native is not held
                                                        // locally, and the row is created.
                                                        EMinistere ministere = MinistereDao.get(o.getId_native());
                                                        if (ministere!=null){
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setId(ministere.getId());
                                                            boolean b1 = MinistereDao.update(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_ministere.length()){
                                                                    Preferences.save("LAST_DATE_MINISTERE", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            boolean b1 = MinistereDao.create(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_ministere.length()){
                                                                    Preferences.save("LAST_DATE_MINISTERE", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        item.setActionView(null);
                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            item.setActionView(null);
                        }
                    });
                }else {
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Synchronises the titre table from LAST_DATE_TITRE with the same ping, fetch and upsert flow;
     * statut is left as the server sent it.
     */
    private void loadTitre(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_TITRE");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (response.trim().equals("ttl")){

                    HttpRequest.getTitre(Activity_Home.this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    int resultat = jsonObject.getInt("result");
                                    if (resultat == 200){

                                        jsonArray_titre = new JSONArray(jsonObject.getString("data"));
                                        int index = jsonArray_titre.length();

                                        final int[] stored = {0};
                                        for (int i=0 ; i<index ; i++){
                                            final int x = i;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        ETitre o = new ETitre(jsonArray_titre.getJSONObject(x));

                                                        boolean b = TitreDao.isTitre(o.getId_native());
                                                        if (b){
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setId(TitreDao.get(o.getId_native()).getId());
                                                            boolean b1 = TitreDao.update(o);
                                                            if (b1){
                                                                // The cursor takes the date_create of the row whose
                                                                // successful write brings stored to the array
                                                                // length. When every row succeeds, that is the last
                                                                // element, at index length - 1.
                                                                if (++stored[0] == jsonArray_titre.length()){
                                                                    Preferences.save("LAST_DATE_TITRE", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            boolean b1 = TitreDao.create(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_titre.length()){
                                                                    Preferences.save("LAST_DATE_TITRE", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        item.setActionView(null);
                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            item.setActionView(null);
                        }
                    });
                }else {
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Synchronises the banque table from LAST_DATE_BANQUE with the same flow. synchroniseAll
     * starts it last.
     */
    private void loadBanque(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_BANQUE");

        HttpRequest.pingServerService(this, eServeur, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (response.trim().equals("ttl")){

                    HttpRequest.getBanque(Activity_Home.this, eServeur, new String[]{date_inf}, new HttpCallbackString() {
                        @Override
                        public void onSuccess(String response) {
                            try {

                                if (!response.equals("[]")){

                                    JSONObject jsonObject = new JSONObject(response);
                                    int resultat = jsonObject.getInt("result");
                                    if (resultat == 200){

                                        jsonArray_banque = new JSONArray(jsonObject.getString("data"));
                                        // Example: a batch of 5 banques queues five Runnables with
                                        // x from 0 to 4. LAST_DATE_BANQUE is saved by the one
                                        // whose successful write brings stored to 5.
                                        int index = jsonArray_banque.length();

                                        final int[] stored = {0};
                                        for (int i=0 ; i<index ; i++){
                                            final int x = i;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try{
                                                        EBanque o = new EBanque(jsonArray_banque.getJSONObject(x));

                                                        boolean b = BanqueDao.isBanque(o.getId_native());
                                                        if (b){
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            o.setId(BanqueDao.get(o.getId_native()).getId());
                                                            boolean b1 = BanqueDao.update(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_banque.length()){
                                                                    Preferences.save("LAST_DATE_BANQUE", o.getDate_create());
                                                                }
                                                            }
                                                        }else {
                                                            String date = UtilsDate.getDate();
                                                            o.setDate_update(date);
                                                            boolean b1 = BanqueDao.create(o);
                                                            if (b1){
                                                                if (++stored[0] == jsonArray_banque.length()){
                                                                    Preferences.save("LAST_DATE_BANQUE", o.getDate_create());
                                                                }
                                                            }
                                                        }

                                                    }catch (JSONException e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        item.setActionView(null);
                                    }
                                    else if (resultat == 300){
                                        item.setActionView(null);
                                    }
                                    else {
                                        item.setActionView(null);
                                    }
                                }

                            }catch (JSONException e) {
                                e.printStackTrace();
                                item.setActionView(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            item.setActionView(null);
                        }
                    });
                }else {
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                item.setActionView(null);
            }
        });
    }

    /**
     * Downloads redevables from the server, using USER_ID and the LAST_DATE_PERSONNE cursor, and
     * creates those not already held as server rows. No ping precedes the request. Each row is
     * written directly in the callback rather than through runOnUiThread, so the counter can be a
     * plain int.
     */
    private void loadRedevableNoForMe(){

        EServeur eServeur = UtilEServeur.getServeur();
        String date_inf = Preferences.get("LAST_DATE_PERSONNE");
        String USER_ID = Preferences.get("USER_ID");

        // A failed request goes to onError, which leaves the cursor as it was.
        HttpRequest.getAllRedevableOfOthers(this, eServeur, new String[]{USER_ID, date_inf}, new HttpCallbackString() {
            @Override
            public void onSuccess(String response) {
                if (!response.equals("[]")){
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        int resultat = jsonObject.getInt("result");
                        // Any result other than 200 writes nothing.
                        if (resultat == 200){

                            jsonArray_personne_dowload = new JSONArray(jsonObject.getString("data"));
                            int index = jsonArray_personne_dowload.length();
                            // A local int is enough here because the loop and every write in it
                            // run in this one callback.
                            int stored = 0;

                            for (int i=0 ; i<index; i++){
                                try{
                                    EPersonne o = new EPersonne(jsonArray_personne_dowload.getJSONObject(i));

                                    // Each row is stamped with today's date_update and statut 1
                                    // before the duplicate test, so a created row always carries
                                    // statut 1.
                                    String date = UtilsDate.getDate();
                                    o.setDate_update(date);
                                    o.setStatut(1);
                                    // A row sent again is already held under its server id with
                                    // statut 1 and is not inserted twice. Unsent rows of this
                                    // device hold their local id there, with statut 0.
                                    EPersonne held = PersonneDao.getIdNative(o.getId_native());
                                    // Example: a row whose id_native is already held with statut 1
                                    // counts as stored without a write. A row held with statut 0,
                                    // or not held at all, is created and counts only if create
                                    // returns true.
                                    boolean b = (held != null && held.getStatut() == 1) || PersonneDao.create(o);

                                    // As in the other loaders, the cursor moves to the last
                                    // element's create date only once every row is stored.
                                    if (b && ++stored == jsonArray_personne_dowload.length()){
                                        Preferences.save("LAST_DATE_PERSONNE", o.getDate_create());
                                    }

                                }catch (JSONException e){
                                    // Reading the cursor and saving it back leaves
                                    // LAST_DATE_PERSONNE unchanged. The loop goes on with the next
                                    // element, and because this row is not counted, the cursor
                                    // does not move for this batch.
                                    String last_date_default = Preferences.get("LAST_DATE_PERSONNE");
                                    Preferences.save("LAST_DATE_PERSONNE",last_date_default);
                                    e.printStackTrace();
                                }
                            }

                            // Cleared after the whole loop has run, since every write here happens
                            // inline.
                            item.setActionView(null);
                        }

                    } catch (JSONException e) {
                        String last_date_default = Preferences.get("LAST_DATE_PERSONNE");
                        Preferences.save("LAST_DATE_PERSONNE",last_date_default);
                        e.printStackTrace();
                        item.setActionView(null);
                    }
                }else {

                    // An exact "[]" body writes nothing; the cursor is saved back unchanged and
                    // the progress view is cleared.
                    String last_date_default = Preferences.get("LAST_DATE_PERSONNE");
                    Preferences.save("LAST_DATE_PERSONNE",last_date_default);
                    item.setActionView(null);
                }
            }

            @Override
            public void onError(String message) {
                // On request failure the cursor keeps its value, so the next refresh asks from the
                // same date.
                String last_date_default = Preferences.get("LAST_DATE_PERSONNE");
                Preferences.save("LAST_DATE_PERSONNE",last_date_default);
                item.setActionView(null);
            }
        });
    }

    /**
     * Starts nineteen loaders one after another. Each reads its own Preferences keys, and none
     * uses another's result, so this order only sets the order in which their requests begin.
     * loadTauxJour is not among them; onOptionsItemSelected starts it just before this call.
     */
    private void synchroniseAll(){
        loadLastTaxeId();
        loadRedevableNoForMe();
        loadActe();
        loadCategorie();
        loadCommuneSecteur();
        loadFait();
        loadProfession();
        loadQuartierGroupement();
        loadSecteur();
        loadUnite();
        loadVilleTerritoire();
        loadMinistere();
        loadTitre();
        loadMarque();
        loadModele();
        loadNaturePermise();
        loadTypeVehicule();
        loadYear();
        loadBanque();
    }
}
