/*
 * Holds only an OMAIdentifyParameters object, passed unchanged to the inherited
 * setOmaIdentifyParameters with no checks.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.OMAIdentifyParameters;

public class OMAIdentifyParam extends BaseRequestParam {

	private static final long serialVersionUID = -7400613706228919646L;

	public OMAIdentifyParam(OMAIdentifyParameters omaeidgetsignparam) {
		this.setOmaIdentifyParameters(omaeidgetsignparam);
	}
}
