// Stand-in for XDroidMvp's ILFactory: hands out the app-wide image loader.
package cn.droidlover.xdroidmvp.imageloader;

public class ILFactory {
    private static final ILoader LOADER = new GlideLoader();

    public static ILoader getLoader() {
        return LOADER;
    }
}
