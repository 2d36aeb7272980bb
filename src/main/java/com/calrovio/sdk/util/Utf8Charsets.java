package com.calrovio.sdk.util;

import java.nio.charset.Charset;

/**
 * Shared UTF-8 {@link Charset} constant.
 */
public final class Utf8Charsets {
    /**
     * UTF-8: eight-bit UCS Transformation Format
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");
}
