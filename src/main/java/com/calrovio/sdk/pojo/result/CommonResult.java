package com.calrovio.sdk.pojo.result;

import com.google.gson.JsonObject;

/** 
 * 通用返回结果
 */
public class CommonResult {
    /**版本号*/
    private String version;
	
    /**返回码*/
    private String result;
    
    /**结果描述*/
    private String resultDetail;
    
    /** 返回时间 */
    private String resultTime;
    
    /** 业务序列ID */
    private String bizSequenceId;
    
    /** 业务扩展域 */
    private String extension;

    /** 附加信息 */
    private String attach;
    
    /**appEidCode*/
    private String appEidCode;
    
    /**idhash*/
    private String idhash;
    
    /**用户信息（JSON）*/
    private JsonObject userInfo;
    
    /**ca_sign*/
    private String ca_sign; 
    
    /**ca_cert*/
    private String ca_cert; 
    
    /**verif_result*/
    private String verif_result;
    
    /**sign_cmd*/
    private String sign_cmd;
    
    /**inner_cmd*/
    private String inner_cmd;
    
    /**outter_cmd*/
    private String outter_cmd;
    
    /**relation_id*/
    private String relation_id;
    
    /**qrcode_pass*/
    private String qrcode_pass;
    
    private String ese_sign_cmd;
    
    private String eid_sign;
    
    private String eid_license;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * @return the resultDetail
	 */
	public String getResultDetail() {
		return resultDetail;
	}

	/**
	 * @param resultDetail the resultDetail to set
	 */
	public void setResultDetail(String resultDetail) {
		this.resultDetail = resultDetail;
	}

	/**
	 * @return the resultTime
	 */
	public String getResultTime() {
		return resultTime;
	}

	/**
	 * @param resultTime the resultTime to set
	 */
	public void setResultTime(String resultTime) {
		this.resultTime = resultTime;
	}

	/**
	 * @return the bizSequenceId
	 */
	public String getBizSequenceId() {
		return bizSequenceId;
	}

	/**
	 * @param bizSequenceId the bizSequenceId to set
	 */
	public void setBizSequenceId(String bizSequenceId) {
		this.bizSequenceId = bizSequenceId;
	}

	/**
	 * @return the extension
	 */
	public String getExtension() {
		return extension;
	}

	/**
	 * @param extension the extension to set
	 */
	public void setExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * @return the attach
	 */
	public String getAttach() {
		return attach;
	}

	/**
	 * @param attach the attach to set
	 */
	public void setAttach(String attach) {
		this.attach = attach;
	}

	/**
	 * @return the userInfo
	 */
	public JsonObject getUserInfo() {
		return userInfo;
	}

	/**
	 * @param userInfo the userInfo to set
	 */
	public void setUserInfo(JsonObject userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * @return the appEidCode
	 */
	public String getAppEidCode() {
		return appEidCode;
	}

	/**
	 * @param appEidCode the appEidCode to set
	 */
	public void setAppEidCode(String appEidCode) {
		this.appEidCode = appEidCode;
	}

	public String getIdhash() {
		return idhash;
	}

	public void setIdhash(String idhash) {
		this.idhash = idhash;
	}

	public String getCa_sign() {
		return ca_sign;
	}

	public void setCa_sign(String ca_sign) {
		this.ca_sign = ca_sign;
	}

	public String getCa_cert() {
		return ca_cert;
	}

	public void setCa_cert(String ca_cert) {
		this.ca_cert = ca_cert;
	}

	public String getVerif_result() {
		return verif_result;
	}

	public void setVerif_result(String verif_result) {
		this.verif_result = verif_result;
	}

	public String getSign_cmd() {
		return sign_cmd;
	}

	public void setSign_cmd(String sign_cmd) {
		this.sign_cmd = sign_cmd;
	}

	public String getInner_cmd() {
		return inner_cmd;
	}

	public void setInner_cmd(String inner_cmd) {
		this.inner_cmd = inner_cmd;
	}

	public String getOutter_cmd() {
		return outter_cmd;
	}

	public void setOutter_cmd(String outter_cmd) {
		this.outter_cmd = outter_cmd;
	}

	public String getRelation_id() {
		return relation_id;
	}

	public void setRelation_id(String relation_id) {
		this.relation_id = relation_id;
	}

	public String getQrcode_pass() {
		return qrcode_pass;
	}

	public void setQrcode_pass(String qrcode_pass) {
		this.qrcode_pass = qrcode_pass;
	}

	public String getEse_sign_cmd() {
		return ese_sign_cmd;
	}

	public void setEse_sign_cmd(String ese_sign_cmd) {
		this.ese_sign_cmd = ese_sign_cmd;
	}

	public String getEid_sign() {
		return eid_sign;
	}

	public void setEid_sign(String eid_sign) {
		this.eid_sign = eid_sign;
	}

	public String getEid_license() {
		return eid_license;
	}

	public void setEid_license(String eid_license) {
		this.eid_license = eid_license;
	}
}
