/*
 * Runs once per process before any activity, setting up the shared singletons and then the two
 * runtime receivers.
 */
package com.fenlavan.inc.mrecettesipda055;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.fenlavan.inc.mrecettesipda055.DataBases.DatabaseManager;
import com.fenlavan.inc.mrecettesipda055.Memory.Constant;
import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.Services.InternetCheckingReceiver;
import com.fenlavan.inc.mrecettesipda055.Services.SynchroniseReceiver;
import com.fenlavan.inc.mrecettesipda055.Utils.Utils;

/**
 * Gives the settings and the database their context, sets the settings' defaults before the first
 * screen, and listens for the network and the synchronisation broadcast (current Android hands
 * these broadcasts to registered receivers only). Both come from outside the app, so both
 * receivers are exported.
 */
public class MRecettesApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Preferences.init(this);
        DatabaseManager.init(this);
        // Must follow Preferences.init, since the defaults are written through Preferences, whose
        // static field is null until init runs.
        Utils.initialiseKeysPreference();
        // CONNECTIVITY_ACTION is deprecated, yet still delivered to receivers registered at
        // runtime like this one.
        register(new InternetCheckingReceiver(), ConnectivityManager.CONNECTIVITY_ACTION);
        register(new SynchroniseReceiver(), Constant.ACTION_LESTEN_SYNCHRONISE);
    }

    private void register(BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        // The flag argument exists only from API 33 (TIRAMISU); older releases take the
        // two-argument call, where a runtime receiver can get broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }
}
