package com.aldetor.pki.util.file;

import java.io.File;

/** File helpers of the PKI tools. */
public class FileUtil {
    public static boolean exists(String fileName) {
        return new File(fileName).exists();
    }
}
