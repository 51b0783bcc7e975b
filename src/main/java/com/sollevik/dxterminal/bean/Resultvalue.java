/*
 * Gathers every value any backend answer can carry into one type, so one parse fits all requests.
 * Gson matches the fields to JSON keys by name, so a list the answer leaves out stays null and a
 * missing version stays 0.
 */
package com.sollevik.dxterminal.bean;

import java.util.ArrayList;

/** The values of a backend answer; each request fills the ones it asks for. */
public class Resultvalue {
    private String notice, address, selswt, url;
    /**
     * Compared with the installed versionCode. An absent version reads as 0, which is never newer
     * than a positive installed code.
     */
    private int version;
    private ArrayList<Category> category;
    private ArrayList<Shuffling> shuffling;
    private ArrayList<Onecaseswt> onecaseswt;
    private ArrayList<Categorya> categorya;
    private ArrayList<Articlec> articlec;
    private ArrayList<Categoryd> categoryd;
    private Contactus contactus;
    private User user;

    public String getNotice() {
        return notice;
    }

    public String getAddress() {
        return address;
    }

    public String getSelswt() {
        return selswt;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    public ArrayList<Category> getCategory() {
        return category;
    }

    public ArrayList<Shuffling> getShuffling() {
        return shuffling;
    }

    public ArrayList<Onecaseswt> getOnecaseswt() {
        return onecaseswt;
    }

    public ArrayList<Categorya> getCategorya() {
        return categorya;
    }

    public ArrayList<Articlec> getArticlec() {
        return articlec;
    }

    public ArrayList<Categoryd> getCategoryd() {
        return categoryd;
    }

    public Contactus getContactus() {
        return contactus;
    }

    public User getUser() {
        return user;
    }
}
