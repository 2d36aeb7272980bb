/*
 * Carries real-name data, plus an optional return URL. The one-argument form never calls
 * setReturnUrl.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.RealName;

public class EidCodeParam extends BaseRequestParam {

	private static final long serialVersionUID = -5633895042775666643L;
	
	public EidCodeParam(RealName realName) {
		this.setRealNameParam(realName);
	}
	
	public EidCodeParam(RealName realName,String returnUrl){
		this.setRealNameParam(realName);
		this.setReturnUrl(returnUrl);
	}

}
