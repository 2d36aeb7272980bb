/*
 * Holds three mutable request strings for one call: idcarrier plus the data to display and the
 * data to sign. No constructor is declared, so every instance starts with all fields null and is
 * filled through setters.
 */
package com.calrovio.sdk.pojo.request.base;

public class OMAEidgetsignParameters {

	private String idcarrier;
	private String data_to_be_displayed = null;
	private String data_to_sign = null;

	public String getIdcarrier() {
		return idcarrier;
	}

	public void setIdcarrier(String idcarrier) {
		this.idcarrier = idcarrier;
	}

	public String getData_to_be_displayed() {
		return data_to_be_displayed;
	}

	public void setData_to_be_displayed(String data_to_be_displayed) {
		this.data_to_be_displayed = data_to_be_displayed;
	}

	public String getData_to_sign() {
		return data_to_sign;
	}

	public void setData_to_sign(String data_to_sign) {
		this.data_to_sign = data_to_sign;
	}

}
