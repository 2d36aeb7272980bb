/*
 * Carries the parameters for the brokerage request variants and adds their extra fields to the
 * JSON the base class builds. Each constructor fills a different subset of fields. One takes the
 * relation id and cert hash, one takes broker parameters, and two fix the business type (local
 * signature or QR-code certificate) and default the key algorithm. reqJsonbyObject then writes
 * only the extra fields that are set, except issue_ca, which it always writes.
 */
package com.calrovio.sdk.pojo.request;

import com.calrovio.sdk.constants.BizeType;
import com.calrovio.sdk.constants.EidLinkSign;
import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.BrokerParameters;
import com.calrovio.sdk.pojo.request.base.PKIParameters;
import com.calrovio.sdk.pojo.request.base.RealName;
import com.calrovio.sdk.util.JsonValues;
import com.google.gson.JsonObject;

/**
 * 经纪版请求参数
 */
public class BrokerParam extends BaseRequestParam {

	private static final long serialVersionUID = -4232495419239151327L;

	private String prikeySign;
	private String p10;
	/**
	 * Only a constructor that never assigns this field, or an explicit setter call, leaves it
	 * null. The two business-type constructors always fill it.
	 */
	private EidLinkSign pubkeyAlgorithm;
	private String protocol_hash;
	/** 签发CA */
	private String issue_ca;
	private String relation_id;
	private String protocol_cert_hash;

	/**
	 * Sets only these two fields. pubkeyAlgorithm stays null, so reqJsonbyObject omits
	 * pubkey_algorithm and writes issue_ca as JSON null.
	 */
	public BrokerParam(String relation_id, String protocol_cert_hash) {
		this.relation_id = relation_id;
		this.protocol_cert_hash = protocol_cert_hash;
	}

	/**
	 * Hands the broker fields to the inherited setBrokerParam. The key algorithm is left null here
	 * as well, so pubkey_algorithm is not sent.
	 */
	public BrokerParam(BrokerParameters brokerParam, String issue_ca) {
		this.setBrokerParam(brokerParam);
		this.issue_ca = issue_ca;
	}

	/**
	 * bizType --> BrokerageAccountLocalSignature
	 *
	 * @param signParam     签名参数
	 * @param realName      实名信息
	 * @param prikeySign    私钥签名
	 * @param p10           用户公钥申请文件
	 * @param prikeySignAlg 公钥算法, 为空时默认 RSA_WITH_SHA256
	 * @param issue_ca      签发CA
	 */
	public BrokerParam(PKIParameters signParam, RealName realName, String prikeySign, String p10, EidLinkSign prikeySignAlg, String issue_ca) {
		this.setBizType(BizeType.BrokerageAccountLocalSignature);
		this.setSignParam(signParam);
		this.setRealNameParam(realName);
		this.p10 = p10;
		this.prikeySign = prikeySign;
		this.issue_ca = issue_ca;

		// The default keeps pubkey_algorithm in the request. Passing null yields RSA_WITH_SHA256,
		// and the JSON then carries that constant's code.
		if (prikeySignAlg == null) {
			this.pubkeyAlgorithm = EidLinkSign.RSA_WITH_SHA256;
		} else {
			this.pubkeyAlgorithm = prikeySignAlg;
		}

	}

	/**
	 * bizType --> BrokerageQrcodeCert
	 *
	 * @param realName      实名信息
	 * @param bizData       业务数据
	 * @param protocolHash  协议哈希
	 * @param prikeySign    私钥签名
	 * @param p10           用户公钥申请文件
	 * @param prikeySignAlg 公钥算法, 为空时默认 RSA_WITH_SHA256
	 * @param issue_ca      签发CA
	 */
	public BrokerParam(RealName realName, String bizData, String protocolHash, String prikeySign, String p10, EidLinkSign prikeySignAlg, String issue_ca) {
		this.setBizType(BizeType.BrokerageQrcodeCert);
		this.setRealNameParam(realName);
		this.setBiz_data(bizData);
		this.protocol_hash = protocolHash;
		this.p10 = p10;
		this.prikeySign = prikeySign;
		this.issue_ca = issue_ca;

		// Applies the same default as the local-signature constructor, so this variant also always
		// sends a key algorithm.
		if (prikeySignAlg == null) {
			this.pubkeyAlgorithm = EidLinkSign.RSA_WITH_SHA256;
		} else {
			this.pubkeyAlgorithm = prikeySignAlg;
		}
	}

	/**
	 * 生成请求json对象
	 *
	 * @return json对象
	 */
	@Override
	public JsonObject reqJsonbyObject() {
		// Starts from the base object and appends to it. Any string field that JsonValues.isEmpty
		// rejects is left out rather than sent blank.
		JsonObject data = super.reqJsonbyObject();
		if (!JsonValues.isEmpty(this.getProtocol_hash())) {
			data.addProperty("protocol_hash", this.getProtocol_hash());
		}
		if (!JsonValues.isEmpty(this.getPrikeySign())) {
			data.addProperty("prikey_sign", this.getPrikeySign());
		}
		if (!JsonValues.isEmpty(this.getP10())) {
			data.addProperty("p10", this.getP10());
		}
		// Sends the enum's getCode value, not its Java name.
		if (this.getPubkeyAlgorithm() != null) {
			data.addProperty("pubkey_algorithm", this.getPubkeyAlgorithm().getCode());
		}

		// Written unconditionally. Gson's addProperty stores a null string as JSON null, so the
		// issue_ca key is present even when no CA was given.
		data.addProperty("issue_ca", issue_ca);
		return data;
	}

	public String getPrikeySign() {
		return prikeySign;
	}

	public void setPrikeySign(String prikeySign) {
		this.prikeySign = prikeySign;
	}

	public String getP10() {
		return p10;
	}

	public void setP10(String p10) {
		this.p10 = p10;
	}

	public EidLinkSign getPubkeyAlgorithm() {
		return pubkeyAlgorithm;
	}

	public void setPubkeyAlgorithm(EidLinkSign pubkeyAlgorithm) {
		this.pubkeyAlgorithm = pubkeyAlgorithm;
	}

	public String getProtocol_hash() {
		return protocol_hash;
	}

	public void setProtocol_hash(String protocol_hash) {
		this.protocol_hash = protocol_hash;
	}

	public String getIssue_ca() {
		return issue_ca;
	}

	public void setIssue_ca(String issue_ca) {
		this.issue_ca = issue_ca;
	}

	/**
	 * These overrides make the inherited accessors read and write this class's own relation_id and
	 * protocol_cert_hash fields. Through dynamic dispatch, any base-class code calling these
	 * getters sees these values.
	 */
	@Override
	public String getRelation_id() {
		return relation_id;
	}

	@Override
	public void setRelation_id(String relation_id) {
		this.relation_id = relation_id;
	}

	@Override
	public String getProtocol_cert_hash() {
		return protocol_cert_hash;
	}

	@Override
	public void setProtocol_cert_hash(String protocol_cert_hash) {
		this.protocol_cert_hash = protocol_cert_hash;
	}

	@Override
	public String toString() {
		return "BrokerParam{" +
				"protocol_hash='" + protocol_hash + '\'' +
				"prikeySign='" + prikeySign + '\'' +
				", p10='" + p10 + '\'' +
				", issue_ca='" + issue_ca + '\'' +
				", relation_id='" + relation_id + '\'' +
				", protocol_cert_hash='" + protocol_cert_hash + '\'' +
				", pubkeyAlgorithm=" + pubkeyAlgorithm +
				", superObject=" + super.toString() +
				'}';
	}
}
