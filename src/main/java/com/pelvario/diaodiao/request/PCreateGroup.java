/*
 * friends is one string rather than a list, e.g. "12,34,56" for three ids.
 */
package com.pelvario.diaodiao.request;

/**
 * Creates a group with the caller and the comma-separated friend ids.
 */
public class PCreateGroup {
    private String friends;

    public PCreateGroup(String friends) {
        this.friends = friends;
    }
}
