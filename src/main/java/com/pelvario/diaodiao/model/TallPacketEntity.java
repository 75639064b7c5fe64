/*
 * One coupon entry whose getters derive display values from the nested item. These are a
 * post-coupon title, URLs with https: prefixed, and prices as strings. Every getter dereferences
 * item, so a null item throws NullPointerException.
 */
package com.pelvario.diaodiao.model;

public class TallPacketEntity {
    public double amount;
    public boolean couponFlowLimit;
    public int retStatus;
    public String effectiveStartTime;
    public String effectiveEndTime;
    public String startFee;
    public String shopName;
    public String couponKey;
    public TallPacketInner item;

    public String getTitle() {
        // Subtracts the coupon amount from the item's discount price. For example, an item at 29.9
        // with amount 10.0 shows 【券后19.9元】 followed by the item title.
        double coupons = item.discountPrice - amount; // 券后价格
        return "【券后" + coupons + "元】 " + item.title;
    }

    public String getPicUrl() {
        // Prefixes https: to the stored value, which suits paths starting with //; a null picUrl
        // yields "https:null".
        return "https:" + item.picUrl;
    }

    public String getClickUrl() {
        return "https:" + item.clickUrl;
    }

    public String getShareUrl() {
        return "https:" + item.shareUrl;
    }

    public String getReservePrice() {
        return item.reservePrice;
    }

    public String getDiscountPrice() {
        // Converts the double with String.valueOf, so 20 is shown as "20.0".
        return String.valueOf(item.discountPrice);
    }

    public static class TallPacketInner {
        public String title;
        public String shareUrl;
        public String picUrl;
        public double discountPrice;
        public String clickUrl;
        public String reservePrice;
    }
}
