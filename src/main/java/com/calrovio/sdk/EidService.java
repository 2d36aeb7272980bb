/*
 * Sends identity-service requests and checks their replies through one shared pipeline. Each
 * public operation picks a BizeType and a sync or async mode, then calls common. common fills
 * defaults from Config, builds a security factor holding an encrypt_factor and a sign_factor,
 * encrypts the sensitive fields with 3DES, signs the request with an HMAC and posts it, returning
 * the raw response text or an empty string on any exception. Synchronous callers pass that text
 * and the app key to getResult, which checks the reply signature through verifySign and decrypts
 * protected fields into a CommonResult; asynchronous callers pass it to getResultAsyn, which only
 * reports whether the server acknowledged receipt. The class keeps no state of its own, but common
 * writes defaults and encrypted values back into the parameter object it is given.
 */
package com.calrovio.sdk;

import com.calrovio.sdk.conf.Config;
import com.calrovio.sdk.constants.BizeType;
import com.calrovio.sdk.constants.EncryptAlgorithm;
import com.calrovio.sdk.constants.EidHmac;
import com.calrovio.sdk.pojo.request.BackstageRecallParam;
import com.calrovio.sdk.pojo.request.BrokerParam;
import com.calrovio.sdk.pojo.request.ESEEidRealNameParam;
import com.calrovio.sdk.pojo.request.ESEEidSignRequestParam;
import com.calrovio.sdk.pojo.request.ESEEidSignVerifyParam;
import com.calrovio.sdk.pojo.request.EidCodeParam;
import com.calrovio.sdk.pojo.request.EidNumberCardParam;
import com.calrovio.sdk.pojo.request.ElectronicEvidenceParam;
import com.calrovio.sdk.pojo.request.HMACRealNameParam;
import com.calrovio.sdk.pojo.request.HMACSignVerifyParam;
import com.calrovio.sdk.pojo.request.OMAEidgetsigncmdParam;
import com.calrovio.sdk.pojo.request.OMAIdentifyParam;
import com.calrovio.sdk.pojo.request.OMAanonyidentifyParam;
import com.calrovio.sdk.pojo.request.OMAauthonParam;
import com.calrovio.sdk.pojo.request.PKIRealNameParam;
import com.calrovio.sdk.pojo.request.PKISignVerifyParam;
import com.calrovio.sdk.pojo.request.QRCodeParam;
import com.calrovio.sdk.pojo.request.SIMEidRealNameParam;
import com.calrovio.sdk.pojo.request.SIMEidSignVerifyParam;
import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.result.CommonResult;
import com.calrovio.sdk.util.SecurityUtils;
import com.calrovio.sdk.util.WebUtil;
import com.calrovio.sdk.util.RequestParamUtil;
import com.calrovio.sdk.util.JsonValues;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * All members are static and hold no fields, so calls share only the Config values and whatever
 * parameter objects callers pass in.
 */
public class EidService {

	/**
	 * 基于证书的认证
	 */
	public static CommonResult PKIRealName(PKIRealNameParam parames) {
		// Synchronous pattern used throughout: common posts with asyn false, and getResult
		// verifies the reply with the request's app key, falling back to Config.APP_KEY when that
		// key is empty, so the same key signs the request and checks the answer.
		return getResult(common(parames, BizeType.PKIRealName, false), parames.getApp_key());
	}

	/**
	 * 基于证书的认证
	 */
	public static boolean PKIRealNameAsyn(PKIRealNameParam parames) {
		// Asynchronous pattern used throughout: the request goes to the async URL and the method
		// returns true only when the reply carries a non-empty received member, which says nothing
		// about the outcome of the operation itself.
		return getResultAsyn(common(parames, BizeType.PKIRealName, true));
	}

	/**
	 * 基于证书验签
	 */
	public static CommonResult PKISignVerify(PKISignVerifyParam parames) {
		return getResult(common(parames, BizeType.PKISingVerify, false), parames.getApp_key());
	}

	/**
	 * 基于证书验签
	 */
	public static boolean PKISignVerifyAsyn(PKISignVerifyParam parames) {
		return getResultAsyn(common(parames, BizeType.PKISingVerify, true));
	}

	/**
	 * 基于HMAC实名认证
	 */
	public static CommonResult HMACRealName(HMACRealNameParam parames) {
		return getResult(common(parames, BizeType.HMACRealName, false), parames.getApp_key());
	}

