/*
 * Pairs HMAC sign parameters with real-name data. Unlike HMACExtParam, realName reaches its setter
 * even when null.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.HMACParameters;
import com.calrovio.sdk.pojo.request.base.RealName;

public class HMACRealNameParam extends BaseRequestParam {

	private static final long serialVersionUID = -5643895042775666643L;

	public HMACRealNameParam(HMACParameters hmacParam, RealName realName) {
		this.setSignParam(hmacParam);
		this.setRealNameParam(realName);
	}

}
