// Stands in for the host's dalvik.system.DexFile under Robolectric: there is no dex here, so the
// list of the app's classes that Sugar ORM reads to create its tables comes from the class files
// the build wrote (target/classes). Registered with shadows= in robolectric.properties.
package com.ralravan.riyazussalihin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import dalvik.system.DexFile;

@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected static String[] getClassNameList(Object cookie) throws IOException {
        final Path classes = Paths.get("target", "classes");
        try (Stream<Path> files = Files.walk(classes)) {
            return files.map(f -> classes.relativize(f).toString())
                    .filter(f -> f.endsWith(".class"))
                    .map(f -> f.substring(0, f.length() - ".class".length()).replace(File.separatorChar, '.'))
                    .toArray(String[]::new);
        }
    }
}
