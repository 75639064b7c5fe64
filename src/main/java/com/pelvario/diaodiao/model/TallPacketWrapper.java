/*
 * Exposes the coupon list found at result.couponList; a missing result throws
 * NullPointerException.
 */
package com.pelvario.diaodiao.model;

import java.util.List;

public class TallPacketWrapper {
    public TallPacketInner result;

    public List<TallPacketEntity> getContent() {
        return result.couponList;
    }

    private static class TallPacketInner {
        public List<TallPacketEntity> couponList;
    }
}
