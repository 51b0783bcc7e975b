/*
 * Wraps every backend answer. The code is a string, so success is a text compare with "200", and
 * resultvalue is null when the answer lacks it.
 */
package com.sollevik.dxterminal.bean;

/** The backend's answer: a result code ("200" is success), a message and the values. */
public class ResponseData {
    private String resultcode;
    private String resultmsg;
    private Resultvalue resultvalue;

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public Resultvalue getResultvalue() {
        return resultvalue;
    }
}
