/*
 * One carousel picture from an answer; only its image reference is kept.
 */
package com.sollevik.dxterminal.bean;

/** A carousel picture. */
public class Shuffling {
    private String img;

    public String getImg() {
        return img;
    }
}
