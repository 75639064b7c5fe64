// Stand-in for AndroidAutoSize's Subunits (me.jessyan.autosize.unit).
package me.jessyan.autosize.unit;

public enum Subunits {
    /**
     * The library's enum also has NONE, IN and MM.
     */
    PT
}
