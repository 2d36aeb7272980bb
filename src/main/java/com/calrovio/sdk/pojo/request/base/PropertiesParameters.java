/*
 * Holds connection and application settings: an address, a port, version and type strings, app_id,
 * app_key and a name. Values are stored as given with no checks. The full constructor sets all
 * nine, the short one only address, port, app_id and app_key, and the no-argument one none, after
 * which setters fill the rest.
 */
package com.calrovio.sdk.pojo.request.base;

public class PropertiesParameters {

	private String calrovio_ip;
	/**
	 * A primitive int, so when no constructor sets it the port reads 0 rather than null; nothing
	 * checks its range.
	 */
	private int calrovio_port;
	private String version;
	private String encrypt_type;
	private String sign_type;
	private String security_type;
	private String app_id;
	private String app_key;
	private String calrovio_name;

	public PropertiesParameters() {
	}

	/**
	 * Eight String parameters surround the int port, so two swapped strings, such as app_id and
	 * app_key, still compile; keep this order when calling.
	 */
	public PropertiesParameters(String calrovio_ip, int calrovio_port, String version, String encrypt_type,
			String sign_type, String security_type, String app_id, String app_key, String calrovio_name) {
		super();
		this.calrovio_ip = calrovio_ip;
		this.calrovio_port = calrovio_port;
		this.version = version;
		this.encrypt_type = encrypt_type;
		this.sign_type = sign_type;
		this.security_type = security_type;
		this.app_id = app_id;
		this.app_key = app_key;
		this.calrovio_name = calrovio_name;
	}

	/**
	 * The other five string fields stay null here until their setters run.
	 */
	public PropertiesParameters(String calrovio_ip, int calrovio_port, String app_id, String app_key) {
		super();
		this.calrovio_ip = calrovio_ip;
		this.calrovio_port = calrovio_port;
		this.app_id = app_id;
		this.app_key = app_key;
	}

	public String getCalrovio_ip() {
		return calrovio_ip;
	}

	public void setCalrovio_ip(String calrovio_ip) {
		this.calrovio_ip = calrovio_ip;
	}

	public int getCalrovio_port() {
		return calrovio_port;
	}

	public void setCalrovio_port(int calrovio_port) {
		this.calrovio_port = calrovio_port;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getEncrypt_type() {
		return encrypt_type;
	}

	public void setEncrypt_type(String encrypt_type) {
		this.encrypt_type = encrypt_type;
	}

	public String getSign_type() {
		return sign_type;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public String getSecurity_type() {
		return security_type;
	}

	public void setSecurity_type(String security_type) {
		this.security_type = security_type;
	}

	public String getApp_id() {
		return app_id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String getApp_key() {
		return app_key;
	}

	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}

	public String getCalrovio_name() {
		return calrovio_name;
	}

	public void setCalrovio_name(String calrovio_name) {
		this.calrovio_name = calrovio_name;
	}

}
