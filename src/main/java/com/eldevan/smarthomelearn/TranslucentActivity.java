/*
 * Shows a transparent layout and finishes inside onCreate, so it closes as soon as it opens.
 */
package com.eldevan.smarthomelearn;

import android.app.Activity;
import android.os.Bundle;

/**
 * 透明activity
 */
public class TranslucentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translucent);
        finish();
    }
}
