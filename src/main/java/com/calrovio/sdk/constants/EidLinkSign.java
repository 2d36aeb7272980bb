/*
 * Holds a single link signature type, code 30 for RSA with SHA256. Its code is both its toString
 * value and its key in the lookup map, so fromString("30") returns RSA_WITH_SHA256 and any other
 * string returns null.
 */
package com.calrovio.sdk.constants;

import java.util.HashMap;
import java.util.Map;

/** 
 *签名类型枚举
 */
public enum EidLinkSign {
	
    //30-RSA-SHA256 算法
    RSA_WITH_SHA256 ("30","RSAwithSHA256");


    private static final Map stringToEnum = new HashMap();
    static {
        for (EidLinkSign s : values())
            stringToEnum.put(s.toString(), s);
    }

    /**
     * Adding a constant needs only a new entry above, because the static block registers every
     * constant by its code.
     */
    public static EidLinkSign fromString(String symbol) {
        return (EidLinkSign)stringToEnum.get(symbol);
    }

    private EidLinkSign(String code,String meaning){
        this.code=code;
        this.meaning=meaning;
    }

    /**
     * 签名类型
     */
    private String code;
    /**
     * 签名类型含义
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
     * @see java.lang.Object#toString()
     */
    public final String toString(){
        return code;
    }
}