	/**
	 * 基于HMAC实名认证
	 */
	public static boolean HMACRealNameAsyn(HMACRealNameParam parames) {
		return getResultAsyn(common(parames, BizeType.HMACRealName, true));
	}

	/**
	 * 基于HMAC验签
	 */
	public static CommonResult HMACSignVerify(HMACSignVerifyParam parames) {
		return getResult(common(parames, BizeType.HMACSingVerify, false), parames.getApp_key());
	}

	/**
	 * 基于HMAC验签
	 */
	public static boolean HMACSignVerifyAsyn(HMACSignVerifyParam parames) {
		return getResultAsyn(common(parames, BizeType.HMACSingVerify, true));
	}

	/**
	 * 基于证书直接登录
	 */
	public static CommonResult PKIDirectLogin(PKISignVerifyParam parames) {
		// Takes the same parameter type as PKISignVerify; only the biz type passed to common
		// differs.
		return getResult(common(parames, BizeType.PKIDirectLogin, false), parames.getApp_key());
	}

	/**
	 * 基于证书直接登录
	 */
	public static boolean PKIDirectLoginAsyn(PKISignVerifyParam parames) {
		return getResultAsyn(common(parames, BizeType.PKIDirectLogin, true));
	}

	/**
	 * 基于hmac直接登录
	 */
	public static CommonResult HMACDirectLogin(HMACSignVerifyParam parames) {
		return getResult(common(parames, BizeType.HMACDirectLogin, false), parames.getApp_key());
	}

	/**
	 * 基于hmac直接登录
	 */
	public static boolean HMACDirectLoginAsyn(HMACSignVerifyParam parames) {
		return getResultAsyn(common(parames, BizeType.HMACDirectLogin, true));
	}

	/**
	 * 12306刷脸签名
	 */
	public static CommonResult QRcode12306(QRCodeParam parames) {
		// Sent like the other sync calls, except that common leaves biz_data unencrypted for this
		// biz type.
		return getResult(common(parames, BizeType.QRCODE12306, false), parames.getApp_key());
	}

	/**
	 * 12306刷脸签名
	 */
	public static boolean QRcode12306Asyn(QRCodeParam parames) {
		return getResultAsyn(common(parames, BizeType.QRCODE12306, true));
	}

	/**
	 * 二维码认证
	 */
	public static CommonResult QRCodeVerify(QRCodeParam parames) {
		return getResult(common(parames, BizeType.QRCodeverify, false), parames.getApp_key());
	}

	/**
	 * 二维码认证
	 */
	public static boolean QRCodeVerifyAsyn(QRCodeParam parames) {
		return getResultAsyn(common(parames, BizeType.QRCodeverify, true));
	}

	/**
	 * 基于eid_code的认证
	 */
	public static CommonResult eidCodeVerify(EidCodeParam parames) {
		return getResult(common(parames, BizeType.EidCode, false), parames.getApp_key());
	}

	/**
	 * 基于eid_code的认证
	 */
	public static boolean eidCodeVerifyAsyn(EidCodeParam parames) {
		return getResultAsyn(common(parames, BizeType.EidCode, true));
	}

	/**
	 * 基于eid_code的免验证
	 */
	public static CommonResult eidCodePendingVerify(EidCodeParam parames) {
		return getResult(common(parames, BizeType.EidCodeNoCheck, false), parames.getApp_key());
	}

	/**
	 * 基于eid_code的免验证
	 */
	public static boolean eidCodePendingVerifyAsyn(EidCodeParam parames) {
		return getResultAsyn(common(parames, BizeType.EidCodeNoCheck, true));
	}

	/**
	 * 实时脸库验证
	 */
	public static CommonResult eidCodeRealtime(EidCodeParam parames) {
		// Only a synchronous form exists for this operation and for the statistics call below.
		return getResult(common(parames, BizeType.EidCodeRealtime, false), parames.getApp_key());
	}

	/**
	 * 数据库统计
	 */
	public static CommonResult eidDBStat(EidCodeParam parames) {
		return getResult(common(parames, BizeType.EidDbStat, false), parames.getApp_key());
	}

	/**
	 * 基于证书开户/登录
	 */
	public static CommonResult brokerageAccount(BrokerParam parames) {
		return getResult(common(parames, BizeType.BrokerageAccount, false), parames.getApp_key());
	}

