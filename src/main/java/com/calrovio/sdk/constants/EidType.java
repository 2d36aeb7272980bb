/*
 * Enumerates identity document types by two-digit code, from 01 for the resident identity card to
 * 99 for other documents. Code 02 is not assigned, so fromString("02") returns null just like any
 * unknown code. The constant name is never used for lookup; only the code returned by toString
 * keys the map.
 */
package com.calrovio.sdk.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 证件类型
 */
public enum EidType {
	/**
	01-身份证
	03-中国护照
	04-军官证
	05-武警证
	06-港澳通行证
	07-台胞证
	08-外国护照
	09-士兵证
	10-临时身份证
	11-户口本
	12-警官证
	13-外国人永久居留证
	99-其他证件
	*/
	 ID_CARD    ("01","身份证"),
	 PASSPORT_CHN    ("03","中国护照"),
	 ID_CARD_ARMY("04","军官证"),
	 ARMED_POLICE_CARD  ("05","武警证"),
	 HONGKONG_MACAU_LAISSEZ_PASSER    ("06","港澳通行证"),
	 MTP ("07","台胞证"),
	 PASSPORT_FOREIGN ("08","外国护照"),
	 SOLDIER_CARD ("09","士兵证"),
	 ID_CARD_TMP ("10","临时身份证"),
	 HOUSEHOLD_REGISTRATION    ("11","户口本"),
	 POLICE_CARD    ("12","警官证"),
	 FOREIGN_PRP ("13","外国人永久居留证"),
	 OTHERS("99","其他证件");

    private String code;
    private String meaning;
    
    /**
     * Keys keep their leading zeros, so "1" does not find ID_CARD; callers must pass "01".
     */
    private static final Map stringToEnum = new HashMap();
    static {
        for (EidType s : values())
            stringToEnum.put(s.toString(), s);
    }
    
    public static EidType fromString(String symbol) {
        return (EidType)stringToEnum.get(symbol);
    }
    
    public final String toString() {
        return code;
    }
    
    private EidType(String code,String meaning) {
        this.code = code;
        this.meaning=meaning;
    }
    
    /**
     * 获取 证件类型代码
     * @return
     */
    public final String getCode() {
        return code;
    }
    
    /**
     *  获取证件类型
     * @return
     */
    public final String getMeaning(){
        return meaning;
    }
}
