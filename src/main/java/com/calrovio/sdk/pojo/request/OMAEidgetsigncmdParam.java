/*
 * Holds only an OMAEidgetsignParameters object, passed unchanged to its inherited setter with no
 * copying or checks.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.OMAEidgetsignParameters;

public class OMAEidgetsigncmdParam extends BaseRequestParam {

	private static final long serialVersionUID = -7400613706228919646L;

	public OMAEidgetsigncmdParam(OMAEidgetsignParameters omaeidgetsignparam) {
		this.setOmaEidgetsignParameters(omaeidgetsignparam);
	}
}
