/*
 * Shows how Joiner handles a separator, null values and map entries.
 */
package com.calrovio.sdk.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class JoinerTest {

    @Test
    public void joinsWithSeparatorNullTextSkippedNullsAndMapPairs() {
        assertEquals("a,b,c", Joiner.on(',').join("a", "b", "c"));
        // A Joiner made with no separator simply concatenates.
        assertEquals("abc", new Joiner().join("a", "b", "c"));
        // Non-string parts such as the number 3 are written in their string form.
        assertEquals("a, -, 3", Joiner.on(", ").useForNull("-").join(Arrays.asList("a", null, 3)));
        // Nulls are dropped wherever they fall, including at the front, without leaving empty
        // separators.
        assertEquals("a|b", Joiner.on("|").skipNulls2().join(Arrays.asList(null, "a", null, "b")));
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("id", 7);
        map.put("n", "x");
        map.put("ext", "{\"a\":1}");
        // Keys and plain string values are quoted and numbers are not, while a string holding a
        // JSON object is written as is.
        assertEquals("\"id\":7,\"n\":\"x\",\"ext\":{\"a\":1}", Joiner.on(',').withKeyValueSeparator(":").join(map));
    }

    /**
     * A joiner that skips nulls cannot be turned into a map joiner.
     */
    @Test(expected = UnsupportedOperationException.class)
    public void skippedNullsCannotJoinMaps() {
        Joiner.on(',').skipNulls2().withKeyValueSeparator(":");
    }
}
