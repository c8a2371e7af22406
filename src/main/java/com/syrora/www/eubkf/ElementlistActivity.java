/*
 * Hosts the element list of one theme and keeps that theme's number from the active_theme
 * preference. Every way back out, the toolbar arrow included, goes through onBackPressed. That
 * method first recomputes the theme's combined status from the current element statuses, so the
 * theme list shows it. The options menu opens settings, jumps home or shows a help dialog.
 */
package com.syrora.www.eubkf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class ElementlistActivity extends AppCompatActivity {
    SharedPreferences settings;
    int theme_nr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elementlist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        //Laden der gespeicherten Informationen
        this.settings = getSharedPreferences(MainActivity.PREFS_NAME, MODE_PRIVATE);
        // Read once at creation; onBackPressed writes the recomputed status back to this same
        // theme number.
        theme_nr = settings.getInt("active_theme", 0);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle(R.string.toolbar_themelist);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Sending the arrow through onBackPressed gives this path the status update and the slide
        // animation too.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    public void showHelp() {
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(ElementlistActivity.this)
                .setTitle(R.string.help_title)
                .setMessage(R.string.help_elementlist)
                .setPositiveButton(R.string.help_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert_help = aBuilder.create();
        alert_help.show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_checklist, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            overridePendingTransition(R.anim.top_slide_in, R.anim.bottom_slide_out);
            return true;
        }
        else if (id == R.id.action_home) {
            // With FLAG_ACTIVITY_CLEAR_TOP an existing MainActivity in the task is brought forward
            // and the activities above it are closed, instead of a new home screen being stacked.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
            return true;
        }
        else if (id == R.id.action_help) {
            showHelp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Runs before super so the stored theme string already holds the new status when the
        // previous screen resumes.
        MainActivity.checkThemeStatus(this.getApplicationContext(), this.theme_nr);
        super.onBackPressed();
        // Called after super so the closing transition uses these animations instead of the
        // defaults.
        overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware menu key is swallowed; every other key goes to the default handling, which
        // reports whether it handled it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
