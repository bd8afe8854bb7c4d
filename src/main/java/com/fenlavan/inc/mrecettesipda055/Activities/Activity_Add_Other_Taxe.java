/*
 * The constructor runs before the parent's onCreate reads these three fields, so the shared form
 * opens with this title and type and with the redevable section shown.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import com.fenlavan.inc.mrecettesipda055.R;

/**
 * Records another tax: the bridge toll's screen with its own title and type_taxe, where a stored
 * redevable is picked in place of plate and destination.
 */
public class Activity_Add_Other_Taxe extends Activity_Add_Taxe_Pont {

    public Activity_Add_Other_Taxe() {
        type_taxe = "autre";
        titre = R.string.bt_autre_taxe;
        redevable = true;
    }
}
