/*
 * Holds the logged-in user's fields. They are filled from an answer's user object or set one by
 * one through the setters, and pwd is kept as given.
 */
package com.sollevik.dxterminal.bean;

/** The logged-in user. */
public class User {
    private String id, telphone, pwd, face;
    /**
     * Only username is public, so code may read or write it with or without the accessors.
     */
    public String username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
