package com.syrora.www.eubkf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Creating the fragment for the "ReportActivity", the results of previous trials.
 * A list of rows will be generated from SharedPreferences information.
 * There is no interaction possible.
 */

public class ReportActivityFragment extends Fragment {

    // Stores the fragment's view
    private View fragmentView;

    // SharedPreferences Activity
    SharedPreferences settings;
    /**
     * Number of themes read from "config1_length"; it sizes the themes array.
     */
    int config_length;
    /**
     * Filled by getSP() in stored order, so index i is theme i of the "config1_theme" keys.
     */
    ChecklistSPInformation[] themes;

    // Empty public constructor necessary for Fragments
    public ReportActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_report, container, false);
        // The same file name is used by the settings and theme list screens, so all three see the
        // same data.
        settings = getActivity().getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);

        // Get all SharedPreferences data of themes and elements
        getSP();

        // Create a linearLayout as rows to show the results
        LinearLayout ll = (LinearLayout)fragmentView.findViewById(R.id.oldsave_linearlayout);

        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // Theme headlines get a larger top margin (40) than element rows (5), which separates the
        // groups visually.
        lparams.setMargins(0, 40, 0, 5);
        lparams2.setMargins(0, 5, 0, 5);

        // Themes are shown in stored order, and each theme's elements follow its headline. With no
        // stored themes, the layout stays empty.
        for(int i = 0; i < themes.length; i++){
            // Create a headline for each theme

            TextView tv2 = (TextView)inflater.inflate(R.layout.testlayout, container, false);
            tv2.setLayoutParams(lparams);
            tv2.setText(themes[i].getName());
            tv2.setTextSize(20);
            ll.addView(tv2);

            for(int j = 0; j < themes[i].length; j++) {
                // Create a row for each element with a background color depending on its old status

                TextView tv = (TextView)inflater.inflate(R.layout.testlayout, container, false);
                tv.setLayoutParams(lparams2);
                // Element entries are indexes into MainActivity.el, so each stored index must be
                // within that array's bounds.
                tv.setText(MainActivity.el[themes[i].getElement(j)].getName());

                // The old status drives the row colour: 1 is shown as right, 2 as wrong, and any
                // other value as unchecked white.
                if (MainActivity.el[themes[i].getElement(j)].getStatus_old() == 1) {
                    tv.setBackgroundColor(getResources().getColor(R.color.color_right));
                    tv.setTextColor(Color.WHITE);
                } else if (MainActivity.el[themes[i].getElement(j)].getStatus_old() == 2) {
                    tv.setBackgroundColor(getResources().getColor(R.color.color_wrong));
                    tv.setTextColor(Color.WHITE);
                } else {
                    // The text colour is left at the layout default because white text would not
                    // show on a white background.
                    tv.setBackgroundColor(getResources().getColor(R.color.color_white));
                }

                ll.addView(tv);
            }
        }
        return fragmentView;
    }

    // Getting the SharedPreferences data for themes and elements
    // Global int variable "config_length" is the number of themes
    // Global array "themes" is the information of all themes as a ChecklistSPInformation object
    public void getSP(){
        // Each theme string has the form "name,status,el,el,...". For example,
        // "Safety+Check,0,3,7" gives the name "Safety Check", status 0 and elements 3 and 7. A
        // missing key reads as "", which has no status field, so parseInt fails.
        config_length = settings.getInt("config1_length", 0);
        String[] config_themes = new String[config_length];
        themes = new ChecklistSPInformation[config_length];
        for(int i = 0; i < config_length; i++){
            themes[i] = new ChecklistSPInformation();
            config_themes[i] = settings.getString("config1_theme" + i, "");
            String[] theme_seperated = config_themes[i].split(",");

            themes[i].addName(theme_seperated[0]);

            themes[i].addStatus(Integer.parseInt(theme_seperated[1]));

            // Fields from index 2 onward are element indexes. A theme holds at most 30 of them,
            // because addElement writes into a fixed 30-slot array.
            for(int j = 2; j < theme_seperated.length; j++){
                themes[i].addElement(Integer.parseInt(theme_seperated[j]));
            }
        }
    }

    // Class for theme informations
    public class ChecklistSPInformation {

        private String name;
        private int status;
        /**
         * Fixed capacity of 30 elements. length counts the filled slots.
         */
        private int elements[] = new int[30];
        private int length=0;

        ChecklistSPInformation(){
        }

        public void addName(String n){
            // A stored "+" stands for a space in theme names.
            name = n.replace("+"," ");
        }

        public void addStatus(int i){
            status = i;
        }

        public void addElement(int i){
            // With 30 elements already stored, the next call throws
            // ArrayIndexOutOfBoundsException.
            elements[length] = i;
            length++;
        }

        public String getName(){
            return name;
        }

        public int getStatus(){
            return status;
        }

        public int getElement(int i){
            return elements[i];
        }

        /**
         * Returns a copy that holds only the filled slots, so callers get an array of exactly
         * length entries.
         */
        public int[] getAllElements(){
            int[] elements_used = new int[length];
            for(int i = 0; i < length; i++){
                elements_used[i] = elements[i];
            }
            return elements_used;
        }
    }
}
