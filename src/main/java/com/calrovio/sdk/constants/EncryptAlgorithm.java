/*
 * Names the two symmetric encryption modes that can be chosen by code: 1 for triple DES and 2 for
 * SM4. The meaning strings record each cipher as ECB mode with PKCS5 padding, and both getCode and
 * toString give the code.
 */
package com.calrovio.sdk.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * eid加密方式
 */
public enum EncryptAlgorithm {
    //使用对称算法
    DES("1","3DES_ECB_PKCS5Padding"),
    SM4("2","SM4_ECB_PKCS5Padding");

    private String code;
    private String meaning;

    private static final Map stringToEnum = new HashMap();
    static {
        for (EncryptAlgorithm s : values())
            stringToEnum.put(s.toString(), s);
    }

    private EncryptAlgorithm(String code,String meaning) {
        this.code = code;
        this.meaning=meaning;
    }

    /**
     * A code such as "2" maps to SM4, while a null or unlisted code maps to null.
     */
    public static EncryptAlgorithm fromString(String symbol) {
        return (EncryptAlgorithm)stringToEnum.get(symbol);
    }

    public final String getCode() {
        return code;
    }

    public final String getMeaning(){
        return meaning;
    }

    public final String toString() {
        return code;
    }


}
