/*
 * Holds only an OMAauthonParameters object, passed unchanged to the inherited
 * setOmAauthonParameters with no checks.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.OMAauthonParameters;

public class OMAauthonParam extends BaseRequestParam {

	private static final long serialVersionUID = -7400613706228919646L;

	public OMAauthonParam(OMAauthonParameters omaauthonParameters) {
		this.setOmAauthonParameters(omaauthonParameters);
	}
}
