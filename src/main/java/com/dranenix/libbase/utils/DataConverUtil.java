/*
 * Writes each byte as two lower-case hex digits and reads such text back, two digits per byte.
 */
package com.dranenix.libbase.utils;

/**
 * Hex text for bytes and back, used to keep serialized objects in SharedPreferences.
 */
public class DataConverUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High half first; the mask after the shift drops the sign bits, so byte -1 gives "ff"
            // and not an index out of range.
            sb.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
        }
        return sb.toString();
    }

    public static byte[] StringToBytes(String hex) {
        // Null or odd-length text gives null; a pair that is not hex throws NumberFormatException.
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // "ff" parses to 255, and the cast turns it back into byte -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
