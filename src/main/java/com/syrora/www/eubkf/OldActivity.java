/*
 * Sets up the saved-checks screen from activity_old, with its toolbar as the action bar and an up
 * arrow.
 */
package com.syrora.www.eubkf;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Hosts the OldActivityFragment, the list of saved checks, of activity_old.
 */
public class OldActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up is handled as Back, so it goes to the screen below rather than to a fresh
                // parent.
                onBackPressed();
            }
        });
    }
}
