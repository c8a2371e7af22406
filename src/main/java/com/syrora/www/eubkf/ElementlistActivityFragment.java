/*
 * Lists the names of the elements in one theme and opens the element screen for the tapped row.
 * The element indices arrive as the intent extra elementArray and are passed to CheckListAdapter,
 * which colors each row by its element's status. Before the list is shown, and again on each
 * resume, activity_active is set to elementlist, which turns on the adapter's check buttons.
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
import android.widget.TextView;

import java.util.ArrayList;

public class ElementlistActivityFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Maps a row position to an index into MainActivity.el; stays null when the intent carries no
     * extras.
     */
    int[] el_array;
    private View fragmentView;
    String title;
    ArrayList elementsNameList = new ArrayList();
    CheckListAdapter elementsArrayAdapter;
    GridView elementsListView;
    SharedPreferences settings;

    public ElementlistActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_elementlist, container, false);
        this.settings = this.getActivity().getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
        //Speichert das die aktuelle Activity die Elementlisten Activity ist
        SharedPreferences.Editor editor = this.settings.edit();
        editor.putString("activity_active", "elementlist");
        editor.commit();
        // Setzt den Titel des Aktuellen Themas
        title = this.settings.getString("active_theme_name", "");
        TextView titleView  = (TextView) fragmentView.findViewById(R.id.elementlist_title);
        titleView.setText(title);
        // Liste füllen
        elementsListView = (GridView) fragmentView.findViewById(R.id.elementlist_grid);
        elementsArrayAdapter = new CheckListAdapter(this.getActivity(), elementsNameList);
        elementsListView.setAdapter(elementsArrayAdapter);
        elementsListView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        elementsListView.setOnItemClickListener(this);
        if (this.getActivity().getIntent().getExtras() != null) {
            this.el_array = this.getActivity().getIntent().getExtras().getIntArray("elementArray");
            // The name list is a field, so it is cleared first to keep names from doubling if the
            // view is created again.
            elementsNameList.clear();
            int i;
            for (i = 0; i < el_array.length; i++) {
                elementsNameList.add(new CheckListItem(MainActivity.el[el_array[i]].getName()));
            }
        }
        elementsArrayAdapter.setElementList(el_array);
        return fragmentView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        elementsArrayAdapter.setSelectedValue(position);
        elementsArrayAdapter.notifyDataSetInvalidated();
        SharedPreferences.Editor editor = this.settings.edit();
        // Stores the element's global index, not the row; for a theme holding elements 18 to 21,
        // row 1 stores 19.
        editor.putInt("active_element", el_array[position]);
        editor.commit();
        Intent intent_element = new Intent(getActivity().getBaseContext(), ElementActivity.class);
        startActivity(intent_element);
        getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
    }
    @Override
    public void onResume() {
        // The element screen changed the mode to element, so it is set back here before the rows
        // are redrawn with any status changed there.
        SharedPreferences.Editor editor = this.settings.edit();
        editor.putString("activity_active", "elementlist");
        editor.commit();
        elementsArrayAdapter.notifyDataSetChanged();
        super.onResume();
    }
}
