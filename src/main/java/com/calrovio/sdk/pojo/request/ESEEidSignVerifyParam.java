/*
 * Builds a verify request from either SIM eID parameters or private parameters, stored through the
 * inherited setEseEidParam.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.PrivateParameters;
import com.calrovio.sdk.pojo.request.base.SIMEidParameters;

public class ESEEidSignVerifyParam extends BaseRequestParam {

	private static final long serialVersionUID = -3481275094256035944L;

	/**
	 * SIM E证验签加密请求参数
	 * @param simEidParam
	 */
	
	public ESEEidSignVerifyParam(SIMEidParameters simEidParam) {
		this.setEseEidParam(simEidParam);
	}
	
	/**
	 * Priv E证验签加密请求参数
	 * @param privateParameters
	 */
	
	public ESEEidSignVerifyParam(PrivateParameters privateParameters) {
		// The compiler picks the setEseEidParam overload from the argument's declared type, so
		// each constructor routes to its own overload.
		this.setEseEidParam(privateParameters);
	}

}
