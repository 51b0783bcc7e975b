/*
 * An article row of the hospitals strip, built and read exactly like its parent type.
 */
package com.sollevik.dxterminal.bean;

/** An article as the hospitals strip gets it: the same as Categorya. */
public class Articlec extends Categorya {
    public Articlec(String id, String title, String describe, String img) {
        super(id, title, describe, img);
    }
}
