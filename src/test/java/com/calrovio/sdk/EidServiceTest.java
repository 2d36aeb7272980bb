/*
 * Drives every job of EidService over HTTP against an EidServiceStandIn server, started once for
 * the class on Config's ip, port, name and app key and stopped after all tests. Synchronous calls
 * go through ok, which stamps a fresh biz_sequence_id and asserts a 00/0000000 reply that echoes
 * it; realNameOk adds that user_info carries the sent name and ID number. Asynchronous calls are
 * checked only through their boolean. Later tests hand-build a signed reply, route a request to a
 * second server or an unused port, and exercise WebUtil and StreamUtils directly.
 */
package com.calrovio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calrovio.sdk.conf.Config;
import com.calrovio.sdk.constants.EidHmac;
import com.calrovio.sdk.constants.EidSign;
import com.calrovio.sdk.constants.EidType;
import com.calrovio.sdk.constants.EncryptAlgorithm;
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
import com.calrovio.sdk.pojo.request.base.BrokerParameters;
import com.calrovio.sdk.pojo.request.base.EidCert;
import com.calrovio.sdk.pojo.request.base.HMACParameters;
import com.calrovio.sdk.pojo.request.base.OMAEidgetsignParameters;
import com.calrovio.sdk.pojo.request.base.OMAIdentifyParameters;
import com.calrovio.sdk.pojo.request.base.OMAanonyidentifyParameters;
import com.calrovio.sdk.pojo.request.base.OMAauthonParameters;
import com.calrovio.sdk.pojo.request.base.PKIParameters;
import com.calrovio.sdk.pojo.request.base.PrivateParameters;
import com.calrovio.sdk.pojo.request.base.PropertiesParameters;
import com.calrovio.sdk.pojo.request.base.QRCodeParameters;
import com.calrovio.sdk.pojo.request.base.RealName;
import com.calrovio.sdk.pojo.request.base.SIMEidParameters;
import com.calrovio.sdk.pojo.request.base.WebEidParameters;
import com.calrovio.sdk.pojo.result.CommonResult;
import com.calrovio.sdk.stub.EidServiceStandIn;
import com.calrovio.sdk.util.RequestParamUtil;
import com.calrovio.sdk.util.SecurityUtils;
import com.calrovio.sdk.util.StreamUtils;
import com.calrovio.sdk.util.WebUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.util.UUID;
import java.util.function.Function;

import net.sf.json.JSONArray;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Each job of EidService, run against the stand-in eID service of stubs/. */
public class EidServiceTest {

    private static final String NAME = "张三";
    private static final String ID_NUM = "110101199003078888";
    /**
     * Shared by all tests. A test that needs a server with another name or app key starts its own,
     * as job14 does.
     */
    private static EidServiceStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Uses the same Config values that buildRequestUrl falls back to, so requests without
        // per-request settings reach this server.
        standIn = new EidServiceStandIn(Config.CALROVIO_IP, Config.CALROVIO_PORT, Config.CALROVIO_NAME, Config.APP_KEY);
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    private static RealName realName() {
        return new RealName(NAME, ID_NUM, EidType.ID_CARD);
    }

    private static HMACParameters hmac() {
        return new HMACParameters("0001", "text to sign", "eid sign", EidHmac.SM3);
    }

    private static PKIParameters pki() {
        return new PKIParameters(new EidCert("issuer", "issuer-sn", "sn"), "text to sign", "eid sign", EidSign.SM2_WITH_SM3);
    }

    private static SIMEidParameters sim() {
        return new SIMEidParameters("text to sign", "shown text", "http://127.0.0.1/back", "3", "request packet");
    }

    /**
     * JSON text of the person, used as user info by the OMA and web tests. Its name and idnum
     * match NAME and ID_NUM, so realNameOk passes on what comes back.
     */
    private static String userInfo() {
        return "{\"name\":\"" + NAME + "\",\"idnum\":\"" + ID_NUM + "\",\"idtype\":\"01\"}";
    }

    /** A sync call answered 00/0000000 with the biz_sequence_id that was sent. */
    private static <P extends BaseRequestParam> CommonResult ok(Function<P, CommonResult> call, P param) {
        // A random UUID without hyphens gives 32 hex characters. Because it is new for each call,
        // the echo check cannot be satisfied by an earlier request.
        String sequence = UUID.randomUUID().toString().replace("-", "");
        // Set on the param before the call so that it is the value actually sent and echoed back.
        param.setBizSequenceId(sequence);
        CommonResult result = call.apply(param);
        assertEquals("00", result.getResult());
        assertEquals("0000000", result.getResultDetail());
        assertEquals(sequence, result.getBizSequenceId());
        return result;
    }

