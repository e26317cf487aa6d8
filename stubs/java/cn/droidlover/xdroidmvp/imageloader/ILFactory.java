/*
 * Stand-in for XDroidMvp's ILFactory (the library is not served): hands out the one image loader,
 * which loads with Glide.
 */
package cn.droidlover.xdroidmvp.imageloader;

public class ILFactory {

    private static final ILoader loader = new GlideLoader();

    public static ILoader getLoader() {
        return loader;
    }
}
