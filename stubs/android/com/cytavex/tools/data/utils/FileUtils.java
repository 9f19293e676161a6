package com.cytavex.tools.data.utils;

import java.io.File;

/**
 * Stand-in for the SDK's file helper, used by LgyDRMHandler.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
