/*
 * Builds a SignParameters whose algorithm string is the code of an EidHmac constant, then fills
 * the inherited idcarrier and eidCertId; the four-argument constructor leaves eidCertId null.
 */
package com.calrovio.sdk.pojo.request.base;

import com.calrovio.sdk.constants.EidHmac;

public class HMACParameters extends SignParameters {

	public HMACParameters(String idcarrier, String dataToSign, String eidSign, EidHmac hmac) {
		this(idcarrier, dataToSign, eidSign, hmac, null);
	}

	public HMACParameters(String idcarrier, String dataToSign, String eidSign, EidHmac hmac, EidCert eidCertId) {
		super(dataToSign, eidSign, hmac.getCode());
		this.idcarrier = idcarrier;
		this.eidCertId = eidCertId;
	}
}
