/*
 * Ids encoded one after another with encodeId must decode back in order. decodeIds must return
 * null for a list with its first character cut off and for "0000000z".
 */
package com.rennenia.applib.a4u;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The APPSFORYOULIST codec that RecomUpdater writes and the app lists read. */
public class AppListCodecTest {

    @Test
    public void encodedIdsDecodeInOrderAndBrokenListsDecodeToNull() {
        int[] ids = {7, 12345, 0, Integer.MAX_VALUE};
        String list = "";
        for (int id : ids)
            list += AppListCodec.encodeId(id);
        assertArrayEquals(ids, AppListCodec.decodeIds(list, 0));
        assertNull(AppListCodec.decodeIds(list.substring(1), 0));
        assertNull(AppListCodec.decodeIds("0000000z", 0));
    }
}
