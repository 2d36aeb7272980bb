/*
 * Lists the signature algorithms by code: 20 for RSA with SHA1 and 21 for SM2 with SM3. toString
 * returns the code, and that code keys the static map behind fromString.
 */
package com.calrovio.sdk.constants;

import java.util.HashMap;
import java.util.Map;

/** 签名算法枚举
 *
 */
public enum EidSign {
    //20-RSA-SHA1 算法
    RSA_WITH_SHA1 ("20","RSAwithSHA1"),
    //21-SM2-SM3 算法
    SM2_WITH_SM3 ("21","SM2withSM3");

    private static final Map stringToEnum = new HashMap();
    static {
        for (EidSign s : values())
            stringToEnum.put(s.toString(), s);
    }

    /**
     * Returns null when the code is unknown, so a caller converting a received sign type must
     * check for null before using the result.
     */
    public static EidSign fromString(String symbol) {
        return (EidSign)stringToEnum.get(symbol);
    }

    private EidSign(String code,String meaning){
        this.code=code;
        this.meaning=meaning;
    }

    /**
     * 签名算法代码
     */
    private String code;
    /**
     * 签名算法含义
     */
    private String meaning;

    /**
     *返回签名类型编码
     *@return
     */
    public final  String getCode(){
        return code;
    }

    /**
     * 获取签名类型含义
     * @return
     */
    public final  String getMeaning(){
        return meaning;
    }

    /**
     * 转换成字符串
     * @see Object#toString()
     */
    public final String toString(){
        return code;
    }
}
