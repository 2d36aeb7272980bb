/*
 * Base for sign requests: dataToSign, eidSign and eidSignAlgorithm are fixed by the constructor
 * and have no setters, while subclasses such as HMACParameters and PKIParameters assign idcarrier
 * and eidCertId themselves.
 */
package com.calrovio.sdk.pojo.request.base;

public abstract class SignParameters {

	private String dataToSign; // 待签名数据
	private String eidSign;// EID令牌
	private String eidSignAlgorithm;// 签名算法
	/**
	 * Protected so subclass constructors can assign them; they stay null unless a subclass does.
	 */
	protected String idcarrier;
	protected EidCert eidCertId;

	public SignParameters(String dataToSign, String eidSign, String eidSignAlgorithm) {
		this.dataToSign = dataToSign;
		this.eidSign = eidSign;
		this.eidSignAlgorithm = eidSignAlgorithm;
	}

	public String getDataToSign() {
		return dataToSign;
	}

	public String getEidSign() {
		return eidSign;
	}

	public String getEidSignAlgorithm() {
		return eidSignAlgorithm;
	}

	public String getIdcarrier() {
		return idcarrier;
	}

	public EidCert getEidCertId() {
		return eidCertId;
	}
}
