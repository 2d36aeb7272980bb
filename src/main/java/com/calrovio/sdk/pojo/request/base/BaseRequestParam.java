/*
 * Holds every field a request may carry and turns them into one Gson JsonObject. Callers fill it
 * in groups: setPropertiesParam copies configuration values, and each other set*Param method
 * copies the fields of one parameter object. Several of those methods write the same shared
 * fields, such as dataToSign, returnUrl and data_to_be_displayed, so for those the last call wins.
 * The plain setters cover the rest, such as bizType, bizTime, securityFactor and sign.
 * reqJsonbyObject then reads the fields back, always emits a fixed set of keys, adds the others
 * only when non-empty, and nests the fields that are held as JSON object text.
 */
package com.calrovio.sdk.pojo.request.base;

import com.calrovio.sdk.constants.BizeType;
import com.calrovio.sdk.constants.EncryptAlgorithm;
import com.calrovio.sdk.constants.SecurityType;
import com.calrovio.sdk.constants.EidHmac;
import com.calrovio.sdk.util.JsonValues;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

import net.sf.json.JSONArray;

/**
 * 请求参数基类
 */
public class BaseRequestParam implements Serializable {

	private static final long serialVersionUID = 2073402103699976415L;

	private String returnUrl;

	private BizeType bizType;

	private String bizTime;

	private String bizSequenceId;

	/**
	 * Held as JSON object text; reqJsonbyObject parses it into a nested object, so it must be null
	 * or text that Gson can read as a JSON object.
	 */
	private String securityFactor;

	private EncryptAlgorithm encryptType;

	private EidHmac signType;

	private String sign;

	private SecurityType securityType;

	/**
	 * Also JSON object text that reqJsonbyObject parses and nests under "extension", with the same
	 * rule as securityFactor.
	 */
	private String extension;

	private String attach;

	/**
	 * JSON text, for example the one built by setRealNameParam, but reqJsonbyObject emits it as a
	 * plain string value, not as a nested object.
	 */
	private String userIdInfo;

	private String idcarrier;

	/**
	 * JSON object text produced by getEidCertString and parsed back into a nested "eid_cert_id"
	 * object by reqJsonbyObject.
	 */
	private String eidCertId;

	private String dataToSign;

	private String eidSign;

	private String eidSignAlgorithm;

	/**
	 * JSON object text built by setExtParam and nested under "user_extended_info" when non-empty.
	 */
	private String extendedUserInfo;

	private String biz_data;

	private String data_to_be_displayed;

	private String msisdn;

	private String security_class;

	private String eid_req_packet;

	private String eid_sign_packet;

	/**
	 * random, inner_data and cipher_data are filled only through their own setters; none of the
	 * grouped set*Param methods write them.
	 */
	private String random;

	private String inner_data;

	private String cipher_data;

	/**
	 * Of the fields below, protocol_cert_hash, eid_qrcode, eid_license_random, tag_type, eid_tag
	 * and eid_license_info are also set only through their own setters.
	 */
	private String relation_id;
	private String protocol_cert_hash;
	private String ese_type;
	private String url_received_signpass;
	private String url_received_result;
	private String verify_type;
	private String eid_qrcode;
	private String eid_license_random;
	private String tag_type;
	private String eid_tag;
	private String eid_license_info;
	private String attr_type;
	private String user_identity_hash;
	/**
	 * json-lib array, emitted by reqJsonbyObject as its string form rather than as a nested array.
	 */
	private JSONArray data_list;

	/**
	 * Emitted by reqJsonbyObject on every call, even when null.
	 */
	private String algorithm_type;

	/**
	 * Copies configuration into the flat connection fields declared near the end of the class; of
	 * these, reqJsonbyObject reads only version and appId, and encrypt_type, sign_type and
	 * security_type are string fields separate from the encryptType, signType and securityType
	 * fields that it does read.
	 */
	public void setPropertiesParam(PropertiesParameters param) {
		this.setVersion(param.getVersion());
		this.setAppId(param.getApp_id());
		this.setCalrovio_ip(param.getCalrovio_ip());
		this.setCalrovio_port(param.getCalrovio_port());
		this.setEncrypt_type(param.getEncrypt_type());
		this.setSign_type(param.getSign_type());
		this.setSecurity_type(param.getSecurity_type());
		this.setApp_key(param.getApp_key());
		this.setCalrovio_name(param.getCalrovio_name());
	}
	