	/**
	 * 本地证书开户/登录
	 */
	public static CommonResult brokerageAccountLocalSignature(BrokerParam parames) {
		// The operation comes from params.getBizType(), so the caller must set it before the call;
		// a null biz type makes common throw inside its try block, and the result comes back as 04
		// with detail 0400000.
		return getResult(common(parames, parames.getBizType(), false), parames.getApp_key());
	}

	/**
	 * 二维码证书签名
	 */
	public static CommonResult brokerageQrcodeCert(BrokerParam parames) {
		return getResult(common(parames, parames.getBizType(), false), parames.getApp_key());
	}

	/**
	 * NetCA 申请
	 */
	public static CommonResult getNetCAApply(BrokerParam parames) {
		return getResult(common(parames, BizeType.NETCAAPPLAY, false), parames.getApp_key());
	}

	/**
	 * NetCA 签名
	 */
	public static CommonResult getNetCASign(BrokerParam parames) {
		return getResult(common(parames, BizeType.NETCASIGN, false), parames.getApp_key());
	}

	/**
	 * 手机sim卡实名认证
	 */
	public static boolean sIMEidRealNameAsyn(SIMEidRealNameParam parames) {
		// The SIM operations exist only in asynchronous form, so the caller learns only whether
		// the request was received.
		return getResultAsyn(common(parames, BizeType.SIMEidRealName, true));
	}

	/**
	 * 手机SIM卡验签
	 */
	public static boolean simSignVerifyAsync(SIMEidSignVerifyParam parames) {
		return getResultAsyn(common(parames, BizeType.SIMEidSignVerify, true));
	}

	/**
	 * 手机SIM卡直接登录
	 */
	public static boolean simDirectloginAsync(SIMEidSignVerifyParam parames) {
		return getResultAsyn(common(parames, BizeType.SIMEidDirectLogin, true));
	}

	/**
	 * Uac的eSE eid签名请求信息
	 */
	public static CommonResult eSEEidSignRequestSyn(ESEEidSignRequestParam parames) {
		return getResult(common(parames, BizeType.ESEEidSIGNREQUEST, false), parames.getApp_key());
	}

	/**
	 * Uac的eSE eid签名请求信息
	 */
	public static boolean eSEEidSignRequestAsyn(ESEEidSignRequestParam parames) {
		return getResultAsyn(common(parames, BizeType.ESEEidSIGNREQUEST, true));
	}

	/**
	 * 统一 获取eid签名命令
	 */
	public static CommonResult eSEEidSignRequestInfoSyn(ESEEidSignRequestParam parames) {
		// Same parameter type as the eSE sign request above, but sent as GLOBAL_INFOSIGNREQUEST.
		return getResult(common(parames, BizeType.GLOBAL_INFOSIGNREQUEST, false), parames.getApp_key());
	}

	/**
	 * 统一 获取eid签名命令
	 */
	public static boolean eSEEidSignRequestInfoAsyn(ESEEidSignRequestParam parames) {
		return getResultAsyn(common(parames, BizeType.GLOBAL_INFOSIGNREQUEST, true));
	}

	/**
	 * Uac的eSE eid实名认证
	 */
	public static boolean eSEEidRealNameAsyn(ESEEidRealNameParam parames) {
		return getResultAsyn(common(parames, BizeType.ESEEidRealName, true));
	}

	/**
	 * eSE eid验签
	 */
	public static boolean eSESignVerifyAsync(ESEEidSignVerifyParam parames) {
		return getResultAsyn(common(parames, BizeType.ESEEidSignVerify, true));
	}

	/**
	 * 统一eSE eid验签
	 */
	public static boolean eSESignVerifyInfoAsync(ESEEidSignVerifyParam parames) {
		return getResultAsyn(common(parames, BizeType.GLOBAL_AUTHENINFO, true));
	}

	/**
	 * 统一eSE eid查询属性
	 */
	public static boolean eSEqueryAttributeAsync(ESEEidSignVerifyParam parames) {
		return getResultAsyn(common(parames, BizeType.GLOBAL_AUTHENATTR, true));
	}

	/**
	 * eSE 直接登录
	 */
	public static boolean eSEDirectloginAsync(ESEEidSignVerifyParam parames) {
		return getResultAsyn(common(parames, BizeType.ESEEidDirectLogin, true));
	}

	/**
	 * 电子化存证---eid认证请求指令
	 */
	public static CommonResult getInnerAndOutSync(ElectronicEvidenceParam parames) {
		return getResult(common(parames, BizeType.INNERANDOUTCMD, false), parames.getApp_key());
	}

