/*
 * Holds one expert read from a backend answer; all four fields come only from the JSON keys of the
 * same names.
 */
package com.sollevik.dxterminal.bean;

/** An expert. */
public class Categoryd {
    private String id, name, describe, img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImg() {
        return img;
    }
}