    /** A real-name call: the name and ID number come back in user_info. */
    private static <P extends BaseRequestParam> void realNameOk(Function<P, CommonResult> call, P param) {
        CommonResult result = ok(call, param);
        // getUserInfo returns parsed JSON, so the fields are read as members.
        assertEquals(NAME, result.getUserInfo().get("name").getAsString());
        assertEquals(ID_NUM, result.getUserInfo().get("idnum").getAsString());
    }

    @Test
    public void job1RealNameAuthentication() {
        realNameOk(EidService::PKIRealName, new PKIRealNameParam(pki(), realName()));
        realNameOk(EidService::HMACRealName, new HMACRealNameParam(hmac(), realName()));
        assertTrue(EidService.PKIRealNameAsyn(new PKIRealNameParam(pki(), realName())));
        assertTrue(EidService.HMACRealNameAsyn(new HMACRealNameParam(hmac(), realName())));
        assertTrue(EidService.sIMEidRealNameAsyn(new SIMEidRealNameParam(sim(), realName())));
        // ESE real-name takes the two-argument SIMEidParameters, a callback address and a packet.
        assertTrue(EidService.eSEEidRealNameAsyn(new ESEEidRealNameParam(new SIMEidParameters("http://127.0.0.1/back", "packet"), realName())));
    }

    @Test
    public void job2SignatureVerification() {
        ok(EidService::PKISignVerify, new PKISignVerifyParam(pki()));
        ok(EidService::HMACSignVerify, new HMACSignVerifyParam(hmac()));
        assertTrue(EidService.PKISignVerifyAsyn(new PKISignVerifyParam(pki())));
        assertTrue(EidService.HMACSignVerifyAsyn(new HMACSignVerifyParam(hmac())));
        assertTrue(EidService.simSignVerifyAsync(new SIMEidSignVerifyParam(sim())));
        assertTrue(EidService.eSESignVerifyAsync(new ESEEidSignVerifyParam(sim())));
        assertTrue(EidService.eSESignVerifyInfoAsync(new ESEEidSignVerifyParam(sim())));
    }

    @Test
    public void job3DirectLogin() {
        ok(EidService::PKIDirectLogin, new PKISignVerifyParam(pki()));
        ok(EidService::HMACDirectLogin, new HMACSignVerifyParam(hmac()));
        assertTrue(EidService.PKIDirectLoginAsyn(new PKISignVerifyParam(pki())));
        assertTrue(EidService.HMACDirectLoginAsyn(new HMACSignVerifyParam(hmac())));
        assertTrue(EidService.simDirectloginAsync(new SIMEidSignVerifyParam(sim())));
        assertTrue(EidService.eSEDirectloginAsync(new ESEEidSignVerifyParam(sim())));
    }

    @Test
    public void job4QRCodeAuthenticationEncryptsBizDataBut12306() {
        QRCodeParam verify = new QRCodeParam(realName(), new QRCodeParameters("qr data"));
        realNameOk(EidService::QRCodeVerify, verify);
        // QRCodeVerify overwrites biz_data on the caller's own param object with a different,
        // encrypted value, while QRcode12306 below leaves it as given.
        assertNotEquals("qr data", verify.getBiz_data());
        QRCodeParam train = new QRCodeParam(new QRCodeParameters("qr data"));
        ok(EidService::QRcode12306, train);
        assertEquals("qr data", train.getBiz_data());
        assertTrue(EidService.QRCodeVerifyAsyn(new QRCodeParam(new QRCodeParameters("qr data"))));
        assertTrue(EidService.QRcode12306Asyn(new QRCodeParam(new QRCodeParameters("qr data"))));
    }

    @Test
    public void job5EidCodeServices() {
        realNameOk(EidService::eidCodeVerify, new EidCodeParam(realName()));
        // The pending variant takes a callback address as its second argument.
        realNameOk(EidService::eidCodePendingVerify, new EidCodeParam(realName(), "http://127.0.0.1/back"));
        realNameOk(EidService::eidCodeRealtime, new EidCodeParam(realName()));
        realNameOk(EidService::eidDBStat, new EidCodeParam(realName()));
        assertTrue(EidService.eidCodeVerifyAsyn(new EidCodeParam(realName())));
        assertTrue(EidService.eidCodePendingVerifyAsyn(new EidCodeParam(realName())));
    }

