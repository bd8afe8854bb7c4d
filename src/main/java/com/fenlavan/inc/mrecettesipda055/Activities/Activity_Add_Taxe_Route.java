/*
 * Only type_taxe and titre change, before the parent's onCreate reads them; redevable stays false,
 * so plate and destination are asked for.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import com.fenlavan.inc.mrecettesipda055.R;

/**
 * Records one road toll: the bridge toll's screen with its own title and type_taxe.
 */
public class Activity_Add_Taxe_Route extends Activity_Add_Taxe_Pont {

    public Activity_Add_Taxe_Route() {
        type_taxe = "route";
        titre = R.string.bt_peage_route;
    }
}
