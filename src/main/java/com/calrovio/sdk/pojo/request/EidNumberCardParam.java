package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.PrivateParameters;
import com.calrovio.sdk.pojo.request.base.RealName;
import com.calrovio.sdk.pojo.request.base.SIMEidParameters;

public class EidNumberCardParam extends BaseRequestParam {
	
	private static final long serialVersionUID = -7400613706228919646L;

	/**
	 * SIM E证签名 请求参数(有实名)
	 * 
	 * @param simEidParam
	 * @param realName
	 */
	public EidNumberCardParam(SIMEidParameters simEidParam, RealName realName) {
		this.setEidNumberCardParam(simEidParam);
		this.setRealNameParam(realName);
	}
	
	/**
	 * SIM E证签名 请求参数(无实名)
	 * 
	 * @param simEidParam
	 */
	public EidNumberCardParam(SIMEidParameters simEidParam) {
		this.setEidNumberCardParam(simEidParam);
	}
	
	/**
	 * priv E证签名 请求参数(有实名)
	 * 
	 * @param simEidParam
	 * @param realName
	 */
	public EidNumberCardParam(PrivateParameters simEidParam, RealName realName) {
		this.setEidNumberCardParam(simEidParam);
		this.setRealNameParam(realName);
	}
	
	/**
	 * priv E证签名 请求参数(无实名)
	 * 
	 * @param simEidParam
	 */
	public EidNumberCardParam(PrivateParameters simEidParam) {
		this.setEidNumberCardParam(simEidParam);
	}


}
