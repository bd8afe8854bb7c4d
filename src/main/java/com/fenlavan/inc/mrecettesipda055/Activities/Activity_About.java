/*
 * Fills the about screen once, from onCreate through initialiseWidget: the version text comes from
 * the PackageManager entry for this very package, and the two other texts come from Preferences.
 * If the package lookup fails, the trace is printed and the version view keeps its layout text,
 * while the user and centre texts are still set.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlavan.inc.mrecettesipda055.Memory.Preferences;
import com.fenlavan.inc.mrecettesipda055.R;

/**
 * About screen: the app's name and version, and the signed-in user's name and centre as
 * Activity_Login saved them (USER_NAME, CENTER_NAME).
 */
public class Activity_About extends AppCompatActivity {
    private TextView txt_version, txt_user_name, txt_center_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initialiseWidget();
    }

    public void initialiseWidget(){
        txt_version = findViewById(R.id.txt_version);
        txt_user_name = findViewById(R.id.txt_user_name);
        txt_center_name = findViewById(R.id.txt_center_name);

        try {
            txt_version.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Read once when the screen opens, so later changes to these keys show only when the
        // screen is next opened.
        txt_user_name.setText(Preferences.get("USER_NAME"));
        txt_center_name.setText(Preferences.get("CENTER_NAME"));
    }
}
