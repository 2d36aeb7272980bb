/*
 * Builds a verification request that stores only SIM eID parameters, through the same
 * setSimEidParam the real-name variant uses.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.SIMEidParameters;

public class SIMEidSignVerifyParam extends BaseRequestParam {

	private static final long serialVersionUID = -3481275094256035944L;

	/**
	 * SIM E证验签请求参数
	 * @param simEidParam
	 */
	
	public SIMEidSignVerifyParam(SIMEidParameters simEidParam) {
		this.setSimEidParam(simEidParam);
	}

}
