/*
 * Holds one response's readings for a named entry, identified by astroname and astroid. The
 * readings are split into today, tomorrow, week, month and year beans. Each bean has its own field
 * set: today and tomorrow add color, number, star and presummary. Week adds job and has no
 * summary, and year has no health field. All bean fields are public strings read directly.
 */
package com.pelvario.diaodiao.model;

public class StarEntity {

    public TodayBean today;
    public WeekBean week;
    public MonthBean month;
    public YearBean year;
    public TomorrowBean tomorrow;
    public String astroname;
    public int astroid;

    public static class TodayBean {

        public String date;
        public String money;
        public String number;
        public String color;
        public String career;
        public String love;
        public String health;
        public String summary;
        public String presummary;

        public String star;
    }

    public static class WeekBean {

        public String date;
        public String money;
        public String love;
        public String career;
        public String health;
        public String job;
    }

    public static class MonthBean {

        public String date;
        public String summary;
        public String money;
        public String love;
        public String career;
        public String health;
    }

    public static class YearBean {

        public String date;
        public String summary;
        public String money;
        public String love;
        public String career;
    }

    public static class TomorrowBean {

        public String date;
        public String color;
        public String health;
        public String summary;
        public String money;
        public String love;
        public String star;
        public String career;
        public String number;
        public String presummary;
    }
}
