/*
 * Holds only an OMAanonyidentifyParameters object, passed unchanged to the inherited
 * setAnonyidentify with no checks.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.OMAanonyidentifyParameters;

public class OMAanonyidentifyParam extends BaseRequestParam {
	private static final long serialVersionUID = -7400613706228919646L;

	public OMAanonyidentifyParam(OMAanonyidentifyParameters parameters) {
		this.setAnonyidentify(parameters);
	}
}
