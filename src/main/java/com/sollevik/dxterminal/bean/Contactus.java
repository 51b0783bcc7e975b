/*
 * Carries the contact phone and about text of an answer, read-only and filled from JSON.
 */
package com.sollevik.dxterminal.bean;

/** The contact phone and the web address (about). */
public class Contactus {
    private String phone, about;

    public String getPhone() {
        return phone;
    }

    public String getAbout() {
        return about;
    }
}
