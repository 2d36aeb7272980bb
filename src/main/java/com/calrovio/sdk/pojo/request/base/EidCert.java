/*
 * Holds the three parts that identify an eID certificate, built directly or from JSON object text.
 * BaseRequestParam.getEidCertString reads the parts back under the same eid_issuer, eid_issuer_sn
 * and eid_sn keys that the JSON constructor expects, so the two forms round-trip.
 */
package com.calrovio.sdk.pojo.request.base;

import com.calrovio.sdk.util.JsonValues;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * EID证书参数
 */
public class EidCert {

	/**
	 * EID证书中的ID_ISSUER
	 */
	private String eidIssuer;

	/**
	 * EID证书中的ID_ISSUE_SN
	 */
	private String eidIssuerSn;

	/**
	 * EID证书中的EID_SN
	 */
	private String eidSn;

	/**
	 * 全参数构造器
	 * 
	 * @param eidIssuer
	 *            Eid证书中的ID_ISSUER
	 * @param eidIssuerSn
	 *            Eid证书中的ID_ISSUE_SN
	 * @param eidSn
	 *            Eid证书中的EID_SN
	 */
	public EidCert(String eidIssuer, String eidIssuerSn, String eidSn) {
		this.eidIssuer = eidIssuer;
		this.eidIssuerSn = eidIssuerSn;
		this.eidSn = eidSn;
	}

	/**
	 * 基于json的构造器
	 * 
	 * @param eidCertIdStr
	 *            证书JSON字符串
	 */
	public EidCert(String eidCertIdStr) {
		// 验证json里面的三个证书参数是否为空
		JsonObject eidCertIdJson = (new Gson()).fromJson(eidCertIdStr, JsonObject.class);
		// If any of the three keys is missing or empty, the constructor returns at once and all
		// three fields stay null, without an exception.
		if (JsonValues.isEmpty(eidCertIdJson.get("eid_issuer")) || JsonValues.isEmpty(eidCertIdJson.get("eid_issuer_sn"))
				|| JsonValues.isEmpty(eidCertIdJson.get("eid_sn"))) {
			return;
		}
		// 赋证书参数
		this.eidIssuer = eidCertIdJson.get("eid_issuer").getAsString();
		this.eidIssuerSn = eidCertIdJson.get("eid_issuer_sn").getAsString();
		this.eidSn = eidCertIdJson.get("eid_sn").getAsString();
		/* 如果三个证书参数都为空，则抛出异常 */
		if (JsonValues.isEmpty(this.eidIssuer) && JsonValues.isEmpty(this.eidIssuerSn) && JsonValues.isEmpty(this.eidSn)) {
			// Reached only when all three values came out empty after getAsString; a JSON null
			// member makes getAsString throw before this point.
			throw new NullPointerException();
		}
	}

	/* ---------- GET 方法 ---------- */

	/**
	 * 证书中的ID_ISSUER
	 */
	public String getEidIssuer() {
		return eidIssuer;
	}

	/**
	 * 证书中的ID_ISSUE_SN
	 */
	public String getEidIssuerSn() {
		return eidIssuerSn;
	}

	/**
	 * 证书中的EID_SN
	 */
	public String getEidSn() {
		return eidSn;
	}

}
