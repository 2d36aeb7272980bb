/*
 * Builds a verification request that stores only PKI sign parameters through the inherited
 * setSignParam.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.PKIParameters;

public class PKISignVerifyParam extends BaseRequestParam {

	private static final long serialVersionUID = -3481275094256035944L;

	public PKISignVerifyParam(PKIParameters pkiParam) {
		this.setSignParam(pkiParam);
	}

}
