package com.fenlavan.inc.mrecettesipda055.Activities;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: to be written.
public class Activity_Add_Other_Taxe extends AppCompatActivity {
}
