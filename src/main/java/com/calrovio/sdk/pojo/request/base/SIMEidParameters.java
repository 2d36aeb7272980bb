/*
 * Gathers the request fields for a set of operations in one mutable object. The non-default
 * constructors each fill the subset one operation uses and leave every other field null; remaining
 * fields are set one at a time through setters, with no checking. Its fields nearly match
 * PrivateParameters, which has user_identity_hash and data_list instead of algorithm_type, plus an
 * extra constructor for the list.
 */
package com.calrovio.sdk.pojo.request.base;

public class SIMEidParameters {
	private String dataToSign;// 待签名数据
	private String data_to_be_displayed;// 待显示数据
	private String msisdn;// 强验手机号码
	private String returnUrl;// 回调地址
	private String security_class;// 验证等级
	private String eid_req_packet;// 请求包
	private String eid_sign_packet;// 签名包
	/**
	 * No constructor sets any field from idcarrier down; each is null until its setter is called.
	 */
	private String idcarrier;

	private String random;// 获取随机数
	private String inner_data;// 待签名数据
	private String cipher_data;// 密文
	private String relation_id;// 强验码
	private String ese_type;// 银行卡类型
	private String url_received_signpass;// 银行卡签名成功url回调地址
	private String url_received_result;// 银行卡签名结果url回调地址
	private String verify_type;// 验证方式
	private String eid_qrcode;// 红PKI体验二维码
	private String user_id_info;
	private String eid_license_random;
	private String tag_type;
	private String eid_tag;
	private String attr_type;
	/**
	 * Present here but not in PrivateParameters; like the other trailing fields it has no
	 * constructor parameter.
	 */
	private String algorithm_type;

	/**
	 * Every field starts null; setters fill them one by one.
	 */
	public SIMEidParameters() {
	}

	// 一键登录
	public SIMEidParameters(String dataToSign, String data_to_be_displayed, String returnUrl, String msisdn) {
		super();
		this.dataToSign = dataToSign;
		this.data_to_be_displayed = data_to_be_displayed;
		this.returnUrl = returnUrl;
		this.msisdn = msisdn;
	}

	// 一键登录验证
	public SIMEidParameters(String dataToSign, String data_to_be_displayed, String returnUrl, String security_class,
			String eid_req_packet) {
		super();
		this.dataToSign = dataToSign;
		this.data_to_be_displayed = data_to_be_displayed;
		this.returnUrl = returnUrl;
		this.security_class = security_class;
		this.eid_req_packet = eid_req_packet;
	}

	// 根据结果返回码
	public SIMEidParameters(String returnUrl, String eid_sign_packet) {
		super();
		this.returnUrl = returnUrl;
		this.eid_sign_packet = eid_sign_packet;
	}

	/**
	 * Property names follow each getter's spelling: getDataToSign yields dataToSign and
	 * getReturnUrl yields returnUrl, while the remaining accessors keep snake_case names such as
	 * eid_req_packet.
	 */
	public String getDataToSign() {
		return dataToSign;
	}

	public void setDataToSign(String dataToSign) {
		this.dataToSign = dataToSign;
	}

	public String getData_to_be_displayed() {
		return data_to_be_displayed;
	}

	public void setData_to_be_displayed(String data_to_be_displayed) {
		this.data_to_be_displayed = data_to_be_displayed;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getSecurity_class() {
		return security_class;
	}

	public void setSecurity_class(String security_class) {
		this.security_class = security_class;
	}

	public String getEid_req_packet() {
		return eid_req_packet;
	}

	public void setEid_req_packet(String eid_req_packet) {
		this.eid_req_packet = eid_req_packet;
	}

	public String getEid_sign_packet() {
		return eid_sign_packet;
	}

	public void setEid_sign_packet(String eid_sign_packet) {
		this.eid_sign_packet = eid_sign_packet;
	}

	public String getIdcarrier() {
		return idcarrier;
	}

	public void setIdcarrier(String idcarrier) {
		this.idcarrier = idcarrier;
	}

	public String getRandom() {
		return random;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	public String getInner_data() {
		return inner_data;
	}

	public void setInner_data(String inner_data) {
		this.inner_data = inner_data;
	}

	public String getCipher_data() {
		return cipher_data;
	}

	public void setCipher_data(String cipher_data) {
		this.cipher_data = cipher_data;
	}

	public String getRelation_id() {
		return relation_id;
	}

	public void setRelation_id(String relation_id) {
		this.relation_id = relation_id;
	}

	public String getEse_type() {
		return ese_type;
	}

	public void setEse_type(String ese_type) {
		this.ese_type = ese_type;
	}

	public String getUrl_received_signpass() {
		return url_received_signpass;
	}

	public void setUrl_received_signpass(String url_received_signpass) {
		this.url_received_signpass = url_received_signpass;
	}

	public String getUrl_received_result() {
		return url_received_result;
	}

	public void setUrl_received_result(String url_received_result) {
		this.url_received_result = url_received_result;
	}

	public String getVerify_type() {
		return verify_type;
	}

	public void setVerify_type(String verify_type) {
		this.verify_type = verify_type;
	}

	public String getEid_qrcode() {
		return eid_qrcode;
	}

	public void setEid_qrcode(String eid_qrcode) {
		this.eid_qrcode = eid_qrcode;
	}

	public String getUser_id_info() {
		return user_id_info;
	}

	public void setUser_id_info(String user_id_info) {
		this.user_id_info = user_id_info;
	}

	public String getEid_license_random() {
		return eid_license_random;
	}

	public void setEid_license_random(String eid_license_random) {
		this.eid_license_random = eid_license_random;
	}

	public String getTag_type() {
		return tag_type;
	}

	public void setTag_type(String tag_type) {
		this.tag_type = tag_type;
	}

	public String getEid_tag() {
		return eid_tag;
	}

	public void setEid_tag(String eid_tag) {
		this.eid_tag = eid_tag;
	}

	public String getAttr_type() {
		return attr_type;
	}

	public void setAttr_type(String attr_type) {
		this.attr_type = attr_type;
	}

	public String getAlgorithm_type() {
		return algorithm_type;
	}

	public void setAlgorithm_type(String algorithm_type) {
		this.algorithm_type = algorithm_type;
	}

}
