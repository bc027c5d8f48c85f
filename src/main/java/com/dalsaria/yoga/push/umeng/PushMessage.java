/*
 * Has getters only and no setters. toString quotes both values, so a null prints as 'null', for
 * example PushMessage{vtype='2', vid='null'}.
 */
package com.dalsaria.yoga.push.umeng;

import java.io.Serializable;

/**
 * The custom payload of a push message (JSON): the membership type (vtype, a number as text) and
 * the id (vid) of the order's goods. PushReceiver turns it into the order info it posts.
 */
public class PushMessage implements Serializable {

    private String vtype;
    private String vid;

    public String getVtype() {
        return vtype;
    }

    public String getVid() {
        return vid;
    }

    @Override
    public String toString() {
        return "PushMessage{vtype='" + vtype + "', vid='" + vid + "'}";
    }
}
