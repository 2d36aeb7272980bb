/*
 * Builds a verification request that stores only HMAC parameters through setSignParam, the same
 * setter name the PKI requests use.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.HMACParameters;

public class HMACSignVerifyParam extends BaseRequestParam {

	private static final long serialVersionUID = 5630550931904097187L;

	public HMACSignVerifyParam(HMACParameters hmacParam) {
		this.setSignParam(hmacParam);
	}

}
