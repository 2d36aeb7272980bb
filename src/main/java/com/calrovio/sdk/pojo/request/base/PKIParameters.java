/*
 * Builds a SignParameters whose algorithm string is the code of an EidSign constant; the
 * four-argument constructor delegates with idcarrier set to an empty string rather than null.
 */
package com.calrovio.sdk.pojo.request.base;

import com.calrovio.sdk.constants.EidSign;

public class PKIParameters extends SignParameters {
	
	public PKIParameters(EidCert eidCertId, String dataToSign, String eidSign, EidSign sign, String idcarrier) {
		super(dataToSign, eidSign, sign.getCode());
		this.idcarrier = idcarrier;
		this.eidCertId = eidCertId;
	}

	public PKIParameters(EidCert eidCertId, String dataToSign, String eidSign, EidSign sign) {
		this(eidCertId, dataToSign, eidSign, sign, "");
	}

}
