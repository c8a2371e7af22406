/*
 * Lists stored runs by their saved date, highest save number first, and opens the report for the
 * tapped one. Saves are numbered 1 to config1_save_length. Each save keeps a date under
 * config1_saveN_date and per-element statuses under config1_saveN_i. The mode string is set to
 * old, so CheckListAdapter draws plain rows with no check buttons. With no saves, a message view
 * is added to the layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class OldActivityFragment extends Fragment implements AdapterView.OnItemClickListener {
    private View fragmentView;
    SharedPreferences settings;
    ArrayList savesNameList = new ArrayList();
    CheckListAdapter savesArrayAdapter;
    GridView savesListView;
    /**
     * Number of saves, read in onCreateView and needed by onItemClick to map a row back to its
     * save number.
     */
    int save_length;


    public OldActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_old, container, false);
        this.settings = this.getActivity().getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
        //Speichert das die aktuelle Activity die Old Activity ist
        SharedPreferences.Editor editor = this.settings.edit();
        editor.putString("activity_active", "old");
        editor.commit();
        // Liste füllen
        savesListView = (GridView) fragmentView.findViewById(R.id.old_grid);
        savesArrayAdapter = new CheckListAdapter(this.getActivity(), savesNameList);
        savesListView.setAdapter(savesArrayAdapter);
        savesListView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        savesListView.setOnItemClickListener(this);
        save_length = this.settings.getInt("config1_save_length", 0);
        int i;
        // Counting down puts the highest save number at row 0; with 3 saves the rows show saves 3,
        // 2 and 1.
        for (i = save_length; i > 0; i--) {
            savesNameList.add(new CheckListItem(this.settings.getString("config1_save" + i + "_date", "")));
        }
        savesArrayAdapter.notifyDataSetChanged();
        if (save_length == 0) {
            LinearLayout ll = (LinearLayout) fragmentView.findViewById(R.id.old_linearlayout);
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // Width
                    LinearLayout.LayoutParams.WRAP_CONTENT   // Height
            );

            lparams.setMargins(0,10,0,0);
            // The message view comes from its own layout and goes in at child index 1 of the
            // linear layout, so that layout must already have at least one child.
            TextView tv = (TextView) inflater.inflate(R.layout.testlayout, container, false);
            tv.setLayoutParams(lparams);
            tv.setText(R.string.text_old_empty);
            tv.setTextColor(getResources().getColor(R.color.color_text));
            tv.setBackgroundColor(getResources().getColor(R.color.color_white));
            ll.addView(tv, 1);
        }
        return fragmentView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the tapped row and makes the grid rebuild its rows with the new highlight.
        savesArrayAdapter.setSelectedValue(position);
        savesArrayAdapter.notifyDataSetInvalidated();
        int i;
        for (i = 0; i < MainActivity.ELEMENT_COUNT; i++) {
            // The list is reversed, so row p maps to save number save_length - p; for example with
            // 3 saves, row 0 loads save 3.
            // Loads into status_old so the current statuses are left unchanged for the report.
            MainActivity.el[i].setStatus_old(this.settings.getInt("config1_save" + (this.save_length-position ) + "_" + i, 0));
        }
        Intent intent_el = new Intent(getActivity().getBaseContext(), ReportActivity.class);
        startActivity(intent_el);
        getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
    }
}
