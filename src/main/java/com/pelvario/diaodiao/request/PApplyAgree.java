/*
 * Immutable body with one field; applyId is a String fixed at construction.
 */
package com.pelvario.diaodiao.request;

/**
 * Accepts the friend request applyId.
 */
public class PApplyAgree {
    private String applyId;

    public PApplyAgree(String applyId) {
        this.applyId = applyId;
    }
}
