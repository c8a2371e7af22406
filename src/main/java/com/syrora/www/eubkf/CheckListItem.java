package com.syrora.www.eubkf;

/**
 * One row of a CheckListAdapter list: the title that the row shows.
 */
public class CheckListItem {
    private String itemTitle;

    /**
     * Holds the title as given; null is not checked.
     */
    public CheckListItem(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemTitle() {
        return itemTitle;
    }
}
