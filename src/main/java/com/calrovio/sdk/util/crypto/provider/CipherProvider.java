/*
 * The shared provider of the digest that util.crypto.Sm3Digest hands its input to: SM3 through
 * util.sm2.SM3Digest. ProviderHolder builds the one instance.
 */
package com.calrovio.sdk.util.crypto.provider;

import com.calrovio.sdk.util.sm2.SM3Digest;

public final class CipherProvider {

    CipherProvider() {
    }

    public static CipherProvider getInstance() {
        return ProviderHolder.provider;
    }

    /**
     * SM3摘要
     */
    public byte[] digest(byte[] bytes) {
        SM3Digest sm3 = new SM3Digest();
        sm3.update(bytes, 0, bytes.length);
        byte[] out = new byte[32];
        sm3.doFinal(out);
        return out;
    }
}
