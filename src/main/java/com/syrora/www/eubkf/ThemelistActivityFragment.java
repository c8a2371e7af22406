/*
 * Shows every stored theme as a tile in a grid and, on a tap, opens the element list for that
 * theme. onCreateView marks "themelist" as the active screen in the shared preferences file and
 * gives the adapter the themesNameList list. It then parses the theme records with getSP, asks
 * MainActivity.checkThemeStatus to update each theme's status, adds one item per theme and
 * notifies the adapter. getSP has to run before the loops in onCreateView and before any tap,
 * since both index the themes array it builds.
 */
package com.syrora.www.eubkf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Activity Fragment of the ThemelistActivity.
 * First get the SharedPreferences data of themes
 * Show a GridView of themes (all themes)
 * If an item (theme) has been clicked =>
 *  start the ElementlistActivity with all elements of this theme
 */


public class ThemelistActivityFragment extends Fragment implements AdapterView.OnItemClickListener {

    private View fragmentView;

    GridView themesListView;
    CheckListAdapter themesArrayAdapter;
    /**
     * The adapter is given this same list, so items added to it appear only after
     * notifyDataSetChanged.
     */
    ArrayList themesNameList = new ArrayList();

    // SharedPreferences Activity
    SharedPreferences settings;
    int config_length;
    /**
     * Built by getSP; its index is the grid position, which onItemClick uses to pick the tapped
     * theme.
     */
    ChecklistSPInformation[] themes;

    // Empty public constructor necessary for fragments
    public ThemelistActivityFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_themelist, container, false);


        // The same file name is used by the settings and report screens, so all three read and
        // write the same data.
        settings = getActivity().getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("activity_active", "themelist");
        editor.commit();

        // Initialize GridView
        themesListView = (GridView)fragmentView.findViewById(R.id.checklist_grid);

        // Set the adapter
        themesArrayAdapter = new CheckListAdapter(getActivity(), themesNameList);
        themesListView.setAdapter(themesArrayAdapter);
        themesListView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);

        // Set the onClick
        themesListView.setOnItemClickListener(this);


        // Get all SharedPreferences data of themes and elements
        getSP();

        // Check how much of the elements are selected, show the result in theme info
        for(int i = 0; i < themes.length; i++) {
            // Passes the theme's index, which matches the i in its record key "config1_theme<i>".
            MainActivity.checkThemeStatus(getContext(), i);
        }


        // Adding the theme name to the GridView List
        for(int i = 0; i < themes.length; i++) {
            themesNameList.add(new CheckListItem(themes[i].getName()));
        }
        themesArrayAdapter.notifyDataSetChanged();
        return fragmentView;
    }

    /**
     * Each record is a comma list of name, status, then element numbers; for example
     * "Basic+Set,0,4,7" gives name "Basic Set", status 0 and elements 4 and 7. Every record needs
     * at least the name and status fields.
     */
    public void getSP(){
        config_length = settings.getInt("config1_length", 0);
        String[] config_themes = new String[config_length];
        themes = new ChecklistSPInformation[config_length];
        for(int i = 0; i < config_length; i++){
            themes[i] = new ChecklistSPInformation();
            config_themes[i] = settings.getString("config1_theme" + i, "");
            String[] theme_seperated = config_themes[i].split(",");

            themes[i].addName(theme_seperated[0]);

            themes[i].addStatus(Integer.parseInt(theme_seperated[1]));

            for(int j = 2; j < theme_seperated.length; j++){
                themes[i].addElement(Integer.parseInt(theme_seperated[j]));
            }
        }

    }

    public class ChecklistSPInformation {

        private String name;
        private int status;
        /**
         * Fixed capacity: addElement writes at index length without a bound check, so a theme can
         * hold at most 30 elements.
         */
        private int elements[] = new int[30];
        private int length=0;

        ChecklistSPInformation(){
        }

        public void addName(String n){
            // A plus sign in the stored name stands for a space.
            name = n.replace("+"," ");
        }

        public void addStatus(int i){
            status = i;
        }

        public void addElement(int i){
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
         * Copies only the filled entries, so a theme with length 2 returns a two-element array.
         */
        public int[] getAllElements(){
            int[] elements_used = new int[length];
            for(int i = 0; i < length; i++){
                elements_used[i] = elements[i];
            }
            return elements_used;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter keeps the selected position, and invalidating the data set makes the grid
        // redraw its tiles with the new selection.
        themesArrayAdapter.setSelectedValue(position);
        themesArrayAdapter.notifyDataSetInvalidated();

        SharedPreferences.Editor editor = settings.edit();
        // The tapped position and theme name are committed before the element list screen is
        // started.
        editor.putInt("active_theme", position);
        editor.putString("active_theme_name", themes[position].getName());
        editor.commit();

        Intent intent_el = new Intent(getActivity().getBaseContext(), ElementlistActivity.class);
        // The theme's element numbers go to the next screen as the int array extra "elementArray".
        int[] el_array = themes[position].getAllElements();
        intent_el.putExtra("elementArray", el_array);
        startActivity(intent_el);

        getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
    }
    @Override
    public void onResume() {
        // Marks this screen as active again when it comes back into view.
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("activity_active", "themelist");
        editor.commit();

        // Redraws the tiles after returning from another screen.
        themesArrayAdapter.notifyDataSetChanged();
        super.onResume();
    }
}
