/*
 * Carries optional extended user details: name, gender, marriage status and carrier number.
 * BaseRequestParam.setExtParam reads the getters and includes only non-empty values in its JSON;
 * the constructor filters empty input, while the chaining setters store any value as given.
 */
package com.calrovio.sdk.pojo.request.base;

import com.calrovio.sdk.util.JsonValues;

import java.io.Serializable;

/**
 * 扩展参数
 */
public class ExtParam implements Serializable {

	private static final long serialVersionUID = -4970600755142767566L;

	/**
	 * 姓名
	 */
	private String extName;

	/**
	 * 性别
	 */
	private String extGender;

	/**
	 * 婚姻
	 */
	private String extMarriage;

	/**
	 * 手机号
	 */
	private String extCarrierNumber;

	/**
	 * 构造器，空值参数不赋值
	 * 
	 * @param extName
	 * @param extGender
	 * @param extMarriage
	 * @param extCarrierNumber
	 */
	public ExtParam(String extName, String extGender, String extMarriage, String extCarrierNumber) {
		// Empty arguments leave the field null, so new ExtParam("", "M", null, null) holds only
		// extGender.
		if (!JsonValues.isEmpty(extName)) {
			this.extName = extName;
		}
		if (!JsonValues.isEmpty(extGender)) {
			this.extGender = extGender;
		}
		if (!JsonValues.isEmpty(extMarriage)) {
			this.extMarriage = extMarriage;
		}
		if (!JsonValues.isEmpty(extCarrierNumber)) {
			this.extCarrierNumber = extCarrierNumber;
		}
	}

	/* ---------- GET & SET 方法 ---------- */

	public String getExtName() {
		return extName;
	}

	/**
	 * Returns this so calls can be chained; unlike the constructor it stores empty and null values
	 * too, which setExtParam later skips.
	 */
	public ExtParam setExtName(String extName) {
		this.extName = extName;
		return this;
	}

	/**
	 * 性别
	 */
	public String getExtGender() {
		return extGender;
	}

	public ExtParam setExtGender(String extGender) {
		this.extGender = extGender;
		return this;
	}

	/**
	 * 婚姻
	 */
	public String getExtMarriage() {
		return extMarriage;
	}

	public ExtParam setExtMarriage(String extMarriage) {
		this.extMarriage = extMarriage;
		return this;
	}

	/**
	 * 手机号
	 */
	public String getExtCarrierNumber() {
		return extCarrierNumber;
	}

	public ExtParam setExtCarrierNumber(String extCarrierNumber) {
		this.extCarrierNumber = extCarrierNumber;
		return this;
	}

	/* ---------- override 父类方法 ---------- */

	@Override
	public String toString() {
		return new StringBuilder("ExtParam [extName=").append(extName).append(", extGender=").append(extGender).append(", extMarriage=")
				.append(extMarriage).append(", extCarrierNumber=").append(extCarrierNumber).append("]").toString();
	}

}
