/*
 * Holds one checklist element's texts, its image name and two status values. status is the current
 * answer, which callers treat as 0 open, 1 right and 2 wrong. status_old holds a value loaded from
 * a saved run, and both start at 0.
 */
package com.syrora.www.eubkf;

public class Elements {
    private int id;
    private int status;
    private int status_old;
    private String name;
    private String description;
    private String image;
    private String helptext;

    Elements(int id, String name, String description, String image, String helptext) {
        this.id = id;
        this.status = 0;
        this.status_old = 0;
        this.name = name;
        this.description = description;
        this.image = image;
        this.helptext = helptext;
    }

    public String getName() {
        return name;
    }
    public String getDescription() {
        return description;
    }
    public String getImage() {
        return image;
    }
    public String getHelptext() {
        return helptext;
    }
    public int getStatus() {
        return this.status;
    }
    public int getStatus_old() {
        return this.status_old;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public void setStatus_old(int status_old) {
        this.status_old = status_old;
    }
}
