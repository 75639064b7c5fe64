/*
 * Three strings in the order id, nickname, portrait. Swapped arguments compile without error, so
 * keep that order.
 */
package com.pelvario.diaodiao.request;

/**
 * Asks for the IM token of u_id, with the name and portrait the IM should show.
 */
public class PRongToken {
    private String u_id;
    private String u_nickname;
    private String u_headportrait;

    public PRongToken(String u_id, String u_nickname, String u_headportrait) {
        this.u_id = u_id;
        this.u_nickname = u_nickname;
        this.u_headportrait = u_headportrait;
    }
}
