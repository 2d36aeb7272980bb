/*
 * Wraps SIM eID parameters into a signing request through setEseEidReqParam. This is a different
 * setter from the setEseEidParam used by the real-name and verify requests.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.SIMEidParameters;

public class ESEEidSignRequestParam extends BaseRequestParam {
	
	private static final long serialVersionUID = -7400613706228919646L;

	/**
	 * SIM E证签名 请求参数
	 * @param simEidParam
	 */

	public ESEEidSignRequestParam(SIMEidParameters simEidParam) {
		this.setEseEidReqParam(simEidParam);
	}


}
