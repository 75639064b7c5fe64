/*
 * A Robolectric shadow of DexFile whose entries() lists every class compiled into target/classes.
 * Code that enumerates a dex file's class names, such as ARouter.init looking for its generated
 * route indexes, therefore finds them under test. Construction and close do nothing.
 */
package com.pelvario.diaodiao.jobs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import dalvik.system.DexFile;

/**
 * Stands in for the device's dex file (there is none under Robolectric): lists the app's compiled classes,
 * so ARouter.init finds the generated route indexes as it does on a device.
 */
@Implements(DexFile.class)
public class StartLoginDex {
    @Implementation
    protected void __constructor__(String path) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        Path classes = Paths.get("target/classes");
        try (Stream<Path> files = Files.walk(classes)) {
            // Each relative path, for example com/x/A.class, loses its six-character .class suffix
            // and has slashes turned into dots, giving com.x.A.
            List<String> names = files.map(f -> classes.relativize(f).toString()).filter(f -> f.endsWith(".class"))
                    .map(f -> f.substring(0, f.length() - 6).replace('/', '.')).collect(Collectors.toList());
            return Collections.enumeration(names);
        }
    }

    @Implementation
    protected void close() {
    }
}