	/**
	 * 设置签名有关参数
	 * 
	 * @param param
	 */
	public void setSignParam(SignParameters param) {
		// The certificate object is turned into JSON text here, so a null EidCert from param
		// leaves eidCertId as an empty string rather than null.
		this.setDataToSign(param.getDataToSign());
		this.setEidSign(param.getEidSign());
		this.setEidSignAlgorithm(param.getEidSignAlgorithm());
		this.setIdcarrier(param.getIdcarrier());
		this.setEidCertId(getEidCertString(param.getEidCertId()));
	}

	/**
	 * SIMEID的请求参数设置
	 * 
	 * @param param
	 */
	public void setSimEidParam(SIMEidParameters param) {
		// Writes dataToSign, data_to_be_displayed and returnUrl, which other set*Param methods
		// also write; only msisdn is specific to this method.
		this.setDataToSign(param.getDataToSign());
		this.setData_to_be_displayed(param.getData_to_be_displayed());
		this.setReturnUrl(param.getReturnUrl());
		this.setMsisdn(param.getMsisdn());
		
	}

	/**
	 * Same shared fields as setSimEidParam, plus security_class and eid_req_packet instead of
	 * msisdn.
	 */
	public void setEseEidReqParam(SIMEidParameters param) {
		this.setDataToSign(param.getDataToSign());
		this.setData_to_be_displayed(param.getData_to_be_displayed());
		this.setReturnUrl(param.getReturnUrl());
		this.setSecurity_class(param.getSecurity_class());
		this.setEid_req_packet(param.getEid_req_packet());
	}
	
	/**
	 * Copies the eight fields this request type needs; fields not listed here keep whatever an
	 * earlier call set.
	 */
	public void setEidNumberCardParam(SIMEidParameters param) {
		this.setEse_type(param.getEse_type());
		this.setUrl_received_result(param.getUrl_received_result());
		this.setUrl_received_signpass(param.getUrl_received_signpass());
		this.setVerify_type(param.getVerify_type());
		this.setData_to_be_displayed(param.getData_to_be_displayed());
		this.setSecurity_class(param.getSecurity_class());
		this.setDataToSign(param.getDataToSign());
		this.setReturnUrl(param.getReturnUrl());
	}
	
	/**
	 * Same as the SIMEidParameters overload, plus user_identity_hash, which only this method
	 * fills.
	 */
	public void setEidNumberCardParam(PrivateParameters param) {
		this.setEse_type(param.getEse_type());
		this.setUrl_received_result(param.getUrl_received_result());
		this.setUrl_received_signpass(param.getUrl_received_signpass());
		this.setVerify_type(param.getVerify_type());
		this.setData_to_be_displayed(param.getData_to_be_displayed());
		this.setSecurity_class(param.getSecurity_class());
		this.setDataToSign(param.getDataToSign());
		this.setReturnUrl(param.getReturnUrl());
		this.setUser_identity_hash(param.getUser_identity_hash());
	}
	
	
	
	/**
	 * Writes returnUrl, eid_sign_packet and attr_type only; dataToSign and the other shared fields
	 * are left as they were.
	 */
	public void setEseEidParam(SIMEidParameters param) {
		this.setReturnUrl(param.getReturnUrl());
		this.setEid_sign_packet(param.getEid_sign_packet());
		this.setAttr_type(param.getAttr_type());
		
	}
	
	/**
	 * Sets only returnUrl and data_list, the sole grouped setter that fills data_list.
	 */
	public void setEseEidParam(PrivateParameters param) {
		this.setReturnUrl(param.getReturnUrl());
		this.setData_list(param.getData_list());
	}

	/**
	 * Same as setSignParam except that idcarrier is not touched, so any earlier value stays.
	 */
	public void setBrokerParam(BrokerParameters param) {
		this.setDataToSign(param.getDataToSign());
		this.setEidSign(param.getEidSign());
		this.setEidSignAlgorithm(param.getEidSignAlgorithm());
		this.setEidCertId(getEidCertString(param.getEidCertId()));
	}

	public void setRealNameParam(RealName param) {
		// Builds {"name":…,"idnum":…,"idtype":…} and stores it as text in userIdInfo, replacing
		// any value an OMA setter left there.
		JsonObject userJson = new JsonObject();
		userJson.addProperty("name", param.getName());
		userJson.addProperty("idnum", param.getIdNum());
		userJson.addProperty("idtype", param.getIdType());
		Gson userGson = new Gson();
		this.setUserIdInfo(userGson.toJson(userJson));
	}

