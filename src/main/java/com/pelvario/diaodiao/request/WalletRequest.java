/*
 * Request holding an id string plus limitStart and limitSize ints, which both default to 0.
 */
package com.pelvario.diaodiao.request;

public class WalletRequest {
    public String id;
    public int limitStart;
    public int limitSize;
}
