/*
 * Holds the name, ID number and ID type of a person to authenticate. The type enum is kept as its
 * code string, so a null type throws in the constructor.
 */
package com.calrovio.sdk.pojo.request.base;

import com.calrovio.sdk.constants.EidType;

/**
 * 实名信息：姓名、证件号码、证件类型
 */
public class RealName {

	private String name;
	private String idNum;
	private String idType;

	public RealName(String name, String idNum, EidType idType) {
		this.name = name;
		this.idNum = idNum;
		this.idType = idType.getCode();
	}

	public String getName() {
		return name;
	}

	public String getIdNum() {
		return idNum;
	}

	public String getIdType() {
		return idType;
	}
}
