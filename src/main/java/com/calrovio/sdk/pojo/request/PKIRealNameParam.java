/*
 * Pairs PKI sign parameters with real-name data. Unlike PKIExtParam, both go to their setters
 * without a null check.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.PKIParameters;
import com.calrovio.sdk.pojo.request.base.RealName;

public class PKIRealNameParam extends BaseRequestParam {
	
	private static final long serialVersionUID = -7400613706228919646L;

	public PKIRealNameParam(PKIParameters signParam,RealName realName) {
		this.setSignParam(signParam);
		this.setRealNameParam(realName);
	}
}