	/**
	 * The source getter here is getData_to_sign, but the value lands in the same dataToSign field
	 * as the other setters.
	 */
	public void setOmaEidgetsignParameters(OMAEidgetsignParameters param) {
		this.setIdcarrier(param.getIdcarrier());
		this.setData_to_be_displayed(param.getData_to_be_displayed());
		this.setDataToSign(param.getData_to_sign());
	}

	/**
	 * Writes the four fields shared with setOmAauthonParameters and setAnonyidentify; user_id_info
	 * is taken as ready-made text, not built like setRealNameParam's JSON.
	 */
	public void setOmaIdentifyParameters(OMAIdentifyParameters param) {
		this.setData_to_be_displayed(param.getData_to_be_displayed());
		this.setEid_sign_packet(param.getEid_sign_packet());
		this.setRelation_id(param.getRelation_id());
		this.setUserIdInfo(param.getUser_id_info());

	}

	public void setOmAauthonParameters(OMAauthonParameters param) {
		this.setData_to_be_displayed(param.getData_to_be_displayed());
		this.setEid_sign_packet(param.getEid_sign_packet());
		this.setRelation_id(param.getRelation_id());
		this.setUserIdInfo(param.getUser_id_info());
	}

	public void setAnonyidentify(OMAanonyidentifyParameters param) {
		this.setData_to_be_displayed(param.getData_to_be_displayed());
		this.setEid_sign_packet(param.getEid_sign_packet());
		this.setRelation_id(param.getRelation_id());
		this.setUserIdInfo(param.getUser_id_info());
	}

	/**
	 * 设置USER_EXTENDED_INFO
	 * 
	 * @param param
	 */
	public void setExtParam(ExtParam param) {
		// Only non-empty values become members, so new ExtParam("Li", null, null, "138") gives
		// {"name":"Li","carrier_number":"138"}; the key order follows the checks below, not the
		// constructor's argument order.
		JsonObject extJson = new JsonObject();
		if (!JsonValues.isEmpty(param.getExtName())) {
			extJson.addProperty("name", param.getExtName());
		}
		if (!JsonValues.isEmpty(param.getExtMarriage())) {
			extJson.addProperty("marriage", param.getExtMarriage());
		}
		if (!JsonValues.isEmpty(param.getExtGender())) {
			extJson.addProperty("gender", param.getExtGender());
		}
		if (!JsonValues.isEmpty(param.getExtCarrierNumber())) {
			extJson.addProperty("carrier_number", param.getExtCarrierNumber());
		}
		Gson userGson = new Gson();
		this.setExtendedUserInfo(userGson.toJson(extJson));
	}

	/**
	 * 扫码
	 * 
	 * @param param
	 */
	public void setQrcodeverifyParam(QRCodeParameters param) {
		// biz_data is always emitted by reqJsonbyObject, so a null here becomes a JSON null
		// member.
		this.setBiz_data(param.getBiz_data());
	}

	/**
	 * 设置证书参数
	 * 
	 * @param eidCert
	 * @return
	 */
	public String getEidCertString(EidCert eidCert) {
		// Returns "" for a null certificate; otherwise the three certificate parts under
		// eid_issuer, eid_issuer_sn and eid_sn, which reqJsonbyObject parses back into an object.
		String eidCertString = "";
		if (eidCert != null) {
			JsonObject eidCertJson = new JsonObject();
			eidCertJson.addProperty("eid_issuer", eidCert.getEidIssuer());
			eidCertJson.addProperty("eid_issuer_sn", eidCert.getEidIssuerSn());
			eidCertJson.addProperty("eid_sn", eidCert.getEidSn());
			Gson eidCertGson = new Gson();
			eidCertString = eidCertGson.toJson(eidCertJson);
		}
		return eidCertString;

	}

	/**
	 * 版本号
	 */
	private String version;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * 应用编号
	 */
	private String appId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * 返回URL
	 * 
	 * @return
	 */
	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	/**
	 * 业务类型
	 * 
	 * @return
	 */
	public BizeType getBizType() {
		return bizType;
	}

	public void setBizType(BizeType bizType) {
		this.bizType = bizType;
	}

