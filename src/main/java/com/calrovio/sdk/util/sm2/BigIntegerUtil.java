/*
 * Writes a curve coordinate as the fixed 32 bytes that SM2StreamCipher feeds to its digests.
 */
package com.calrovio.sdk.util.sm2;

import java.math.BigInteger;

final class BigIntegerUtil {

    private BigIntegerUtil() {
    }

    /**
     * 非负整数转为32字节大端序无符号字节数组
     */
    static byte[] toBytes(BigInteger value) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[32];
        int length = Math.min(raw.length, 32);
        System.arraycopy(raw, raw.length - length, out, 32 - length, length);
        return out;
    }
}
