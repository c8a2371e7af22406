/*
 * Shows the element of MainActivity.el chosen by the active_element index, with its name,
 * description and an image found by resource name. The right button sets status 1 and goes back at
 * once. The wrong button sets status 2 and first shows the element's help text. The mode string
 * activity_active is set to element here, and the list screen writes its own mode back when it
 * resumes.
 */
package com.syrora.www.eubkf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class ElementActivityFragment extends Fragment {
    private int element_active;
    private View fragmentView;
    TextView element_title;
    TextView element_text;
    ImageView element_image;
    ImageButton button_right;
    ImageButton button_wrong;
    SharedPreferences settings;


    public ElementActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_element, container, false);
        this.element_title = (TextView)fragmentView.findViewById(R.id.element_title);
        this.element_image = (ImageView)fragmentView.findViewById(R.id.element_image);
        this.element_text = (TextView)fragmentView.findViewById(R.id.element_text);
        this.button_right = (ImageButton)fragmentView.findViewById(R.id.button_ok);
        this.button_wrong = (ImageButton)fragmentView.findViewById(R.id.button_nok);
        this.settings = this.getActivity().getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
        // Falls back to element 0 when none was stored; the value must be below
        // MainActivity.ELEMENT_COUNT.
        this.element_active = this.settings.getInt("active_element", 0);
        //Speichert das die aktuelle Activity der ElementActivity ist
        SharedPreferences.Editor editor = this.settings.edit();
        editor.putString("activity_active", "element");
        editor.commit();
        int element_status;
        element_status = MainActivity.el[this.element_active].getStatus();
        // An element that has already been judged tints the opposite button: status 1 tints the
        // wrong button, status 2 tints the right button, and status 0 leaves both as they are.
        if (element_status == 1) {
            this.button_wrong.setBackgroundColor(getResources().getColor(R.color.color_element_statusbutton));
        } else if (element_status == 2){
            this.button_right.setBackgroundColor(getResources().getColor(R.color.color_element_statusbutton));
        }
        this.element_title.setText(MainActivity.el[this.element_active].getName());
        this.element_text.setText(MainActivity.el[this.element_active].getDescription());
        this.element_image.setContentDescription(MainActivity.el[this.element_active].getName());
        int img_id;
        String img_idname = MainActivity.el[this.element_active].getImage();
        // The image name stored on the element is turned into a drawable id at runtime, so it must
        // match a drawable name in the app package.
        img_id = getResources().getIdentifier("@drawable/" + img_idname, null, this.getActivity().getPackageName());
        this.element_image.setImageResource(img_id);
        button_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            MainActivity.el[element_active].setStatus(1);
            // Going back returns to the element list, whose fragment redraws its rows with the new
            // status in onResume.
            getActivity().onBackPressed();
            }
        });
        button_wrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The status is set before the dialog opens, so the element counts as wrong however
            // the dialog is closed.
            MainActivity.el[element_active].setStatus(2);
            AlertDialog.Builder aBuilder = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.alert_helpbox_title)
                    .setMessage(MainActivity.el[element_active].getHelptext())
                    .setPositiveButton(R.string.alert_helpbox_pos, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        // cancel() fires the OnCancelListener below, so both the OK button and any
                        // other cancel of the dialog end by leaving this screen.
                        dialog.cancel();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        getActivity().onBackPressed();
                        }
                    });
            AlertDialog alert_helpbox = aBuilder.create();
            alert_helpbox.show();
            }
        });
        return fragmentView;
    }

}