    @Test
    public void job6BrokerageAccountOpening() {
        // The signed-text variant uses BrokerParameters without a RealName, so only ok is
        // asserted, not user_info.
        ok(EidService::brokerageAccount, new BrokerParam(new BrokerParameters("text", "eid sign", "21", null), "CA"));
        realNameOk(EidService::brokerageAccountLocalSignature, new BrokerParam(pki(), realName(), "key sign", "p10", null, "CA"));
        realNameOk(EidService::brokerageQrcodeCert, new BrokerParam(realName(), "biz data", "hash", "key sign", "p10", null, "CA"));
    }

    @Test
    public void job7NetCACertificate() {
        ok(EidService::getNetCAApply, new BrokerParam("relation", "cert hash"));
        ok(EidService::getNetCASign, new BrokerParam("relation", "cert hash"));
    }

    @Test
    public void job8ESESignRequest() {
        ok(EidService::eSEEidSignRequestSyn, new ESEEidSignRequestParam(sim()));
        ok(EidService::eSEEidSignRequestInfoSyn, new ESEEidSignRequestParam(sim()));
        assertTrue(EidService.eSEEidSignRequestAsyn(new ESEEidSignRequestParam(sim())));
        assertTrue(EidService.eSEEidSignRequestInfoAsyn(new ESEEidSignRequestParam(sim())));
    }

    @Test
    public void job9AttributeQuery() {
        SIMEidParameters attr = new SIMEidParameters("http://127.0.0.1/back", "packet");
        // attr_type is set through a setter after construction, because the two-argument
        // constructor does not take it.
        attr.setAttr_type("1");
        assertTrue(EidService.eSEqueryAttributeAsync(new ESEEidSignVerifyParam(attr)));
        // A two-element list of eid_sign_packet entries, sent through PrivateParameters with a
        // callback address.
        JSONArray dataList = JSONArray.fromObject("[{\"eid_sign_packet\":\"p1\"},{\"eid_sign_packet\":\"p2\"}]");
        assertTrue(EidService.EqueryAttributeVerifyAsync(
                new ESEEidSignVerifyParam(new PrivateParameters("http://127.0.0.1/back", dataList))));
    }

    @Test
    public void job10ElectronicEvidence() {
        ok(EidService::getInnerAndOutSync, new ElectronicEvidenceParam(sim()));
        ok(EidService::getUserInfoSync, new ElectronicEvidenceParam(sim()));
        ok(EidService::getAppEidCodeSync, new ElectronicEvidenceParam(sim()));
        assertTrue(EidService.getInnerAndOutAsync(new ElectronicEvidenceParam(sim())));
        assertTrue(EidService.getUserInfoAsync(new ElectronicEvidenceParam(sim())));
        assertTrue(EidService.getAppEidCodeAsync(new ElectronicEvidenceParam(sim())));
        realNameOk(EidService::getEidNumberCardSync, new EidNumberCardParam(sim(), realName()));
        // Even an empty PrivateParameters leads to a reply whose user_info holds the sent
        // RealName.
        realNameOk(EidService::getEidNumberIdentitySync, new EidNumberCardParam(new PrivateParameters(), realName()));
        assertTrue(EidService.getEidNumberCardAsync(new EidNumberCardParam(sim())));
        // The sync web call fills the web slot through its setter, while the async call below uses
        // the constructor.
        ElectronicEvidenceParam web = new ElectronicEvidenceParam();
        web.setWebInnerAndOutParam(sim());
        ok(EidService::getWebInnerAndOutSync, web);
        assertTrue(EidService.getWebInnerAndOutAsync(new ElectronicEvidenceParam(sim())));
        WebEidParameters webSign = new WebEidParameters("http://127.0.0.1/back", "packet");
        webSign.setUser_id_info(userInfo());
        ElectronicEvidenceParam webVerify = new ElectronicEvidenceParam();
        webVerify.setWebEidSignVerifyParam(webSign);
        realNameOk(EidService::WebEidSignVerifySync, webVerify);
        ElectronicEvidenceParam webVerifyAsync = new ElectronicEvidenceParam();
        webVerifyAsync.setWebEidSignVerifyParam(webSign);
        assertTrue(EidService.WebEidSignVerifyAsync(webVerifyAsync));
    }

