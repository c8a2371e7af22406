package com.syrora.www.eubkf;

/**
 * A theme with an ordered list of up to 30 element ids.
 */
public class Themes {
    private String name;
    private int status;
    private int elements[] = new int[30];
    private int length;

    Themes(String name){
        this.name = name;
        this.length=0;
        this.status=0;
    }

    /**
     * Inserts at position and shifts later entries right. position must lie between 0 and length,
     * and length must stay below 30.
     */
    public void addElement(int elid, int position){
        for(int i = length; i > position; i--){
            elements[i] = elements[i-1];
        }
        elements[position] = elid;
        length++;
    }

    /**
     * Entries after position shift left over it.
     */
    public void removeElement(int position){
        for(int i = position+1; i < length; i++){
            elements[i-1] = elements[i];
        }
        elements[length-1] = 0;
        length--;
    }

    /**
     * This swaps without a temporary variable. Java int overflow wraps, so the result is still
     * correct for large values. A position swapped with itself would become zero, so it is left.
     */
    public void swapElements(int a, int b){
        if(a == b) return;
        elements[a] = elements[a] + elements[b];
        elements[b] = elements[a] - elements[b];
        elements[a] = elements[a] - elements[b];
    }

    public int[] getAllElements(){
        int[] elements_used = new int[length];
        for(int i = 0; i < length; i++){
            elements_used[i] = elements[i];
        }
        return elements_used;
    }
    public int getElement(int a){
        return elements[a];
    }

    public String getName(){
        return name;
    }

    public int getStatus(){
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
