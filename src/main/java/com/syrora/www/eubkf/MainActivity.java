/*
 * Home screen that also holds the state the other screens share: the static array el of
 * ELEMENT_COUNT elements and static helpers that keep a status string per theme in the
 * preferences. On first start it writes six theme strings of the form name,status,element indices.
 * Each onCreate rebuilds el from string resources named by index. If onStop has saved statuses
 * since the last restore, it restores them once and clears the flag. The buttons open the
 * checklist screen or external web pages.
 */
package com.syrora.www.eubkf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import java.util.Arrays;

public class MainActivity extends AppCompatActivity {

    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Must match the number of element_name_, element_description_, element_image_ and
     * element_helptext_ string resources counted from 0, since a missing resource makes getString
     * throw.
     */
    public static final int ELEMENT_COUNT = 32;
    SharedPreferences settings;
    Button button_checkliste;
    Button button_standort;
    Button button_experten;
    static String[] themesArrayList = new String[6];
    static int themesArrayListCount = 0;
    /**
     * Shared by every screen through the class; it is replaced on each onCreate of this activity,
     * so statuses carry over only through the elsave_ preferences.
     */
    static Elements[] el = new Elements[ELEMENT_COUNT];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        //Laden der gespeicherten Informationen
        this.settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle("");
        this.getSupportActionBar().setLogo(R.drawable.logo) ;
        button_checkliste = (Button) findViewById(R.id.button_main_checkliste);
        button_standort = (Button) findViewById(R.id.button_link_standort);
        button_experten = (Button) findViewById(R.id.button_link_experten);
        // Wenn das erste Mal gestartet dann initialer Aufbau
        Boolean firstrun = this.settings.getBoolean("firstrun", true);
        if (firstrun) {
            firstrunSetup();
        }

        // Elemente Array befüllen

        boolean elsave = this.settings.getBoolean("elsave", false);
        for (int i = 0; i < ELEMENT_COUNT; i++) {
            int el_id;
            el_id = getResources().getIdentifier("element_name_" + i, "string", getPackageName());
            String el_name = getResources().getString(el_id);
            el_id = getResources().getIdentifier("element_description_" + i, "string", getPackageName());
            String el_des = getResources().getString(el_id);
            el_id = getResources().getIdentifier("element_image_" + i, "string", getPackageName());
            String el_img = getResources().getString(el_id);
            el_id = getResources().getIdentifier("element_helptext_" + i, "string", getPackageName());
            String el_help = getResources().getString(el_id);
            // An empty description falls back to the element name, so the detail screen shows the
            // name instead of a blank text.
            if ("".equals(el_des)) {
                el_des = el_name;
            }
            el[i] = new Elements(i, el_name, el_des, el_img, el_help);
            // elsave is set to true only in onStop, so the saved statuses are restored only when
            // onStop has run since the last restore; otherwise every status stays 0.
            if (elsave) {
                el[i].setStatus(this.settings.getInt("elsave_" + i, 0));
            }
        }
        SharedPreferences.Editor editor = this.settings.edit();
        // Clearing the flag means a later onCreate with no onStop in between starts every status
        // at 0 again.
        editor.putBoolean("elsave", false);
        editor.commit();
        button_checkliste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ChecklistActivity.class));
                overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
            }
        });
        button_standort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("http://www.training-portal.example/startseite/seminarliste.html")));
            }
        });
        button_experten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("http://www.training-portal.example/frag-die-experten.html")));
            }
        });
    }
    /**
     * Replaces one comma field of theme _theme and writes the string back. Arrays.toString joins
     * with comma and space, and the replace calls strip the brackets and every space. For example,
     * setting field 1 of Winterbetrieb,0,31 to 2 gives [Winterbetrieb, 2, 31] and then
     * Winterbetrieb,2,31. Field values must therefore contain no spaces, and the stored names use
     * + in their place.
     */
    public static void updateSPTheme(Context c, int _theme, int _field, String _newString) {
        SharedPreferences settingsLocal = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingsLocal.edit();
        String[] theme_seperated = settingsLocal.getString("config1_theme" + _theme, "").split(",");
        theme_seperated[_field] = _newString;
        String updatedString = Arrays.toString(theme_seperated).replace("[", "").replace("]", "").replace(" ", "");
        editor.putString("config1_theme" + _theme, updatedString);
        editor.commit();
    }
    /**
     * Recomputes field 1 of a theme from the statuses of the elements listed from field 2 on. Any
     * status 0 gives 0 and stops the scan; failing that, any 2 gives 2; if every element is 1 the
     * result stays 1. For statuses 1,2,1 the result is 2, and for 2,0,1 it is 0. Any other status
     * value leaves the result unchanged.
     */
    public static void checkThemeStatus(Context c, int _theme) {
        int i;
        int status;
        String newStatus = "1";

        SharedPreferences settingsLocal = c.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
        String[] theme_seperated = settingsLocal.getString("config1_theme" + _theme, "").split(",");
        for (i = 2; i < theme_seperated.length; i++) {
            status = el[Integer.parseInt(theme_seperated[i])].getStatus();
            switch (status) {
                case 1:
                    break;
                case 0:
                    newStatus = "0";
                    break;
                case 2:
                    newStatus = "2";
                    break;
            }
            if ("0".equals(newStatus)) break;
        }
        updateSPTheme(c, _theme, 1, newStatus);
    }
    /**
     * Writes config1_length as 6 to match the six theme strings, each starting with status 0, then
     * clears firstrun so the setup runs only once, and shows the help dialog.
     */
    public void firstrunSetup() {
        SharedPreferences.Editor editor = this.settings.edit();
        editor.putInt("config1_length", 6);
        editor.putString("config1_theme0", "Elektrische+Ausstattung,0,0,1,2,3,4,5,6,7");
        editor.putString("config1_theme1", "Technik+und+Zubehör,0,8,9,10,11,12,13,14,15,16,17");
        editor.putString("config1_theme2", "Räder+und+Bremsanlage,0,18,19,20,21");
        editor.putString("config1_theme3", "Kontrollgerät,0,22,23,24,25");
        editor.putString("config1_theme4", "Ladungssicherung/Anhängerbetrieb,0,26,27,28,29,30");
        editor.putString("config1_theme5", "Winterbetrieb,0,31");
        editor.putBoolean("firstrun", false);
        editor.commit();
        showHelp();
    }
    public void showHelp() {
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(MainActivity.this)
                .setTitle(R.string.help_title)
                .setMessage(R.string.help_main)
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
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            overridePendingTransition(R.anim.top_slide_in, R.anim.bottom_slide_out);
            return true;
        } else if (id == R.id.action_help) {
            showHelp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // Consumes the hardware menu key so it does nothing on this screen.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onStop() {
        // Saves every element's status and sets elsave, so the next onCreate, which rebuilds el,
        // can restore them.
        super.onStop();
        SharedPreferences.Editor editor = this.settings.edit();
        int i;
        for (i = 0; i < ELEMENT_COUNT; i++) {
            editor.putInt("elsave_"+ i, el[i].getStatus());
        }
        editor.putBoolean("elsave", true);
        editor.commit();
    }
}
