/*
 * STAND-IN for the eID identity service, which can't be had here; it is no part of the SDK.
 * A small server on the JDK's HttpServer that serves the sync and async paths of
 * RequestParamUtil.buildRequestUrl, checks the sign of each request as the service would and
 * answers: a sync request with a signed reply (result 00/0000000 and user_info, or 02/0201001
 * where the sign fails), an async one with {"received": biz_sequence_id}, or the error reply.
 * Run on its own it listens on calrovio_ip:calrovio_port of calrovio.properties and holds its
 * app_key, or the app key given as the first argument.
 */
package com.calrovio.sdk.stub;

import com.calrovio.sdk.conf.Config;
import com.calrovio.sdk.constants.EidHmac;
import com.calrovio.sdk.util.Joiner;
import com.calrovio.sdk.util.RequestParamUtil;
import com.calrovio.sdk.util.SecurityUtils;
import com.calrovio.sdk.util.StreamUtils;
import com.calrovio.sdk.util.Utf8Charsets;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public final class EidServiceStandIn {

    private final HttpServer server;
    private final String appKey;

    public EidServiceStandIn(String ip, int port, String name, String appKey) throws IOException {
        this.appKey = appKey;
        this.server = HttpServer.create(new InetSocketAddress(ip, port), 0);
        server.createContext("/" + name + "/sync", exchange -> handle(exchange, false));
        server.createContext("/" + name + "/async", exchange -> handle(exchange, true));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new EidServiceStandIn(Config.CALROVIO_IP, Config.CALROVIO_PORT, Config.CALROVIO_NAME,
                args.length > 0 ? args[0] : Config.APP_KEY);
        System.out.println("eID stand-in listening on http://" + Config.CALROVIO_IP + ":" + Config.CALROVIO_PORT
                + "/" + Config.CALROVIO_NAME + "/{sync,async}");
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange, boolean asyn) throws IOException {
        byte[] body;
        int status = 200;
        try {
            String text = StreamUtils.readToString(exchange.getRequestBody(), null);
            body = reply(new Gson().fromJson(text, JsonObject.class), asyn).getBytes(Utf8Charsets.UTF8);
        } catch (RuntimeException | GeneralSecurityException e) {
            status = 400;
            body = String.valueOf(e).getBytes(Utf8Charsets.UTF8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String reply(JsonObject request, boolean asyn) throws GeneralSecurityException {
        JsonObject securityFactor = request.getAsJsonObject("security_factor");
        String signFactor = securityFactor.get("sign_factor").getAsString();
        EidHmac signType = EidHmac.fromString(request.get("sign_type").getAsString());
        boolean signed = SecurityUtils.verifySign(appKey, signFactor, signContent(request), signType,
                request.get("sign").getAsString());
        JsonObject reply = new JsonObject();
        if (signed && asyn) {
            reply.add("received", request.get("biz_sequence_id"));
            return reply.toString();
        }
        reply.add("version", request.get("version"));
        reply.add("biz_sequence_id", request.get("biz_sequence_id"));
        reply.addProperty("result_time", Joiner.timestamp());
        reply.addProperty("result", signed ? "00" : "02");
        reply.addProperty("result_detail", signed ? "0000000" : "0201001");
        if (signed && request.has("user_id_info")) {
            String encryptFactor = securityFactor.get("encrypt_factor").getAsString();
            String userInfo = SecurityUtils.do3desDecrypt(request.get("user_id_info").getAsString(), appKey,
                    encryptFactor);
            reply.addProperty("user_info", SecurityUtils.do3desEncrypt(userInfo, appKey, encryptFactor));
        }
        reply.add("security_factor", securityFactor);
        reply.add("sign_type", request.get("sign_type"));
        reply.addProperty("sign", SecurityUtils.doSofHamc(appKey, signFactor,
                RequestParamUtil.buildSignContent(reply).toString(), signType));
        return reply.toString();
    }

    /**
     * The text EidService.common signed: for a batch query (0402001, which carries data_list and no
     * biz_type) its data_list turned into a JSON array and then buildSignString.
     */
    private static String signContent(JsonObject request) {
        if (request.has("data_list") && !request.has("biz_type")) {
            JSONObject json = JSONObject.fromObject(request.toString());
            json.put("data_list", JSONArray.fromObject(json.get("data_list")));
            return RequestParamUtil.buildSignString(json);
        }
        return RequestParamUtil.buildSignContent(request).toString();
    }
}