    @Test
    public void job11OMASigningAndIdentification() {
        OMAEidgetsignParameters command = new OMAEidgetsignParameters();
        command.setIdcarrier("0001");
        command.setData_to_sign("text to sign");
        ok(EidService::getsigncmd, new OMAEidgetsigncmdParam(command));
        realNameOk(EidService::getidentify, new OMAIdentifyParam(new OMAIdentifyParameters("shown", userInfo(), "relation", "packet")));
        // getidentify accepts an OMAauthonParam as well and still returns user_info.
        realNameOk(EidService::getidentify, new OMAauthonParam(new OMAauthonParameters("shown", userInfo(), "relation", "packet")));
        // The anonymous identification passes null user info, so only ok is asserted.
        ok(EidService::getanonyidentify, new OMAanonyidentifyParam(new OMAanonyidentifyParameters("shown", null, "relation", "packet")));
    }

    @Test
    public void job12BackstageRecallEncryptsEidTagOfTagType4() throws Exception {
        SIMEidParameters recall = sim();
        // With tag_type "4" the call replaces eid_tag on the BackstageRecallParam with its 3DES
        // form.
        recall.setTag_type("4");
        recall.setEid_tag("eid tag");
        BackstageRecallParam identify = new BackstageRecallParam(recall, realName());
        assertTrue(EidService.backstageRecallIdentifyAsyn(identify));
        // The encrypt_factor is read back from the security factor JSON that the call wrote into
        // the param. This shows the key comes from APP_KEY plus that factor.
        String encryptFactor = new Gson().fromJson(identify.getSecurityFactor(), JsonObject.class)
                .get("encrypt_factor").getAsString();
        assertEquals("eid tag", SecurityUtils.do3desDecrypt(identify.getEid_tag(), Config.APP_KEY, encryptFactor));
        recall.setTag_type("1");
        BackstageRecallParam authen = new BackstageRecallParam(recall);
        assertTrue(EidService.backstageRecallAuthenAsync(authen));
        assertEquals("eid tag", authen.getEid_tag());
        assertTrue(EidService.backstageRecallAnonyIdentifyAsync(new BackstageRecallParam(sim())));
    }

    @Test
    public void job13CheckingASignedReply() throws Exception {
        // Builds a reply by hand as the server would send it, so that verifySign and getResult can
        // be checked without a network.
        JsonObject reply = new JsonObject();
        reply.addProperty("version", "1.0.0");
        reply.addProperty("biz_sequence_id", "seq-13");
        reply.addProperty("result", "00");
        reply.addProperty("result_detail", "0000000");
        JsonObject securityFactor = new JsonObject();
        securityFactor.addProperty("encrypt_factor", "0123456789abcdef");
        securityFactor.addProperty("sign_factor", "fedcba9876543210");
        reply.add("security_factor", securityFactor);
        reply.addProperty("sign_type", "12");
        // user_info, eid_license and ca_cert are encrypted under APP_KEY and the same
        // encrypt_factor placed in security_factor.
        reply.addProperty("user_info", SecurityUtils.do3desEncrypt(userInfo(), Config.APP_KEY, "0123456789abcdef"));
        reply.addProperty("eid_license", SecurityUtils.do3desEncrypt("license", Config.APP_KEY, "0123456789abcdef"));
        reply.addProperty("ca_cert", SecurityUtils.do3desEncrypt("certificate", Config.APP_KEY, "0123456789abcdef"));
        reply.addProperty("sign", SecurityUtils.doSofHamc(Config.APP_KEY, "fedcba9876543210",
                RequestParamUtil.buildSignContent(reply).toString(), EidHmac.SM3));

        // The second argument is null, so this check uses the Config app key the reply was signed
        // with.
        assertTrue(EidService.verifySign(reply, null));
        CommonResult result = EidService.getResult(reply.toString(), null);
        assertEquals("00", result.getResult());
        assertEquals("seq-13", result.getBizSequenceId());
        assertEquals(NAME, result.getUserInfo().get("name").getAsString());
        assertEquals("license", result.getEid_license());
        assertEquals("certificate", result.getCa_cert());

        // Changing result after signing breaks the sign, so getResult reports 02/0201001 instead
        // of the sent 01.
        reply.addProperty("result", "01");
        result = EidService.getResult(reply.toString(), null);
        assertEquals("02", result.getResult());
        assertEquals("0201001", result.getResultDetail());

        // An empty text and malformed JSON both give 04/0400000.
        for (String unreadable : new String[] {"", "{not json"}) {
            result = EidService.getResult(unreadable, null);
            assertEquals("04", result.getResult());
            assertEquals("0400000", result.getResultDetail());
        }
        // getResultAsyn is true for a reply carrying received and false for a result 02 or an
        // empty text.
        assertTrue(EidService.getResultAsyn("{\"received\":\"seq-13\"}"));
        assertFalse(EidService.getResultAsyn("{\"result\":\"02\"}"));
        assertFalse(EidService.getResultAsyn(""));
    }

