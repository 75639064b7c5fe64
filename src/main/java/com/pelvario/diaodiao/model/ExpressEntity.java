/*
 * One tracking step, holding a time and a status text.
 */
package com.pelvario.diaodiao.model;

public class ExpressEntity {
    public String time;
    public String status;

    /**
     * Turns every space into a line break, so a date and clock time appear on two lines; a null
     * time throws NullPointerException.
     */
    public String getTime() {
        return time.replace(" ", "\n");
    }
}
