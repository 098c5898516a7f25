/*
 * Reads and writes whole files as byte arrays through HSJUtil; writeFile passes false as HSJUtil's
 * third argument.
 */
package com.minevo.pki;

import com.normerio.hsjpki.toolkit.HSJUtil;

public class FileUtil2 {
    public static boolean writeFile(String dstFile, byte[] fileContent) throws Exception{
        return HSJUtil.writeFile(fileContent, dstFile, false);
    }

    public static byte[] readFile(String filePath) throws Exception{
        return HSJUtil.readFile(filePath);
    }

}
