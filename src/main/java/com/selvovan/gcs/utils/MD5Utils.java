package com.selvovan.gcs.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of files, used to check firmware files before and after an upgrade.
 */
public class MD5Utils {

    /**
     * The 16-byte MD5 digest of the file, or null when it cannot be read.
     */
    public static byte[] getMd5Char16(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return digest.digest();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The MD5 digest of the file as 32 lower-case hex digits, or null when it cannot be read.
     */
    public static String encode(File file) {
        byte[] md5 = getMd5Char16(file);
        if (md5 == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(32);
        for (byte b : md5) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
