/*
 * Taxation menu that opens one of three entry screens, Activity_Add_Other_Taxe,
 * Activity_Add_Taxe_Pont or Activity_Add_Taxe_Route, each started without extras on top of this
 * one. A back arrow behaves like the system back button.
 */
package com.fenlavan.inc.mrecettesipda055.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlavan.inc.mrecettesipda055.R;

import customfonts.MyTextView_Roboto_Regular;

public class Activity_Select_Taxe extends AppCompatActivity {
    private  static  final  String  TAG = Activity_Select_Taxe.class.getSimpleName();
    private ImageView bt_back;

    private MyTextView_Roboto_Regular BtOtherTaxe,BtPeageRoute,BtPeagePont;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialiseWidget() must run before actionFocus(), because the listeners are attached to
        // the fields it assigns.
        setContentView(R.layout.activity_menu_taxation);
        initialiseWidget();
        actionFocus();
    }

    /**
     * Each button starts its activity without finishing this one, so pressing back on the entry
     * screen returns to this menu.
     */
    private void actionFocus() {

        BtOtherTaxe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(Activity_Select_Taxe.this, Activity_Add_Other_Taxe.class);
                startActivity(intent);
            }
        });

        BtPeagePont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent(Activity_Select_Taxe.this, Activity_Add_Taxe_Pont.class);
                startActivity(intent);
            }
        });
        BtPeageRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(Activity_Select_Taxe.this, Activity_Add_Taxe_Route.class);
                startActivity(intent);
            }
        });

        // The back arrow delegates to onBackPressed, giving the same result as the system back
        // key.
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Looks up the back arrow and the three buttons in activity_menu_taxation; a missing id would
     * leave a field null and fail when its listener is set.
     */
    public void initialiseWidget(){
        bt_back     = findViewById(R.id.bt_back);
        BtOtherTaxe     = findViewById(R.id.BtOtherTaxe);
        BtPeageRoute     = findViewById(R.id.BtPeageRoute);
        BtPeagePont     = findViewById(R.id.BtPeagePont);
    }
}
