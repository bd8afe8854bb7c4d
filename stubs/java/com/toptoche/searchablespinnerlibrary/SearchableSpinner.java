/*
 * Stand-in for SearchableSpinner (no registry here serves it): a plain Spinner. The app only uses
 * the Spinner API (setAdapter, setSelection, getSelectedItem, setOnItemSelectedListener).
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A touch opens the ordinary spinner dropdown here, whereas the library's SearchableSpinner
 * intercepts the touch and opens a dialog listing the adapter's items with a search box. Its
 * setTitle is also absent here.
 */
public class SearchableSpinner extends AppCompatSpinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
