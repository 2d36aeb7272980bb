/*
 * Holds the same four request strings as OMAIdentifyParameters, set through either constructor or
 * the setters with no validation; the no-argument constructor leaves all four null.
 */
package com.calrovio.sdk.pojo.request.base;

public class OMAauthonParameters {
	String data_to_be_displayed = null;
	String user_id_info = null;
	String relation_id = null;
	String eid_sign_packet = null;

	public OMAauthonParameters() {
	}

	public OMAauthonParameters(String data_to_be_displayed, String user_id_info, String relation_id,
			String eid_sign_packet) {
		super();
		this.data_to_be_displayed = data_to_be_displayed;
		this.user_id_info = user_id_info;
		this.relation_id = relation_id;
		this.eid_sign_packet = eid_sign_packet;
	}

	/**
	 * Accessor names keep the fields' underscores, so JavaBeans introspection reports properties
	 * such as data_to_be_displayed and eid_sign_packet, spelled exactly like the fields.
	 */
	public String getData_to_be_displayed() {
		return data_to_be_displayed;
	}

	public void setData_to_be_displayed(String data_to_be_displayed) {
		this.data_to_be_displayed = data_to_be_displayed;
	}

	public String getUser_id_info() {
		return user_id_info;
	}

	public void setUser_id_info(String user_id_info) {
		this.user_id_info = user_id_info;
	}

	public String getRelation_id() {
		return relation_id;
	}

	public void setRelation_id(String relation_id) {
		this.relation_id = relation_id;
	}

	public String getEid_sign_packet() {
		return eid_sign_packet;
	}

	public void setEid_sign_packet(String eid_sign_packet) {
		this.eid_sign_packet = eid_sign_packet;
	}

}
