/*
 * Collects parameters for the evidence flow by copying fields from SIM or web eID parameter
 * objects onto the inherited request fields. The constructor takes the SIM fields. The two setters
 * add web signing or web verification fields to the same object. Where fields overlap, the call
 * that runs last wins.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.SIMEidParameters;
import com.calrovio.sdk.pojo.request.base.WebEidParameters;

public class ElectronicEvidenceParam extends BaseRequestParam {
	
	private static final long serialVersionUID = -3650356294479805882L;

	/**
	 * Leaves every field at the value the base class gives it, so the object can be filled through
	 * the two setters.
	 */
	public ElectronicEvidenceParam() {
		
	}
	
	/**E证存证流程 SIM E证请求参数
	 * @param simEidParam
	 */
	public ElectronicEvidenceParam(SIMEidParameters simEidParam) {
		this.setIdcarrier(simEidParam.getIdcarrier());
		this.setRandom(simEidParam.getRandom());
		this.setInner_data(simEidParam.getInner_data());
		this.setCipher_data(simEidParam.getCipher_data());
		this.setRelation_id(simEidParam.getRelation_id());
		this.setReturnUrl(simEidParam.getReturnUrl());
		this.setAlgorithm_type(simEidParam.getAlgorithm_type());
	}
	
	/**存证流程-web-内外网签名参数
	 * @param simEidParam
	 */
	public void setWebInnerAndOutParam(SIMEidParameters simEidParam) {
		// Overwrites idcarrier, random and returnUrl if the constructor already set them, even
		// from a different source object.
		this.setDataToSign(simEidParam.getDataToSign());
		this.setData_to_be_displayed(simEidParam.getData_to_be_displayed());
		this.setSecurity_class(simEidParam.getSecurity_class());
		this.setEid_qrcode(simEidParam.getEid_qrcode());
		this.setIdcarrier(simEidParam.getIdcarrier());
		this.setRandom(simEidParam.getRandom());
		this.setReturnUrl(simEidParam.getReturnUrl());
	}
	
	/**存证流程-web-验签参数
	 * @param webEidParameters
	 */
	
	public void setWebEidSignVerifyParam(WebEidParameters webEidParameters) {
		// Also replaces relation_id, returnUrl and algorithm_type that the constructor or an
		// earlier setter call already set.
		this.setUserIdInfo(webEidParameters.getUser_id_info());
		this.setVerify_type(webEidParameters.getVerify_type());
		this.setEid_sign_packet(webEidParameters.getEid_sign_packet());
		this.setRelation_id(webEidParameters.getRelation_id());
		this.setEid_license_random(webEidParameters.getEid_license_random());
		this.setEid_license_info(webEidParameters.getEid_license_info());
		this.setReturnUrl(webEidParameters.getReturnUrl());
		this.setAlgorithm_type(webEidParameters.getAlgorithm_type());
	}

}