	/**
	 * 电子化存证---eid认证请求指令
	 */
	public static boolean getInnerAndOutAsync(ElectronicEvidenceParam parames) {
		return getResultAsyn(common(parames, BizeType.INNERANDOUTCMD, true));
	}

	/**
	 * 电子化存证---获取用户基本信息
	 */
	public static CommonResult getUserInfoSync(ElectronicEvidenceParam parames) {
		return getResult(common(parames, BizeType.GETUSERINFO, false), parames.getApp_key());
	}

	/**
	 * 电子化存证---获取用户基本信息
	 */
	public static boolean getUserInfoAsync(ElectronicEvidenceParam parames) {
		return getResultAsyn(common(parames, BizeType.GETUSERINFO, true));
	}

	/**
	 * 电子化存证---查询应用及Eid码绑定关系接口
	 */
	public static CommonResult getAppEidCodeSync(ElectronicEvidenceParam parames) {
		return getResult(common(parames, BizeType.GETAPPEIDCODE, false), parames.getApp_key());
	}

	/**
	 * 电子化存证---查询应用及Eid码绑定关系接口
	 */
	public static boolean getAppEidCodeAsync(ElectronicEvidenceParam parames) {
		return getResultAsyn(common(parames, BizeType.GETAPPEIDCODE, true));
	}

	/**
	 * 电子化存证---身份证eid卡认证
	 */
	public static CommonResult getEidNumberCardSync(EidNumberCardParam parames) {
		return getResult(common(parames, BizeType.GETEIDNUMBERCARD, false), parames.getApp_key());
	}

	/**
	 * 电子化存证---身份证eid卡认证
	 */
	public static boolean getEidNumberCardAsync(EidNumberCardParam parames) {
		return getResultAsyn(common(parames, BizeType.GETEIDNUMBERCARD, true));
	}

	/**
	 * 电子化存证---身份证认证
	 */
	public static CommonResult getEidNumberIdentitySync(EidNumberCardParam parames) {
		// Unlike the card variant above, this identity check is offered synchronously only.
		return getResult(common(parames, BizeType.GETEIDNUMBERIDENTITY, false), parames.getApp_key());
	}

