/*
 * Wraps one biz_data string; because the one-argument constructor is declared, Java provides no
 * no-argument constructor.
 */
package com.calrovio.sdk.pojo.request.base;

public class QRCodeParameters {

	private String biz_data;

	public QRCodeParameters(String biz_data) {
		super();
		this.biz_data = biz_data;
	}

	public String getBiz_data() {
		return biz_data;
	}

	public void setBiz_data(String biz_data) {
		this.biz_data = biz_data;
	}

}
