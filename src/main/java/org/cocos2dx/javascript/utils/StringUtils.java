/*
 * Formats a byte count with binary units (1 KB = 1024 B). A size below 1, negatives included,
 * becomes "0 B". Otherwise the size is divided by the largest unit not above it and shown with at
 * most two decimals.
 */
package org.cocos2dx.javascript.utils;

import java.text.DecimalFormat;

public class StringUtils {
    private static final long G = 1073741824L;
    private static final long K = 1024L;
    private static final long M = 1048576L;
    private static final long T = 1099511627776L;

    /**
     * 将字节数格式化为 TB/GB/MB/KB/B 形式
     */
    public static String bytesToHuman(final long size) {

        long[] dividers = new long[]{T, G, M, K, 1};
        String[] units = new String[]{"TB", "GB", "MB", "KB", "B"};

        if (size < 1L) {
            return "0 " + units[units.length - 1];
        }

        String result = null;

        // Dividers run from largest to smallest, so the first match is the biggest unit; for 1536
        // only K fits, giving "1.5 KB". The divider 1 always matches a positive size, so result is
        // never left null.
        for (int i = 0; i < dividers.length; i++) {
            long divider = dividers[i];
            if (size >= divider) {
                result = format(size, divider, units[i]);
                break;
            }
        }

        return result;
    }

    private static String format(final long value, final long divider, final String unit) {

        final double result =
                divider > 1 ? (double) value / (double) divider : (double) value;

        // "#.##" drops trailing zeros, so 1024 gives "1 KB"; DecimalFormat uses the default
        // locale, which may change the decimal separator.
        return new DecimalFormat("#.##").format(result) + " " + unit;
    }
}
