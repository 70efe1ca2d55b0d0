package com.rennenia.applib.a4u;

/**
 * Codec of the APPSFORYOULIST preference: each id is written as 8 hex digits, so a list is the
 * plain concatenation of its encoded ids.
 */
public class AppListCodec {

    private static final int WIDTH = 8;

    public static String encodeId(int id) {
        return String.format("%08x", id);
    }

    /**
     * Ids in list order, or null when the text is not a whole number of encoded ids. The list is
     * stored without a mode, so every mode reads the same ids.
     */
    public static int[] decodeIds(String list, int mode) {
        if (list == null || list.length() % WIDTH != 0)
            return null;
        int[] ids = new int[list.length() / WIDTH];
        try {
            for (int i = 0; i < ids.length; i++)
                ids[i] = (int) Long.parseLong(list.substring(i * WIDTH, (i + 1) * WIDTH), 16);
        } catch (NumberFormatException e) {
            return null;
        }
        return ids;
    }
}
