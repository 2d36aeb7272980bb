/*
 * Builds a QR-code verification request, with real-name data attached only when it is given.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.QRCodeParameters;
import com.calrovio.sdk.pojo.request.base.RealName;

public class QRCodeParam extends BaseRequestParam {

	private static final long serialVersionUID = -5633895042775666643L;

	public QRCodeParam(RealName realName, QRCodeParameters qrcodeParam) {
		this.setQrcodeverifyParam(qrcodeParam);
		if (realName != null) {
			this.setRealNameParam(realName);
		}
	}
	
	/**
	 * Behaves like the two-argument constructor with a null realName: only the QR-code parameters
	 * are set.
	 */
	public QRCodeParam(QRCodeParameters qrcodeParam) {
		this.setQrcodeverifyParam(qrcodeParam);
	}

}
