/*
 * Builds one CipherProvider when the class is initialized and keeps it in a package-visible static
 * field.
 */
package com.calrovio.sdk.util.crypto.provider;

/**
 * 持有 CipherProvider 的单例
 */
final class ProviderHolder {

    // 唯一实例
    final static CipherProvider provider;

    static {
        provider = new CipherProvider();
    }

    private ProviderHolder() {
    }
}
