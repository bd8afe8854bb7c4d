package com.fenlavan.inc.mrecettesipda055.Activities;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: to be written.
public class Activity_Add_Taxe_Route extends AppCompatActivity {
}
