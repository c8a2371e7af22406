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
import android.widget.Button;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The SettingsActivity of the app.
 * This Activity returns to MainActivity via Intent.
 *
 * The Settings:
 * - You can save the current trial status, it will be stored in the SharedPreferences
 * - You can delete the current trial status, all elements will be set to "unchecked"
 * - You can delete all saves, your collections will be empty
 *
 * Help:
 * The help for this Activity will be shown in an AlertDialog
 */

public class SettingsActivity extends AppCompatActivity {

    // Initialize Buttons
    Button buttonDelCur;
    /**
     * Each of the three buttons opens a confirmation dialog, and the action runs only on the
     * positive button.
     */
    Button buttonSaveCur;
    Button buttonDelSave;

    // SharedPreference Activity
    SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Set the Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.toolbar_back);

        //Listing for the buttons
        buttonDelCur = (Button)findViewById(R.id.deleteCurrent);
        buttonSaveCur = (Button)findViewById(R.id.saveCurrent);
        buttonDelSave = (Button)findViewById(R.id.deleteSaves);

        // Set the SharedPreferences Activity
        settings = getSharedPreferences(MainActivity.PREFS_NAME, MODE_PRIVATE);


        // Listener for the buttonDelCur (Button: Delete Current)
        buttonDelCur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // AlertDialog for the deletion of the current status
                AlertDialog.Builder aBuilder = new AlertDialog.Builder(SettingsActivity.this)
                        .setTitle(R.string.alert_delcur_title)
                        .setMessage(R.string.alert_delcur_text)
                        .setPositiveButton(R.string.alert_delcur_pos, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteCurrentStatus();
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(R.string.alert_delcur_neg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                // Create the AlertDialog
                AlertDialog alert_del = aBuilder.create();
                //Show the AlertDialog
                alert_del.show();
            }
        });

        // Listener for the saveCurrent (Button: Current status report will be saved into a collection)
        buttonSaveCur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AlertDialog for saving the current status
                AlertDialog.Builder aBuilder = new AlertDialog.Builder(SettingsActivity.this)
                        .setTitle(R.string.alert_savecur_title)
                        .setMessage(R.string.alert_savecur_text)
                        .setPositiveButton(R.string.alert_savecur_pos, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Saving must come before the reset. deleteCurrentStatus sets
                                // every status to 0 and restarts MainActivity, so reversing the
                                // order would store only zeros.
                                saveCurrentStatus();
                                deleteCurrentStatus();
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(R.string.alert_savecur_neg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
            });

                // Create the AlertDialog
                AlertDialog alert_save = aBuilder.create();
                //Show the AlertDialog
                alert_save.show();
            }
        });

        // Listener for the buttonDelSave (Button: Delete All Previous Status)
        buttonDelSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // AlertDialog for the deletion of all previous saves
                AlertDialog.Builder aBuilder = new AlertDialog.Builder(SettingsActivity.this)
                        .setTitle(R.string.alert_delall_title)
                        .setMessage(R.string.alert_delall_text)
                        .setPositiveButton(R.string.alert_delall_pos, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteAllSaves();
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(R.string.alert_delall_neg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                // Create the AlertDialog
                AlertDialog alert_delall = aBuilder.create();
                //Show the AlertDialog
                alert_delall.show();
            }
        });

        // Listener for the toolbar navigation (back) button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Show a previous Activity button (left)
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    // Function for deleting all previous saves (collections)
    private void deleteAllSaves(){

        // Get old information
        int save_length = settings.getInt("config1_save_length", 0);

        //Open and set the new SharedPreferences Activity
        SharedPreferences.Editor editor = settings.edit();

        // Delete the existing saves
        for(int j = 1; j <= save_length; j++){
            // Each save holds one status key per element, "config1_save<n>_<i>", and its
            // date "config1_save<n>_date", which matches what saveCurrentStatus writes. Saves are
            // numbered from 1 to save_length.
            for(int i = 0; i < MainActivity.ELEMENT_COUNT; i++){
                editor.remove("config1_save" + j + "_" + i);
            }
            editor.remove("config1_save" + j + "_date");
        }

        // Set the length of collections to zero
        editor.putInt("config1_save_length", 0);

        // Save and release the new SharedPreferences Activity
        editor.commit();

        // Build a new Intent for reloading the Activity
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP returns to the existing MainActivity and removes this activity from the stack
        // above it.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
    }


    // Function for deleting the current status of all element
    private void deleteCurrentStatus(){

        // Going through all elements and set the current status to 0 (unchecked)
        for(int i = 0; i < MainActivity.el.length; i++){
            // Only the in-memory status changes here. Stored saves are left as they are.
            MainActivity.el[i].setStatus(0);
        }

        // Build a new Intent for reloading the Activity
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
    }

    /**
     * Appends a new save numbered save_length + 1. It writes one status per element, a date string
     * and the new count in one commit.
     */
    private void saveCurrentStatus(){
        // Get old information
        int save_length = settings.getInt("config1_save_length", 0);
        //Open and set the new SharedPreferences Activity
        SharedPreferences.Editor editor = settings.edit();

        // Save numbers start at 1, so the first save uses the prefix "config1_save1_".
        save_length++;

        // Going through all elements and save the current status
        for(int i = 0; i < MainActivity.ELEMENT_COUNT; i++){
           editor.putInt("config1_save" + save_length + "_" + i, MainActivity.el[i].getStatus());
        }

        //Getting the local date and time of the user device
        Calendar timeNow = new GregorianCalendar();
        String timeMinute;
        Date trialTime = new Date();
        timeNow.setTime(trialTime);

        // This pads single-digit minutes, so minute 7 becomes ":07" and minute 42 becomes ":42".
        if(timeNow.get(Calendar.MINUTE) < 10){
            timeMinute = ":0";
        } else {
            timeMinute = ":";
        }
        timeMinute += timeNow.get(Calendar.MINUTE);

        // Create a String of the local date and time
        // Calendar.MONTH starts with 0 = January
        String saveDate = timeNow.get(Calendar.DAY_OF_MONTH)
                + "."
                + (timeNow.get(Calendar.MONTH) + 1)
                + "."
                + timeNow.get(Calendar.YEAR)
                + " "
                + timeNow.get(Calendar.HOUR_OF_DAY)
                + timeMinute;
        editor.putString("config1_save" + save_length + "_date", saveDate);

        // Set the length of collections plus 1
        editor.putInt("config1_save_length", save_length);

        // Save and release the new SharedPreferences Activity
        editor.commit();
    }
    // Show the AlertDialog for the help
    public void showHelp(){

        // Create an AlertDialog for the Settings activity (with explanations)
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(this)
                .setTitle(R.string.help_title)
                .setMessage(R.string.help_settings)
                .setPositiveButton(R.string.help_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Create the AlertDialog for the Settings activity (with explanations)
        AlertDialog alert_help = aBuilder.create();

        // Show the AlertDialog
        alert_help.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Set "Go back to home" button and its action
        if(id == R.id.action_home){
            // The home action returns to MainActivity with a sideways animation, while back uses a
            // vertical one.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
        } else if(id == R.id.action_help){
            showHelp();
        } else{
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This must come after super.onBackPressed() so that it replaces the default exit
        // animation.
        overridePendingTransition(R.anim.bottom_slide_in, R.anim.top_slide_out);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware menu button is ignored
        if(keyCode != KeyEvent.KEYCODE_MENU) return super.onKeyDown(keyCode, event);
        // MENU is reported as handled. All other keys go through the default handling, which
        // reports whether it handled them, so the window can still change the volume.
        return true;
    }


}