    @Test
    public void job14PerRequestSettingsOverConfig() throws Exception {
        int port = freePort();
        // A second server on an unused port, with its own name and app key, so the request below
        // can only succeed if its per-request settings win over Config.
        EidServiceStandIn other = new EidServiceStandIn("127.0.0.1", port, "other", "another app key");
        try {
            HMACRealNameParam param = new HMACRealNameParam(hmac(), realName());
            // The "2" and "12" codes end up as the enum types asserted below (encryptType SM4,
            // signType SM3), while version stays Config.VERSION.
            param.setPropertiesParam(new PropertiesParameters("127.0.0.1", port, null, "2", "12", null, "other app",
                    "another app key", "other"));
            realNameOk(EidService::HMACRealName, param);
            assertSame(EidHmac.SM3, param.getSignType());
            assertSame(EncryptAlgorithm.SM4, param.getEncryptType());
            assertEquals(Config.VERSION, param.getVersion());
        } finally {
            other.stop();
        }
    }

    @Test
    public void job15TransportAndStreams() throws Exception {
        assertEquals("0", Config.POST_TYPE);
        String url = RequestParamUtil.buildRequestUrl(new HMACSignVerifyParam(hmac()), false);
        // The sign "00" cannot match, so every transport must return 0201001 with the non-ASCII
        // biz_sequence_id intact through encoding and decoding.
        String badlySigned = "{\"sign\":\"00\",\"sign_type\":\"11\",\"version\":\"1.0.0\",\"biz_sequence_id\":\"序列-15\","
                + "\"security_factor\":{\"encrypt_factor\":\"0123456789abcdef\",\"sign_factor\":\"fedcba9876543210\"}}";
        String overHttp = WebUtil.doPostForHttp(badlySigned, url);
        String overHttps = WebUtil.doPostForHttps(badlySigned, url);
        for (String reply : new String[] {WebUtil.doPost(badlySigned, url), overHttp, overHttps}) {
            JsonObject json = new Gson().fromJson(reply, JsonObject.class);
            assertEquals("序列-15", json.get("biz_sequence_id").getAsString());
            assertEquals("0201001", json.get("result_detail").getAsString());
        }
        // An empty object is answered with 0401006.
        assertTrue(WebUtil.doPostForHttp("{}", url).contains("0401006"));

        String text = "读 stream 一二三";
        // With a null charset the bytes are read as UTF-8; the GB2312 bytes need their charset
        // named.
        assertEquals(text, StreamUtils.readToString(new ByteArrayInputStream(text.getBytes("UTF-8")), null));
        assertEquals(text, StreamUtils.readToString(new ByteArrayInputStream(text.getBytes("GB2312")), "GB2312"));
        StringWriter copied = new StringWriter();
        // copy returns the number of characters copied, here text.length().
        assertEquals(text.length(), StreamUtils.copy(new StringReader(text), copied));
        assertEquals(text, copied.toString());
    }

    @Test
    public void wrongAppKeyIsRefused() {
        HMACRealNameParam param = new HMACRealNameParam(hmac(), realName());
        // The request is signed with a key the server does not hold. The sync call then gets
        // 02/0201001 and the async call returns false.
        param.setApp_key("not the app key");
        CommonResult result = EidService.HMACRealName(param);
        assertEquals("02", result.getResult());
        assertEquals("0201001", result.getResultDetail());
        HMACRealNameParam async = new HMACRealNameParam(hmac(), realName());
        async.setApp_key("not the app key");
        assertFalse(EidService.HMACRealNameAsyn(async));
    }

    @Test
    public void noServerListening() throws Exception {
        // The port came from a socket that is already closed, so nothing listens there. The sync
        // result is then not 00 and the async call returns false.
        int port = freePort();
        HMACSignVerifyParam param = new HMACSignVerifyParam(hmac());
        param.setPropertiesParam(new PropertiesParameters("127.0.0.1", port, Config.APP_ID, Config.APP_KEY));
        assertNotEquals("00", EidService.HMACSignVerify(param).getResult());
        HMACSignVerifyParam async = new HMACSignVerifyParam(hmac());
        async.setPropertiesParam(new PropertiesParameters("127.0.0.1", port, Config.APP_ID, Config.APP_KEY));
        assertFalse(EidService.HMACSignVerifyAsyn(async));
    }

    private static int freePort() throws Exception {
        // Binding port 0 makes the system choose an unused port; try-with-resources closes the
        // socket before the port is returned.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
