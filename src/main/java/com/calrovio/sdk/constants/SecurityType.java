/*
 * Lists the three secure access modes by code: 10 for a soft key, 20 for a TF key and 30 for an
 * encryption machine. toString returns the code, and fromString maps a code back to its constant
 * through a map filled once at class load.
 */
package com.calrovio.sdk.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全接入方式
 */
public enum SecurityType {
    //软key方式
    SkEY                    ("10","软KEY方式"),
    //TFkey方式
    TKEY                    ("20","TFKEY方式"),
    //加密机方式
    EKEY                    ("30","加密机方式");

    /**
     * 安全接入方式代码
     */
    private String code;
    /**
     * 安全接入方式含义
     */
    private String meaning;

    private static final Map stringToEnum = new HashMap();
    static {
        for (SecurityType s : values())
            stringToEnum.put(s.toString(), s);
    }

    private SecurityType(String code,String meaning) {
        this.code = code;
        this.meaning=meaning;
    }

    /**
     * The code 10 also appears in EidHmac, but each enum keeps its own map, so fromString("10")
     * here always yields SkEY.
     */
    public static SecurityType fromString(String symbol) {
        return (SecurityType)stringToEnum.get(symbol);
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
