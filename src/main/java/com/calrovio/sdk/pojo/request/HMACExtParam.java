/*
 * Combines HMAC sign parameters, optional real-name data and extension parameters into one
 * request.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.ExtParam;
import com.calrovio.sdk.pojo.request.base.HMACParameters;
import com.calrovio.sdk.pojo.request.base.RealName;

public class HMACExtParam extends BaseRequestParam {

	private static final long serialVersionUID = -5643895042775666643L;

	public HMACExtParam(HMACParameters hmacParam, RealName realName,
			ExtParam extParam) {
		this.setSignParam(hmacParam);
		// A null realName skips setRealNameParam entirely, while extParam is passed on even when
		// null.
		if (realName != null) {
			this.setRealNameParam(realName);
		}
		this.setExtParam(extParam);
	}

}
