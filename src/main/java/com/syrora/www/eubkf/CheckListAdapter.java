/*
 * Builds each row of the name grids and picks its colors from the mode string activity_active,
 * which the owning screen writes to the preferences before the list is shown. In elementlist mode,
 * el_array maps each row to an entry of MainActivity.el, and that entry's status (1 right, 2
 * wrong) colors the row and hides the row's check button. Tapping the button sets status 1 and
 * redraws. In themelist mode the status comes from the stored config1_theme string at the row's
 * position; any other mode gives plain rows with the button hidden.
 */
package com.syrora.www.eubkf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

public class CheckListAdapter extends ArrayAdapter {
    /**
     * Row drawn with the active background; the constructor sets -1, so no row is highlighted
     * until setSelectedValue is called.
     */
    private int selectedValue;
    private boolean useList;
    /**
     * Maps a row position to an index into MainActivity.el; it stays null until setElementList is
     * called, and rows at or past its length skip the element status coloring.
     */
    private int[] el_array;
    SharedPreferences settings;
    private Context context;

    public CheckListAdapter(FragmentActivity context, List items) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.useList = true;
        this.context = context;
        this.selectedValue = -1;
        this.settings = this.getContext().getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View viewToUse = null;

        final CheckListItem item = (CheckListItem)getItem(position);
        // Read on every call rather than cached, so rows follow whichever screen last wrote the
        // mode.
        String activity_active = this.settings.getString("activity_active", "");
        int theme_status;
        LayoutInflater mInflater = (LayoutInflater)
                this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ViewHolder holder;
        if (convertView == null) {
            if ( this.useList ) {
                viewToUse = mInflater.inflate(R.layout.layout_list_item, null);
            } else {
                viewToUse = mInflater.inflate(R.layout.layout_grid_item, null);
            }
            holder = new ViewHolder();
            holder.titleText = (TextView)viewToUse.findViewById(R.id.layout_list_textview);
            viewToUse.setTag(holder);
        } else {
            viewToUse = convertView;
            holder = (ViewHolder) viewToUse.getTag();
        }
        ImageButton listbutton = (ImageButton) viewToUse.findViewById(R.id.layout_list_button);

        // Bindung button listener wenn Element Liste
        if ("elementlist".equals(activity_active)) {
            // A focusable button inside a row takes focus from the row and stops the list's item
            // click from firing, so it is made non-focusable to keep both clickable.
            listbutton.setFocusable(false);
            listbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the row's element as right through el_array and redraws; on the redraw
                    // the status branch below hides this button.
                    MainActivity.el[el_array[position]].setStatus(1);
                    notifyDataSetChanged();
                }
            });
        } else {
            listbutton.setVisibility(View.INVISIBLE);
        }
        // Text color and background are reset on every call because a recycled row may still carry
        // the white text and status background of the row it showed before.
        holder.titleText.setTextColor(this.getContext().getResources().getColor(R.color.color_text));
        holder.titleText.setText(item.getItemTitle());

        if (position == selectedValue) {
            viewToUse.setBackgroundResource(R.drawable.listitem_background_active);
        } else {
            viewToUse.setBackgroundResource(R.drawable.listitem_background_gradient);
        }
        // ListeStatus Element Liste
        if (this.el_array != null && this.el_array.length > position) {
            listbutton.setVisibility(View.VISIBLE);
            if (MainActivity.el[el_array[position]].getStatus() == 1) {
                viewToUse.setBackgroundResource(R.drawable.listitem_background_right);
                holder.titleText.setTextColor(Color.WHITE);
                listbutton.setVisibility(View.INVISIBLE);
            } else if (MainActivity.el[el_array[position]].getStatus() == 2){
                viewToUse.setBackgroundResource(R.drawable.listitem_background_wrong);
                holder.titleText.setTextColor(Color.WHITE);
                listbutton.setVisibility(View.INVISIBLE);
            }
        //ListenStatus Themen Liste
        } else if ("themelist".equals(activity_active)) {
            // Theme strings have the form name,status,element ids; for a stored value such as
            // name,2,22,23 the field at index 1 is 2, which gives the wrong background.
            String[] theme_seperated = settings.getString("config1_theme" + position, "").split(",");
            theme_status = Integer.parseInt(theme_seperated[1]);
            if (theme_status == 1) {
                viewToUse.setBackgroundResource(R.drawable.listitem_background_right);
                holder.titleText.setTextColor(Color.WHITE);
            } else if (theme_status == 2) {
                viewToUse.setBackgroundResource(R.drawable.listitem_background_wrong);
                holder.titleText.setTextColor(Color.WHITE);
            }
        }
        return viewToUse;
    }

    public void setSelectedValue(int position) {
        this.selectedValue = position;
    }

    private class ViewHolder {
        TextView titleText;
    }

    public void setElementList(int[] el_array) {
        this.el_array = el_array;
    }
}
