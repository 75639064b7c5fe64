// Stand-in for AndroidAutoSize's UnitsManager (me.jessyan.autosize.unit): which units are scaled.
package me.jessyan.autosize.unit;

public class UnitsManager {

    private boolean supportDP;
    private boolean supportSP;
    private Subunits supportSubunits;

    /**
     * These setters only store; nothing here scales dp, sp or subunits as the library does.
     */
    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits;
        return this;
    }
}
