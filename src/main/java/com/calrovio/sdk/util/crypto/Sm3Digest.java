/*
 * Computes a digest through the shared CipherProvider as a static helper, returning null instead
 * of throwing when the input is null or empty or when the provider fails.
 */
package com.calrovio.sdk.util.crypto;

import com.calrovio.sdk.util.crypto.provider.CipherProvider;

/**
 * 摘要原文
 */
public final class Sm3Digest {

    /**
     * 转换为摘要
     *
     * @param bytes 原文
     * @return 摘要，原文为空或处理失败时返回null
     */
    public static byte[] transform(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            try {
                return CipherProvider.getInstance().digest(bytes);
            } catch (final Exception exception) {
                exception.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
