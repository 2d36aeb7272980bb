/*
 * Immutable holder for the four values of a broker verification; BaseRequestParam.setBrokerParam
 * copies the three strings and converts the certificate into JSON text.
 */
package com.calrovio.sdk.pojo.request.base;

/**
 * Broker验证参数
 */
public class BrokerParameters {

	/**
	 * 待签名原文
	 */
	private String dataToSign;

	/**
	 * eid签名
	 */
	private String eidSign;

	/**
	 * eid签名算法
	 */
	private String eidSignAlgorithm;

	/**
	 * @param dataToSign
	 * @param eidSign
	 * @param eidSignAlgorithm
	 * @param eidCertId
	 */
	public BrokerParameters(String dataToSign, String eidSign, String eidSignAlgorithm, EidCert eidCertId) {
		this.dataToSign = dataToSign;
		this.eidSign = eidSign;
		this.eidSignAlgorithm = eidSignAlgorithm;
		// Unlike the other fields this one is protected; a null certificate is accepted and
		// becomes an empty eidCertId string downstream.
		this.eidCertId = eidCertId;
	}

	/**
	 * eid证书标识
	 */
	protected EidCert eidCertId;

	/* ---------- GET 方法 ---------- */

	public String getDataToSign() {
		return dataToSign;
	}

	public String getEidSign() {
		return eidSign;
	}

	public String getEidSignAlgorithm() {
		return eidSignAlgorithm;
	}

	public EidCert getEidCertId() {
		return eidCertId;
	}

}
