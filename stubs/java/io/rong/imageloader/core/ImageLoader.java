// Stands in for the Universal-Image-Loader copy bundled in the RongCloud kit: its disk cache, one file per
// picture URI (the file exists once the picture was fetched into it).
package io.rong.imageloader.core;

import java.io.File;

public class ImageLoader {
    public static class DiskCache {
        private final File dir = new File(System.getProperty("java.io.tmpdir"), "rong-image-cache");

        public File get(String imageUri) {
            return new File(dir, String.valueOf(imageUri.hashCode()));
        }
    }

    private static final ImageLoader INSTANCE = new ImageLoader();
    private final DiskCache diskCache = new DiskCache();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }
}
