/*
 * Builds the checklist screen from activity_checklist: the layout's toolbar becomes the action bar
 * with an up arrow, and the old-checks button opens OldActivity with a sideways slide.
 */
package com.syrora.www.eubkf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Hosts the ThemelistActivityFragment of activity_checklist, with the button that opens the saved
 * checks.
 */
public class ChecklistActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This runs only after setSupportActionBar, which makes the toolbar the action bar that
        // getSupportActionBar returns.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow acts as Back, so it goes to the screen below instead of starting a
                // parent anew.
                onBackPressed();
            }
        });
        findViewById(R.id.button_checklist_old).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChecklistActivity.this, OldActivity.class));
                overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
            }
        });
    }
}
