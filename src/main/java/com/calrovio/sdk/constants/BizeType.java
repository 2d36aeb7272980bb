/*
 * Enumerates the business types the SDK can request, each pairing a seven-character code with a
 * Chinese description. toString returns the code, and a static map keyed by that code lets
 * fromString turn a received code back into a constant; an unknown code gives null. Codes must
 * stay unique, since a duplicate would make the later constant replace the earlier one in the map.
 */
package com.calrovio.sdk.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务类型
 */
public enum BizeType  {
	
    //硬件证书实名认证
    PKIRealName("0101001","PKI实名认证"), 
    //NoPIN实名认证
    HMACRealName("0102001","HMAC实名认证"),
    // 硬件证书签名验签
    PKISingVerify("0201001","PKI签名验签"),
    // NoPIN签名验签
    HMACSingVerify("0202001","HMAC签名验签"),
    //硬件证书匿名认证接口
    PKIDirectLogin("0301001","PKI匿名认证接口"),
    //NoPIN匿名认证接口
    HMACDirectLogin("0302001","HMAC匿名认证接口"),
    //eid扫码评测服务
    QRCodeverify("0103001","eID扫码认证"),
    //eID扫码12306
    QRCODE12306("0212306","eID扫码认证12306"),

    //UKEY人员信息获取，编码分离，编码返验
    EidCode("0401001","有身份信息校验eid编码服务"),
    //UKEY人员信息获取，编码分离，编码返验
    EidCodeNoCheck("0401002","无身份信息校验eid编码服务"),

    BrokerageAccount("9901001","券商开户"),
    BrokerageAccountLocalSignature("9901002","券商开户（临时证书）"),
    BrokerageQrcodeCert("9901007","券商开户（工行二维码）"),

    //券商证书申请
    NETCAAPPLAY("9801001","券商证书申请"),
    //券商证书签章
    NETCASIGN("9801002","券商证书签章"),
    //eid接口编码服务
    EidCodeRealtime("9902001","eid编码服务T+0"),
    //eid接口编码和身份核验
    EidDbStat("9902003","编码生成及身份核验"),
    //硬件SIMKEY实名认证
    SIMEidRealName("0104001","SIM身份识别"),
    // 硬件SIMKEY签名验签
    SIMEidSignVerify("0204001","SIM签名验签"),
    //硬件SIMKEY匿名认证接口
    SIMEidDirectLogin("0304001","SIM匿名认证"),
    //ESE_SIGN_REQUEST
    ESEEidSIGNREQUEST("0000001","ESE签名请求"),
    //硬件ESEKEY实名认证
    ESEEidRealName("0106001","ESE身份识别"),
    // 硬件ESEKEY签名验签
    ESEEidSignVerify("0206001","ESE签名验签"), 
    //硬件ESEKEY匿名认证接口
    ESEEidDirectLogin("0306001","ESE匿名认证"), 
    /**
     * Constants from here on carry no inline comments; their descriptions are held in meaning and
     * returned by getMeaning.
     */
    INNERANDOUTCMD("1000001", "获取内/外部认证指令"),
    GETUSERINFO("1000002", "人员信息云解码"),
    GETAPPEIDCODE("9804001", "人员信息返编码"),
    GLOBAL_INFOSIGNREQUEST("9804002", "eID签名返信息请求"),
    GLOBAL_AUTHENINFO("9804003", "签名验证返信息"),
    GLOBAL_AUTHENATTR("9804005", "签名验证属性查询"),
    //批量查询
    BATCH_AUTHENATTR("0402001","批量查询验证"),
    GETEIDNUMBERCARD("0001001", "获取eid数字身份通行证"),
    GETEIDNUMBERIDENTITY("9804007", "eID数字身份请求"),
    GETSIGNCMD("0005001", "电子签名指令请求"),    
    IDENTIFY("0105001","身份识别"), 
    AUTHEN("0205001", "签名验签"),
    ANONYIDENTIFY("0305001", "匿名认证"),
    WEBINNERANDOUTCMD("0000004", "前端获取内/外部认证指令"),
    WEBEIDSIGNVERIFY("0000005", "前端签名验证"),
    
    //后台拉起业务
	BACKSTAGERECALLIDENTIFY("0107001","后台唤起实名认证"),
	BACKSTAGERECALLAUTHEN   ("0207001","后台唤起签名验签"),
	BACKSTAGERECALLANONYIDENTIFY ("0307001","后台唤起匿名认证"); 
    
    
    
    //业务类型编码
    private String code;
    //业务类型
    private String meaning;
    
    /**
     * Raw map keyed by code string; it is filled in the static block, which runs after every
     * constant has been created, so values() is complete there.
     */
    private static final Map stringToEnum = new HashMap();
    static {
        for (BizeType s : values())
            stringToEnum.put(s.toString(), s);
    }
    
    /**
     * Looks up by code, not by constant name: fromString("0105001") returns IDENTIFY, while
     * fromString("IDENTIFY") returns null.
     */
    public static BizeType fromString(String symbol) {
        return (BizeType)stringToEnum.get(symbol);
    }
    
    /**
     * Overridden to return the code, so both string concatenation and the lookup map use codes;
     * name() still gives the constant name.
     */
    public final String toString() {
        return code;
    }
    
    private BizeType(String code,String meaning) {
        this.code = code;
        this.meaning=meaning;
    }
    
    /**
     * 获取 业务类型代码
     * @return
     */
    public final String getCode() {
        return code;
    }
    
    /**
     *  获取业务类型
     * @return
     */
    public final String getMeaning(){
        return meaning;
    }
}
