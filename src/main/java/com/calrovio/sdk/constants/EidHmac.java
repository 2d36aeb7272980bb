/*
 * Maps the digest algorithm codes 10, 11 and 12 to SHA1, SHA256 and SM3. As in the other constant
 * enums, toString yields the code, and fromString looks that code up in a map built at class load,
 * returning null for any code not listed.
 */
package com.calrovio.sdk.constants;

import java.util.HashMap;
import java.util.Map;

/** 摘要算法枚举
 *
 */
public enum EidHmac {
    // 10-hmacsha1  11-hmacsha256  12-hmacsm3
    // 摘要算法代码
    SHA1 ("10","SHA1"),
    SHA256("11","SHA256"),
    SM3("12","SM3");

    private static final Map stringToEnum = new HashMap();
    static {
        for (EidHmac s : values())
            stringToEnum.put(s.toString(), s);
    }

    /**
     * For example, fromString("11") gives SHA256, while passing the name "SHA256" gives null.
     */
    public static EidHmac fromString(String symbol) {
        return (EidHmac)stringToEnum.get(symbol);
    }

    private EidHmac(String code,String meaning){
        this.code=code;
        this.meaning=meaning;
    }

    /**
     * 摘要算法代码
     */
    private String code;
    /**
     * 摘要算法含义
     */
    private String meaning;

    /**
     *返回摘要算法编码
     *@return
     */
    public final  String getCode(){
        return code;
    }

    /**
     * 获取摘要算法含义
     * @return
     */
    public final  String getMeaning(){
        return meaning;
    }

    /**
     * 转换成字符串
     *
     */
    public final String toString(){
        return code;
    }
}
