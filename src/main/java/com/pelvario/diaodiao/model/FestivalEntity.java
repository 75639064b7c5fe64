/*
 * Holds one day's calendar data as public string fields, plus a nested HuangliBean. The bean's yi
 * and ji lists are joined into single display strings.
 */
package com.pelvario.diaodiao.model;

import java.util.List;

public class FestivalEntity {

    public String week;
    public String lunaryear;
    public String lunarmonth;
    public String lunarday;
    public String ganzhi;
    public String shengxiao;
    public String star;
    public HuangliBean huangli;

    public String month;
    public String day;
    public String year;

    public static class HuangliBean {

        public String taishen;
        public String caishen;
        public String fushen;
        public String xishen;
        public String chong;
        public String jiri;
        public String zhiri;
        public String jishenyiqu;
        public String xiongshen;
        public String wuxing;
        public String nongli;
        public String sha;
        public List<String> yi;
        public List<String> ji;
        public List<String> suici;

        /**
         * Puts 、 before every item and then drops the first character, leaving separators only
         * between items. For example, ["A","B"] gives "、A、B" and then "A、B", and an empty list
         * gives "". A null yi throws NullPointerException.
         */
        public String getYi() {
            StringBuilder builder = new StringBuilder();
            for (String s : yi) {
                builder.append("、").append(s);
            }
            // substring(1) removes exactly the leading separator, which is one character long.
            return builder.length() > 0 ? builder.substring(1) : "";
        }

        /**
         * Uses the same joining as getYi, applied to ji; a null ji also throws.
         */
        public String getJi() {
            StringBuilder builder = new StringBuilder();
            for (String s : ji) {
                builder.append("、").append(s);
            }
            return builder.length() > 0 ? builder.substring(1) : "";
        }
    }
}
