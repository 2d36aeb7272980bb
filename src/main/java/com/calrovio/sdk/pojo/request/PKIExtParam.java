/*
 * Combines PKI sign parameters, optional real-name data and extension parameters into one request.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.ExtParam;
import com.calrovio.sdk.pojo.request.base.PKIParameters;
import com.calrovio.sdk.pojo.request.base.RealName;

public class PKIExtParam extends BaseRequestParam {
	
	private static final long serialVersionUID = -7400613706228919646L;

	public PKIExtParam(PKIParameters signParam, ExtParam extParamParam,
			RealName realParam) {
		this.setSignParam(signParam);
		// A null realParam skips setRealNameParam, while extParamParam is set even when null.
		if (realParam != null) {
			this.setRealNameParam(realParam);
		}
		this.setExtParam(extParamParam);
	}
}
