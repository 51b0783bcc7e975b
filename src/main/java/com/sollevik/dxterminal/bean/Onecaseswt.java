/*
 * Holds one link read from an answer; only JSON sets it.
 */
package com.sollevik.dxterminal.bean;

/** A consult link of an area. */
public class Onecaseswt {
    private String link;

    public String getLink() {
        return link;
    }
}
