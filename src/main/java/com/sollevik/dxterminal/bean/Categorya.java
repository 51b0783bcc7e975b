/*
 * Holds one column article, filled by Gson from an answer by field name, or built by hand through
 * the constructor.
 */
package com.sollevik.dxterminal.bean;

/** An article of a column. */
public class Categorya {
    /**
     * time has no constructor argument, so it stays null unless the object was read from JSON.
     */
    private String id, title, describe, time, img;

    public Categorya(String id, String title, String describe, String img) {
        this.id = id;
        this.title = title;
        this.describe = describe;
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }
}
