/*
 * A mutable holder for the string parameters of a Web eID request. Three constructors each fill a
 * different starting subset of fields, and the setters fill or overwrite the rest. The class
 * checks no value and has no logic besides storing and returning references, so any rule about
 * which fields a request needs lies with the code that builds or reads it.
 */
package com.calrovio.sdk.pojo.request.base;

public class WebEidParameters {

	/**
	 * Every field is a plain String with no initial value, so any field not given to a constructor
	 * or setter stays null; nothing here checks its format or length.
	 */
	private String dataToSign;
	private String data_to_be_displayed;
	private String msisdn;
	private String returnUrl;
	private String security_class;
	private String eid_req_packet;
	private String eid_sign_packet;
	/**
	 * No constructor sets this field or any field declared after it, so callers must use the
	 * setters to fill them in.
	 */
	private String idcarrier;
	private String random;
	private String inner_data;
	private String cipher_data;
	private String relation_id;
	private String ese_type;
	private String url_received_signpass;
	private String url_received_result;
	private String verify_type;
	private String eid_qrcode;
	private String user_id_info;
	private String eid_license_random;
	private String tag_type;
	private String eid_tag;
	private String eid_license_info;
	private String algorithm_type;
	
	/**
	 * Leaves every field null, so a caller that uses this form must fill the whole object through
	 * setters.
	 */
	public WebEidParameters(){
		
	}
	
	/**默认证书签名
	 * WebEidParameters
	 * @param dataToSign 要签名的数据
	 * @param data_to_be_displayed 待显数据
	 * @param returnUrl 回调地址
	 * @param msisdn 下发的号码
	 */
	public WebEidParameters(String dataToSign,String data_to_be_displayed,String returnUrl,String msisdn){
		// Sets only these four fields. The fourth argument is msisdn here but security_class in
		// the five-argument form, so swapping constructors without rechecking arguments moves a
		// value into the wrong field.
		this.dataToSign = dataToSign;
		this.data_to_be_displayed = data_to_be_displayed;
		this.returnUrl = returnUrl;
		this.msisdn = msisdn;
	}
	
	/**eID签名
	 * @param dataToSign 要签名的数据
	 * @param data_to_be_displayed 待显信息
	 * @param returnUrl 回调地址
	 * @param security_class 安全等级
	 * @param eid_req_packet eID请求数据包
	 */
	public WebEidParameters(String dataToSign,String data_to_be_displayed,String returnUrl,String security_class,String eid_req_packet){
		// Sets the same first three fields as the four-argument form, then security_class and
		// eid_req_packet; msisdn stays null.
		this.dataToSign = dataToSign;
		this.data_to_be_displayed = data_to_be_displayed;
		this.returnUrl = returnUrl;
		this.security_class = security_class;
		this.eid_req_packet = eid_req_packet;
	}
	
	/**
	 * @param returnUrl 回调地址
	 * @param eid_sign_packet 签名数据包
	 */
	public WebEidParameters(String returnUrl,String eid_sign_packet){
		// Here returnUrl is the first argument, while the other two constructors take it third.
		// Only returnUrl and eid_sign_packet are set.
		this.returnUrl = returnUrl;
		this.eid_sign_packet = eid_sign_packet;
	}

	/**
	 * @return the dataToSign
	 */
	public String getDataToSign() {
		return dataToSign;
	}

	/**
	 * @param dataToSign the dataToSign to set
	 */
	public void setDataToSign(String dataToSign) {
		// Each setter stores its argument as given, null included, and touches no other field, so
		// values left by a constructor stay until they are set again.
		this.dataToSign = dataToSign;
	}

	/**
	 * @return the data_to_be_displayed
	 */
	public String getData_to_be_displayed() {
		return data_to_be_displayed;
	}

	/**
	 * @param data_to_be_displayed the data_to_be_displayed to set
	 */
	public void setData_to_be_displayed(String data_to_be_displayed) {
		this.data_to_be_displayed = data_to_be_displayed;
	}

	/**
	 * @return the msisdn
	 */
	public String getMsisdn() {
		return msisdn;
	}

	/**
	 * @param msisdn the msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	/**
	 * @return the returnUrl
	 */
	public String getReturnUrl() {
		return returnUrl;
	}

	/**
	 * @param returnUrl the returnUrl to set
	 */
	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	/**
	 * @return the security_class
	 */
	public String getSecurity_class() {
		return security_class;
	}

	/**
	 * @param security_class the security_class to set
	 */
	public void setSecurity_class(String security_class) {
		this.security_class = security_class;
	}

	/**
	 * @return the eid_req_packet
	 */
	public String getEid_req_packet() {
		return eid_req_packet;
	}

	/**
	 * @param eid_req_packet the eid_req_packet to set
	 */
	public void setEid_req_packet(String eid_req_packet) {
		this.eid_req_packet = eid_req_packet;
	}

	/**
	 * @return the eid_sign_packet
	 */
	public String getEid_sign_packet() {
		return eid_sign_packet;
	}

	/**
	 * @param eid_sign_packet the eid_sign_packet to set
	 */
	public void setEid_sign_packet(String eid_sign_packet) {
		this.eid_sign_packet = eid_sign_packet;
	}

	/**
	 * Getters hand back the stored reference unchanged; a field that was never set returns null.
	 */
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

	public String getEid_license_info() {
		return eid_license_info;
	}

	public void setEid_license_info(String eid_license_info) {
		this.eid_license_info = eid_license_info;
	}

	public String getAlgorithm_type() {
		return algorithm_type;
	}

	/**
	 * Like every setter above, this stores the argument without checking it against any allowed
	 * set of values.
	 */
	public void setAlgorithm_type(String algorithm_type) {
		this.algorithm_type = algorithm_type;
	}
}
