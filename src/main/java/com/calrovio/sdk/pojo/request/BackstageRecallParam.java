/*
 * Builds a request from a SIMEidParameters object by copying selected fields, one by one, onto the
 * inherited request fields. A second form also attaches real-name data.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.RealName;
import com.calrovio.sdk.pojo.request.base.SIMEidParameters;

public class BackstageRecallParam extends BaseRequestParam {
	private static final long serialVersionUID = -3650356294479805882L;

	public BackstageRecallParam() {
		
	}

	/**
	 * Does the same copy as the one-argument constructor, then sets the real name. A null
	 * simEidParam throws NullPointerException on the first getter call.
	 */
	public BackstageRecallParam(SIMEidParameters simEidParam, RealName realName) {
		this.setDataToSign(simEidParam.getDataToSign());
		this.setData_to_be_displayed(simEidParam.getData_to_be_displayed());
		this.setSecurity_class(simEidParam.getSecurity_class());
		this.setTag_type(simEidParam.getTag_type());
		this.setEid_tag(simEidParam.getEid_tag());
		this.setRealNameParam(realName);
		this.setReturnUrl(simEidParam.getReturnUrl());
	}

	/**
	 * Copies only these six fields. Anything else on simEidParam keeps the value the base class
	 * already holds.
	 */
	public BackstageRecallParam(SIMEidParameters simEidParam) {
		this.setDataToSign(simEidParam.getDataToSign());
		this.setData_to_be_displayed(simEidParam.getData_to_be_displayed());
		this.setSecurity_class(simEidParam.getSecurity_class());
		this.setTag_type(simEidParam.getTag_type());
		this.setEid_tag(simEidParam.getEid_tag());
		this.setReturnUrl(simEidParam.getReturnUrl());
	}

}
