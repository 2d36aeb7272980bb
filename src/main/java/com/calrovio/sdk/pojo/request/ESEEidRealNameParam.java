/*
 * Wraps a SIM eID parameter object and a real-name object into one request, handing each unchanged
 * to its inherited setter.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.RealName;
import com.calrovio.sdk.pojo.request.base.SIMEidParameters;

public class ESEEidRealNameParam extends BaseRequestParam {
	
	private static final long serialVersionUID = -7400613706228919646L;

	public ESEEidRealNameParam(SIMEidParameters simEidParam, RealName realName) {
		this.setEseEidParam(simEidParam);
		this.setRealNameParam(realName);
	}


}
