/*
 * Holds one home page tile as it comes in a backend answer; the fields take the JSON keys of the
 * same names and have no setters.
 */
package com.sollevik.dxterminal.bean;

/** A home page tile: its sort says where a tap leads. */
public class Category {
    private String name, sort, img;

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getImg() {
        return img;
    }
}