	/**
	 * 业务时间
	 * 
	 * @return
	 */
	public String getBizTime() {
		return bizTime;
	}

	public void setBizTime(String bizTime) {
		this.bizTime = bizTime;
	}

	/**
	 * 请求流水号
	 * 
	 * @return
	 */
	public String getBizSequenceId() {
		return bizSequenceId;
	}

	public void setBizSequenceId(String bizSequenceId) {
		this.bizSequenceId = bizSequenceId;
	}

	/**
	 * 保密要素
	 * 
	 * @return
	 */
	public String getSecurityFactor() {
		return securityFactor;
	}

	public void setSecurityFactor(String securityFactor) {
		this.securityFactor = securityFactor;
	}

	/**
	 * 加密算法
	 * 
	 * @return
	 */
	public EncryptAlgorithm getEncryptType() {
		return encryptType;
	}

	public void setEncryptType(EncryptAlgorithm encryptType) {
		this.encryptType = encryptType;
	}

	/**
	 * 签名算法
	 * 
	 * @return
	 */
	public EidHmac getSignType() {
		return signType;
	}

	public void setSignType(EidHmac signType) {
		this.signType = signType;
	}

	/**
	 * 签名
	 * 
	 * @return
	 */
	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * 安全类型
	 * 
	 * @return
	 */
	public SecurityType getSecurityType() {
		return securityType;
	}

	public void setSecurityType(SecurityType securityType) {
		this.securityType = securityType;
	}

	/**
	 * 扩展信息
	 * 
	 * @return
	 */
	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * 附加信息
	 * 
	 * @return
	 */
	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	/**
	 * 用户身份信息
	 * 
	 * @return
	 */
	public String getUserIdInfo() {
		return userIdInfo;
	}

	public void setUserIdInfo(String userIdInfo) {
		this.userIdInfo = userIdInfo;
	}

	/**
	 * idcarrier
	 * 
	 * @return
	 */
	public String getIdcarrier() {
		return idcarrier;
	}

	public void setIdcarrier(String idcarrier) {
		this.idcarrier = idcarrier;
	}

	/**
	 * eid证书标识
	 * 
	 * @return
	 */
	public String getEidCertId() {
		return eidCertId;
	}

	public void setEidCertId(String eidCertId) {
		this.eidCertId = eidCertId;
	}

	/**
	 * 待签名数据
	 * 
	 * @return
	 */
	public String getDataToSign() {
		return dataToSign;
	}

	public void setDataToSign(String dataToSign) {
		this.dataToSign = dataToSign;
	}

	/**
	 * eid签名
	 * 
	 * @return
	 */
	public String getEidSign() {
		return eidSign;
	}

	public void setEidSign(String eidSign) {
		this.eidSign = eidSign;
	}

	/**
	 * eid签名算法
	 * 
	 * @return
	 */
	public String getEidSignAlgorithm() {
		return eidSignAlgorithm;
	}

	public void setEidSignAlgorithm(String eidSignAlgorithm) {
		this.eidSignAlgorithm = eidSignAlgorithm;
	}

	/**
	 * 用户扩展信息
	 * 
	 * @return
	 */
	public String getExtendedUserInfo() {
		return extendedUserInfo;
	}

	public void setExtendedUserInfo(String extendedUserInfo) {
		this.extendedUserInfo = extendedUserInfo;
	}

	/**
	 * biz_data
	 * 
	 * @return
	 */
	public String getBiz_data() {
		return biz_data;
	}

	public void setBiz_data(String biz_data) {
		this.biz_data = biz_data;
	}

	/**
	 * data_to_be_displayed
	 * 
	 * @return
	 */
	public String getData_to_be_displayed() {
		return data_to_be_displayed;
	}

	public void setData_to_be_displayed(String data_to_be_displayed) {
		this.data_to_be_displayed = data_to_be_displayed;
	}

	/**
	 * msisdn
	 * 
	 * @return
	 */
	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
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

	public String getProtocol_cert_hash() {
		return protocol_cert_hash;
	}

