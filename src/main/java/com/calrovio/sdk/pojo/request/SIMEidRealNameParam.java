/*
 * Pairs SIM eID parameters with real-name data. The SIM parameters go through setSimEidParam, not
 * the setEseEidParam used by the ESE request variants.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.RealName;
import com.calrovio.sdk.pojo.request.base.SIMEidParameters;

public class SIMEidRealNameParam extends BaseRequestParam {
	
	private static final long serialVersionUID = -7400613706228919646L;

	/**
	 * SIM E证签名 请求参数
	 * @param simEidParam
	 * @param realName
	 */
	public SIMEidRealNameParam(SIMEidParameters simEidParam, RealName realName) {
		this.setSimEidParam(simEidParam);
		this.setRealNameParam(realName);
	}

}