	/**
	 * 补全默认参数、加密敏感字段、签名后发送请求，返回响应原文
	 */
	private static String common(BaseRequestParam params, BizeType bizType, boolean asyn) {
		// Stays empty when any step throws, which getResult turns into result 04 with detail
		// 0400000 and getResultAsyn into false.
		String reString = "";
		// Set first so the biz-type checks below and the URL builder see the chosen operation; for
		// the broker methods that pass params.getBizType(), this writes back the caller's own
		// value.
		params.setBizType(bizType);
		try {
			String secretKey = null;
			String sign_factor = null;
			// Key for the 3DES steps: the request's app key when given, else the configured one;
			// getResult later decrypts replies with the same fallback.
			String tmpkey = Config.APP_KEY;
			if (!JsonValues.isEmpty(params.getApp_key())) {
				tmpkey = params.getApp_key();
			}
			if (JsonValues.isEmpty(params.getVersion())) {
				params.setVersion(Config.VERSION);
			}
			if (JsonValues.isEmpty(params.getAppId())) {
				params.setAppId(Config.APP_ID);
			}
			// A missing sequence id becomes a dashless random UUID of 32 hex characters.
			if (JsonValues.isEmpty(params.getBizSequenceId())) {
				String tmpRandomkey = UUID.randomUUID().toString().replace("-", "");
				params.setBizSequenceId(tmpRandomkey);
			}
			JsonObject securityFactor = new JsonObject();
			// A caller-supplied security factor is reused, so its encrypt_factor and sign_factor
			// take priority over generated ones, and any other members it holds are kept and sent
			// as well.
			if (!JsonValues.isEmpty(params.getSecurityFactor())) {
				securityFactor = new Gson().fromJson(params.getSecurityFactor(), JsonObject.class);
				secretKey = securityFactor.has("encrypt_factor") ? securityFactor.get("encrypt_factor").getAsString() : null;
				sign_factor = securityFactor.has("sign_factor") ? securityFactor.get("sign_factor").getAsString() : null;
			}
			// Example: a dashless UUID has 32 characters, so substring(32 - 16) keeps its last 16
			// hex characters as the encryption factor, which is also recorded in securityFactor
			// and sent with the request.
			if (JsonValues.isEmpty(secretKey)) {
				String tmpRandomkey = UUID.randomUUID().toString().replace("-", "");
				secretKey = tmpRandomkey.substring(tmpRandomkey.length() - 16);
				securityFactor.addProperty("encrypt_factor", secretKey);
			}
			// The enum field wins; otherwise the sign_type string, or Config.SIGN_TYPE when that
			// string is empty, is parsed by EidHmac.fromString.
			if (params.getSignType() == null) {
				EidHmac signtype = EidHmac.fromString(
						JsonValues.isEmpty(params.getSign_type()) ? Config.SIGN_TYPE : params.getSign_type());
				params.setSignType(signtype);
			}
			// Only the generated value is stored in securityFactor; the local sign_factor variable
			// is not updated, and the signing step below rereads the factor from params instead.
			if (JsonValues.isEmpty(sign_factor)) {
				String tmpRandomkey = UUID.randomUUID().toString().replace("-", "");
				tmpRandomkey = tmpRandomkey.substring(tmpRandomkey.length() - 16);
				securityFactor.addProperty("sign_factor", tmpRandomkey);
			}
			// Same precedence as the sign type: enum field, then the encrypt_type string, then
			// Config.ENCRYPT_TYPE.
			if (params.getEncryptType() == null) {
				EncryptAlgorithm encrypttype = EncryptAlgorithm.fromString(
						JsonValues.isEmpty(params.getEncrypt_type()) ? Config.ENCRYPT_TYPE : params.getEncrypt_type());
				params.setEncryptType(encrypttype);
			}
			// Every encrypted field below uses the same pair, tmpkey and secretKey, and is
			// replaced in params with its ciphertext.
			if (!JsonValues.isEmpty(params.getUserIdInfo())) {
				String user_info = SecurityUtils.do3desEncrypt(params.getUserIdInfo(), tmpkey, secretKey);
				params.setUserIdInfo(user_info);
			}
			// eid_tag is encrypted only for the three backstage-recall biz types and only when
			// tag_type is "4"; otherwise it is sent as given.
			if ((BizeType.BACKSTAGERECALLIDENTIFY.getCode().equals(params.getBizType().getCode()) || BizeType.BACKSTAGERECALLAUTHEN.getCode().equals(params.getBizType().getCode())
					|| BizeType.BACKSTAGERECALLANONYIDENTIFY.getCode().equals(params.getBizType().getCode())) && "4".equals(params.getTag_type())) {
				String eid_tag = SecurityUtils.do3desEncrypt(params.getEid_tag(), tmpkey, secretKey);
				params.setEid_tag(eid_tag);
			}
			// biz_data is encrypted for every biz type except QRCODE12306, which sends it as
			// supplied.
			if (!JsonValues.isEmpty(params.getBiz_data())
					&& !BizeType.QRCODE12306.getCode().equals(params.getBizType().getCode())) {
				String biz_data = SecurityUtils.do3desEncrypt(params.getBiz_data(), tmpkey, secretKey);
				params.setBiz_data(biz_data);
			}
			if (!JsonValues.isEmpty(params.getDataToSign())) {
				String data_to_sign = SecurityUtils.do3desEncrypt(params.getDataToSign(), tmpkey, secretKey);
				params.setDataToSign(data_to_sign);
			}
			if (!JsonValues.isEmpty(params.getExtendedUserInfo())) {
				String extended_user_info = SecurityUtils.do3desEncrypt(params.getExtendedUserInfo(), tmpkey, secretKey);
				params.setExtendedUserInfo(extended_user_info);
			}
			Gson gson = new Gson();
			// Written back after all generated factors are added and before reqJsonbyObject, so
			// the sent body and the signed content both carry the final encrypt_factor and
			// sign_factor.
			params.setSecurityFactor(gson.toJson(securityFactor));
			// A missing biz time is filled from the local clock as 14 digits, year through second.
			if (JsonValues.isEmpty(params.getBizTime())) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				String date = sdf.format(new Date());
				params.setBizTime(date);
			}
			// Built only after every field above is final; changes to params after this line reach
			// neither the body nor the signature.
			JsonObject reqJson = params.reqJsonbyObject();

			// 移除biz_type
			if (BizeType.BATCH_AUTHENATTR.getCode().equals(params.getBizType().getCode())) {
				reqJson.remove("biz_type");
			}

			String signContent;
			JSONObject jsonbj;
			// 0402001 的 data_list 与 securityFactor 先转为 JSON 对象再参与签名
			if (BizeType.BATCH_AUTHENATTR.getCode().equals(params.getBizType().getCode())) {
				// 将reqJson 转化为json
				jsonbj = JSONObject.fromObject(reqJson.toString());
				// data_list and the securityFactor string are replaced by parsed JSON values so
				// buildSignString works over nested structures rather than their text form; the
				// body actually sent is still reqJson, where securityFactor stays a string.
				JSONArray dataList = JSONArray.fromObject(jsonbj.get("data_list"));
				jsonbj.put("data_list", dataList);
				String securityFactorText = (String) jsonbj.get("securityFactor");
				JSONObject securityFactorJson = JSONObject.fromObject(securityFactorText);
				jsonbj.put("securityFactor", securityFactorJson);
				signContent = RequestParamUtil.buildSignString(jsonbj);
			} else {
				// Every other biz type signs the string form of what buildSignContent returns for
				// reqJson.
				JSONObject json = RequestParamUtil.buildSignContent(reqJson);
				signContent = json.toString();
			}
			// Same key choice as tmpkey, so one app key both encrypts the fields and keys the
			// HMAC.
			String signaturekey = Config.APP_KEY;
			if (!JsonValues.isEmpty(params.getApp_key())) {
				signaturekey = params.getApp_key();
			}
			// Reparsed from params because sign_factor may have been generated above; here it is
			// present either from the caller or from that generation step.
			securityFactor = gson.fromJson(params.getSecurityFactor(), JsonObject.class);
			String signature = SecurityUtils.doSofHamc(signaturekey, securityFactor.get("sign_factor").getAsString(),
					signContent, params.getSignType());
			// Added after signContent is built, so the signature does not cover the sign member
			// itself.
			reqJson.addProperty("sign", signature);

			String data = gson.toJson(reqJson);
			// The asyn flag reaches only the URL builder; body and signature are built the same
			// way in both modes.
			String herfUrl = RequestParamUtil.buildRequestUrl(params, asyn);
			System.out.println("requestUrl:" + herfUrl + " , requestdata:" + data);
			// The response body is returned unparsed; checking it is left to getResult or
			// getResultAsyn.
			reString = WebUtil.doPost(data, herfUrl);
			System.out.println("resultStr:" + reString);
		} catch (Exception e) {
			// Any exception, such as one from parsing the securityFactor string, is printed and
			// swallowed, leaving reString empty.
			System.out.println(e);
		}
		return reString;
	}

	/**
	 * Returns false for null, empty or unparsable text, and true only when the parsed reply has a
	 * received member that JsonValues.isEmpty does not treat as empty.
	 */
	public static boolean getResultAsyn(String json) {
		boolean returnBool = false;
		// The null check comes second but still guards: "".equals(null) is false, so a null json
		// reaches json != null and stops there.
		if (!"".equals(json) && json != null) {
			Gson gson = new Gson();
			JsonObject resultObj;
			try {
				resultObj = gson.fromJson(json, JsonObject.class);
			} catch (JsonSyntaxException e) {
				return false;
			}
			if (!JsonValues.isEmpty(resultObj.get("received"))) {
				returnBool = true;
			}
		}
		return returnBool;
	}

	public static CommonResult getResult(String jsonData, String appkey) {
		// Empty appkey falls back to Config.APP_KEY, matching the key common used when the request
		// had none.
		if (JsonValues.isEmpty(appkey)) {
			appkey = Config.APP_KEY;
		}
		CommonResult resultData = new CommonResult();
		JsonObject result = new JsonObject();
		try {
			// An empty response, which common returns after any failure, is forced into the catch
			// so it reports 04 and 0400000, the same as unparsable JSON.
			if (JsonValues.isEmpty(jsonData)) {
				throw new Exception();
			} else {
				result = new Gson().fromJson(jsonData, JsonObject.class);
			}
		} catch (Exception e) {
			System.out.println(e);
			resultData.setResult("04");
			resultData.setResultDetail("0400000");
			return resultData;
		}
		try {
			Gson gson = new Gson();
			JsonObject securityFactor = gson.fromJson(result.get("security_factor"), JsonObject.class);
			String sign = "";
			if (!JsonValues.isEmpty(result.get("sign"))) {
				sign = result.get("sign").getAsString();
			}
			// A reply with no sign, or one whose sign does not match, stops here with 02 and
			// 0201001 before any field is copied or decrypted.
			if ("".equals(sign) || !verifySign(result, appkey)) {
				resultData.setResult("02");
				resultData.setResultDetail("0201001");
				return resultData;
			}
			// Missing string members become an empty string, except extension, which becomes null.
			resultData.setAttach(!JsonValues.isEmpty(result.get("attach")) ? result.get("attach").getAsString() : "");
			resultData.setBizSequenceId(
					!JsonValues.isEmpty(result.get("biz_sequence_id")) ? result.get("biz_sequence_id").getAsString()
							: "");
			resultData.setResult(!JsonValues.isEmpty(result.get("result")) ? result.get("result").getAsString() : "");
			resultData.setResultDetail(!JsonValues.isEmpty(result.get("result_detail"))
					? result.get("result_detail").getAsString() : "");
			resultData.setResultTime(
					!JsonValues.isEmpty(result.get("result_time")) ? result.get("result_time").getAsString() : "");
			resultData.setVersion(!JsonValues.isEmpty(result.get("version")) ? result.get("version").getAsString() : "");
			resultData.setExtension(!JsonValues.isEmpty(result.get("extension")) ? result.get("extension").getAsString()
					: null);

			// user_info is decrypted with the app key and the encrypt_factor from the reply's own
			// security_factor, then parsed as a JSON object; a reply lacking the encrypt_factor
			// this needs ends in the 0401006 branch.
			if (!JsonValues.isEmpty(result.get("user_info"))) {
				String userinfo = result.get("user_info").getAsString();
				if (userinfo != null && !"".equals(userinfo)) {
					userinfo = SecurityUtils.do3desDecrypt(userinfo, appkey,
							securityFactor.get("encrypt_factor").getAsString());
					resultData.setUserInfo(gson.fromJson(userinfo, JsonObject.class));
				}
			}
			if (!JsonValues.isEmpty(result.get("eid_license"))) {
				String eid_license = result.get("eid_license").getAsString();
				if (eid_license != null && !"".equals(eid_license)) {
					eid_license = SecurityUtils.do3desDecrypt(eid_license, appkey,
							securityFactor.get("encrypt_factor").getAsString());
					resultData.setEid_license(eid_license);
				}
			}
			// ca_cert and ca_sign are read only when result_detail is exactly "0000000"; for any
			// other detail they stay unset even if present.
			if ("0000000".equals(resultData.getResultDetail())) {
				if (!JsonValues.isEmpty(result.get("ca_cert"))) {
					String ca_cert = result.get("ca_cert").getAsString();
					ca_cert = SecurityUtils.do3desDecrypt(ca_cert, appkey,
							securityFactor.get("encrypt_factor").getAsString());
					resultData.setCa_cert(ca_cert);
				}
				if (!JsonValues.isEmpty(result.get("ca_sign"))) {
					resultData.setCa_sign(result.get("ca_sign").getAsString());
				}
			}
			// These command and status members are copied as plain strings with no decryption.
			resultData
					.setVerif_result(!JsonValues.isEmpty(result.get("verif_result")) ? result.get("verif_result").getAsString() : "");
			resultData.setSign_cmd(!JsonValues.isEmpty(result.get("sign_cmd")) ? result.get("sign_cmd").getAsString() : "");
			resultData.setInner_cmd(!JsonValues.isEmpty(result.get("inner_cmd")) ? result.get("inner_cmd").getAsString() : "");
			resultData.setOutter_cmd(!JsonValues.isEmpty(result.get("outter_cmd")) ? result.get("outter_cmd").getAsString() : "");
			resultData.setRelation_id(!JsonValues.isEmpty(result.get("relation_id")) ? result.get("relation_id").getAsString() : "");
			resultData.setQrcode_pass(!JsonValues.isEmpty(result.get("qrcode_pass")) ? result.get("qrcode_pass").getAsString() : "");
			resultData.setEse_sign_cmd(!JsonValues.isEmpty(result.get("ese_sign_cmd")) ? result.get("ese_sign_cmd").getAsString() : "");
			resultData.setEid_sign(!JsonValues.isEmpty(result.get("eid_sign")) ? result.get("eid_sign").getAsString() : "");
		} catch (Exception e) {
			e.printStackTrace();
			resultData.setResult("04");
			resultData.setResultDetail("0401006");
			return resultData;
		}
		return resultData;
	}

	/**
	 * Recomputes the HMAC over buildSignContent of the whole reply, using the given app key or
	 * Config.APP_KEY, the reply's sign_factor and the sign type the reply names, and compares it
	 * with the reply's sign through SecurityUtils.verifySign. It reads sign_type, sign and
	 * security_factor without null checks, so a reply missing any of them throws and callers must
	 * catch that, as getResult does.
	 */
	public static boolean verifySign(JsonObject result, String appkey) {
		Gson gson = new Gson();
		if (JsonValues.isEmpty(appkey)) {
			appkey = Config.APP_KEY;
		}
		JsonObject securityFactor = gson.fromJson(result.get("security_factor"), JsonObject.class);
		JSONObject json = RequestParamUtil.buildSignContent(result);
		String signContent = json.toString();
		String signType = result.get("sign_type").getAsString();
		String sign = result.get("sign").getAsString();
		return SecurityUtils.verifySign(appkey, securityFactor.get("sign_factor").getAsString(), signContent,
				EidHmac.fromString(signType), sign);
	}

	/**
	 * The OMA-typed calls are synchronous only and follow the same path as the other sync methods,
	 * each with its own biz type.
	 */
	public static CommonResult getsigncmd(OMAEidgetsigncmdParam gsesiparames) {
		return getResult(common(gsesiparames, BizeType.GETSIGNCMD, false), gsesiparames.getApp_key());
	}

	public static CommonResult getidentify(OMAIdentifyParam identifyParam) {
		return getResult(common(identifyParam, BizeType.IDENTIFY, false), identifyParam.getApp_key());
	}

	/**
	 * Overloads getidentify by parameter type: an OMAauthonParam is sent as AUTHEN rather than
	 * IDENTIFY, so the static type of the argument chooses the operation.
	 */
	public static CommonResult getidentify(OMAauthonParam identifyParames) {
		return getResult(common(identifyParames, BizeType.AUTHEN, false), identifyParames.getApp_key());
	}

	public static CommonResult getanonyidentify(OMAanonyidentifyParam anonyParames) {
		return getResult(common(anonyParames, BizeType.ANONYIDENTIFY, false), anonyParames.getApp_key());
	}

	/**
	 * 电子化存证---网页端---eid认证请求指令
	 */
	public static CommonResult getWebInnerAndOutSync(ElectronicEvidenceParam parames) {
		// The web variants mirror getInnerAndOutSync and its async pair with their own biz types.
		return getResult(common(parames, BizeType.WEBINNERANDOUTCMD, false), parames.getApp_key());
	}

	/**
	 * 电子化存证---网页端---eid认证请求指令
	 */
	public static boolean getWebInnerAndOutAsync(ElectronicEvidenceParam parames) {
		return getResultAsyn(common(parames, BizeType.WEBINNERANDOUTCMD, true));
	}

	/**
	 * 电子化存证---网页端---eid签名验签
	 */
	public static CommonResult WebEidSignVerifySync(ElectronicEvidenceParam parames) {
		return getResult(common(parames, BizeType.WEBEIDSIGNVERIFY, false), parames.getApp_key());
	}

	/**
	 * 电子化存证---网页端---eid签名验签
	 */
	public static boolean WebEidSignVerifyAsync(ElectronicEvidenceParam parames) {
		return getResultAsyn(common(parames, BizeType.WEBEIDSIGNVERIFY, true));
	}

	/**
	 * 授权撤回之后的二次身份认证
	 */
	public static boolean backstageRecallIdentifyAsyn(BackstageRecallParam identifyParames) {
		// The three backstage-recall calls are the biz types for which common encrypts eid_tag
		// when tag_type is "4".
		return getResultAsyn(common(identifyParames, BizeType.BACKSTAGERECALLIDENTIFY, true));
	}

	/**
	 * 撤回之后的二次登录
	 */
	public static boolean backstageRecallAuthenAsync(BackstageRecallParam identifyParames) {
		return getResultAsyn(common(identifyParames, BizeType.BACKSTAGERECALLAUTHEN, true));
	}

	/**
	 * 撤回之后的脱敏身份
	 */
	public static boolean backstageRecallAnonyIdentifyAsync(BackstageRecallParam anonyIdentifyParames) {
		return getResultAsyn(common(anonyIdentifyParames, BizeType.BACKSTAGERECALLANONYIDENTIFY, true));
	}

	/**
	 * 批量查询属性
	 */
	public static boolean EqueryAttributeVerifyAsync(ESEEidSignVerifyParam parames) {
		// Uses BATCH_AUTHENATTR, the one biz type that common signs through buildSignString with
		// parsed data_list and securityFactor and sends without a biz_type member.
		return getResultAsyn(common(parames, BizeType.BATCH_AUTHENATTR, true));
	}
}