	public void setProtocol_cert_hash(String protocol_cert_hash) {
		this.protocol_cert_hash = protocol_cert_hash;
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

	public String getAttr_type() {
		return attr_type;
	}

	public void setAttr_type(String attr_type) {
		this.attr_type = attr_type;
	}

	public String getUser_identity_hash() {
		return user_identity_hash;
	}

	public void setUser_identity_hash(String user_identity_hash) {
		this.user_identity_hash = user_identity_hash;
	}

	public JSONArray getData_list() {
		return data_list;
	}

	public void setData_list(JSONArray data_list) {
		this.data_list = data_list;
	}

	/**
	 * Connection settings filled by setPropertiesParam; reqJsonbyObject does not emit any of
	 * these.
	 */
	private String calrovio_ip;
	/**
	 * A primitive, so it reads 0 until setPropertiesParam or setCalrovio_port sets it.
	 */
	private int calrovio_port;
	private String encrypt_type;
	private String sign_type;
	private String security_type;
	private String app_key;
	private String calrovio_name;

	public String getCalrovio_ip() {
		return calrovio_ip;
	}

	public void setCalrovio_ip(String calrovio_ip) {
		this.calrovio_ip = calrovio_ip;
	}

	public int getCalrovio_port() {
		return calrovio_port;
	}

	public void setCalrovio_port(int calrovio_port) {
		this.calrovio_port = calrovio_port;
	}

	public String getEncrypt_type() {
		return encrypt_type;
	}

	public void setEncrypt_type(String encrypt_type) {
		this.encrypt_type = encrypt_type;
	}

	public String getSign_type() {
		return sign_type;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public String getSecurity_type() {
		return security_type;
	}

	public void setSecurity_type(String security_type) {
		this.security_type = security_type;
	}

	public String getApp_key() {
		return app_key;
	}

	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}

	public String getCalrovio_name() {
		return calrovio_name;
	}

	public void setCalrovio_name(String calrovio_name) {
		this.calrovio_name = calrovio_name;
	}

	public String getAlgorithm_type() {
		return algorithm_type;
	}

	public void setAlgorithm_type(String algorithm_type) {
		this.algorithm_type = algorithm_type;
	}

	/**
	 * 获得请求JSON
	 * 
	 * @return
	 */
	public JsonObject reqJsonbyObject() {
		// Gson's addProperty stores a null value as JSON null, so the keys written without a guard
		// are always present, while guarded keys appear only when JsonValues.isEmpty reports a
		// value.
		JsonObject bizRequestJson = new JsonObject();
		bizRequestJson.addProperty("version", this.getVersion());
		bizRequestJson.addProperty("app_id", this.getAppId());
		bizRequestJson.addProperty("return_url", this.getReturnUrl());
		// bizType, encryptType and signType are dereferenced without a null check, so all three
		// must be set before this call.
		bizRequestJson.addProperty("biz_type", this.getBizType().getCode());
		bizRequestJson.addProperty("biz_time", this.getBizTime());
		bizRequestJson.addProperty("biz_sequence_id", this.getBizSequenceId());
		Gson securityFactorGson = new Gson();
		// Gson returns null for null text, and add then stores JSON null; text that is not a JSON
		// object makes Gson throw, so securityFactor and extension must be null or valid object
		// text.
		bizRequestJson.add("security_factor", securityFactorGson.fromJson(this.getSecurityFactor(), JsonObject.class));
		bizRequestJson.addProperty("encrypt_type", this.getEncryptType().getCode());
		bizRequestJson.addProperty("sign_type", this.getSignType().getCode());
		Gson extensionGson = new Gson();
		bizRequestJson.add("extension", extensionGson.fromJson(this.getExtension(), JsonObject.class));
		bizRequestJson.addProperty("attach", this.getAttach());
		bizRequestJson.addProperty("data_to_sign", this.getDataToSign());
		bizRequestJson.addProperty("eid_sign", this.getEidSign());
		bizRequestJson.addProperty("eid_sign_algorithm", this.getEidSignAlgorithm());
		if (!JsonValues.isEmpty(this.getUserIdInfo())) {
			bizRequestJson.addProperty("user_id_info", this.getUserIdInfo());
		}
		if (!JsonValues.isEmpty(this.getIdcarrier())) {
			bizRequestJson.addProperty("idcarrier", this.getIdcarrier());
		}
		// Unlike user_id_info, this text is parsed and nested, so a malformed eidCertId makes this
		// method throw.
		if (!JsonValues.isEmpty(this.getEidCertId())) {
			Gson certGson = new Gson();
			bizRequestJson.add("eid_cert_id", certGson.fromJson(this.getEidCertId(), JsonObject.class));
		}
		if (!JsonValues.isEmpty(this.getExtendedUserInfo())) {
			Gson userGson = new Gson();
			bizRequestJson.add("user_extended_info", userGson.fromJson(this.getExtendedUserInfo(), JsonObject.class));
		}
		
		// biz_data sits between the guarded blocks but has no guard of its own.
		bizRequestJson.addProperty("biz_data", this.getBiz_data());

		if (!JsonValues.isEmpty(this.getData_to_be_displayed())) {
			bizRequestJson.addProperty("data_to_be_displayed", this.getData_to_be_displayed());
		}

		if (!JsonValues.isEmpty(this.getMsisdn())) {
			bizRequestJson.addProperty("msisdn", this.getMsisdn());
		}

		if (!JsonValues.isEmpty(this.getEid_req_packet())) {
			bizRequestJson.addProperty("eid_req_packet", this.getEid_req_packet());
		}

		if (!JsonValues.isEmpty(this.getSecurity_class())) {
			bizRequestJson.addProperty("security_class", this.getSecurity_class());
		}

		if (!JsonValues.isEmpty(this.getEid_sign_packet())) {
			bizRequestJson.addProperty("eid_sign_packet", this.getEid_sign_packet());
		}

		if (!JsonValues.isEmpty(this.getIdcarrier())) {
			bizRequestJson.addProperty("idcarrier", this.getIdcarrier());
		}

		if (!JsonValues.isEmpty(this.getRandom())) {
			bizRequestJson.addProperty("random", this.getRandom());
		}

		if (!JsonValues.isEmpty(this.getInner_data())) {
			bizRequestJson.addProperty("inner_data", this.getInner_data());
		}

		if (!JsonValues.isEmpty(this.getCipher_data())) {
			bizRequestJson.addProperty("cipher_data", this.getCipher_data());
		}
		if (!JsonValues.isEmpty(this.getRelation_id())) {
			bizRequestJson.addProperty("relation_id", this.getRelation_id());
		}
		if (!JsonValues.isEmpty(this.getProtocol_cert_hash())) {
			bizRequestJson.addProperty("protocol_cert_hash", this.getProtocol_cert_hash());
		}
		if (!JsonValues.isEmpty(this.getEse_type())) {
			bizRequestJson.addProperty("ese_type", this.getEse_type());
		}
		if (!JsonValues.isEmpty(this.getUrl_received_result())) {
			bizRequestJson.addProperty("url_received_result", this.getUrl_received_result());
		}
		if (!JsonValues.isEmpty(this.getUrl_received_signpass())) {
			bizRequestJson.addProperty("url_received_signpass", this.getUrl_received_signpass());
		}
		if (!JsonValues.isEmpty(this.getVerify_type())) {
			bizRequestJson.addProperty("verify_type", this.getVerify_type());
		}
		if (!JsonValues.isEmpty(this.getEid_qrcode())) {
			bizRequestJson.addProperty("eid_qrcode", this.getEid_qrcode());
		}
		if (!JsonValues.isEmpty(this.getEid_license_random())) {
			bizRequestJson.addProperty("eid_license_random", this.getEid_license_random());
		}
		if (!JsonValues.isEmpty(this.getTag_type())) {
			bizRequestJson.addProperty("tag_type", this.getTag_type());
		}
		if (!JsonValues.isEmpty(this.getEid_tag())) {
			bizRequestJson.addProperty("eid_tag", this.getEid_tag());
		}
		if (!JsonValues.isEmpty(this.getEid_license_info())) {
			bizRequestJson.addProperty("eid_license_info", this.getEid_license_info());
		}
		if (!JsonValues.isEmpty(this.getAttr_type())) {
			bizRequestJson.addProperty("attr_type", this.getAttr_type());
		}
		if (!JsonValues.isEmpty(this.getUser_identity_hash())) {
			bizRequestJson.addProperty("user_identity_hash", this.getUser_identity_hash());
		}
		// The array goes in as text, so a list holding "a" is sent as the string "[\"a\"]", not as
		// a JSON array.
		if (!JsonValues.isEmpty(this.getData_list())) {
			bizRequestJson.addProperty("data_list", this.getData_list().toString());
		}

		bizRequestJson.addProperty("algorithm_type", this.getAlgorithm_type());
		return bizRequestJson;
	}

}
