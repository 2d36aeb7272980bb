/*
 * Builds what EidService signs and where it sends it. buildSignContent and buildSignString give
 * the signed text of a request or reply: every member but sign, empty values left out, in the
 * order of their names, so that the sender and a receiver that parsed the JSON text get the same
 * text. buildRequestUrl addresses the service from the request's own settings or from Config.
 */
package com.calrovio.sdk.util;

import com.calrovio.sdk.conf.Config;
import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

import net.sf.json.JSONObject;

public final class RequestParamUtil {

    private static final String SIGN = "sign";

    private RequestParamUtil() {
    }

    /**
     * 待签名内容：除 sign 外的非空成员，按名称排序
     */
    public static JSONObject buildSignContent(JsonObject json) {
        Map<String, JsonElement> members = new TreeMap<String, JsonElement>();
        for (Map.Entry<String, JsonElement> member : json.entrySet()) {
            JsonElement value = member.getValue();
            if (SIGN.equals(member.getKey()) || JsonValues.isEmpty(value)
                    || value.isJsonPrimitive() && JsonValues.isEmpty(value.getAsString())) {
                continue;
            }
            members.put(member.getKey(), value);
        }
        JSONObject content = new JSONObject();
        for (Map.Entry<String, JsonElement> member : members.entrySet()) {
            JsonElement value = member.getValue();
            content.put(member.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return content;
    }

    /**
     * 批量查询（0402001）的待签名文本："key":value 对，嵌套对象原样写出
     */
    public static String buildSignString(JSONObject json) {
        Map<String, Object> members = new TreeMap<String, Object>();
        for (Object key : json.keySet()) {
            Object value = json.get(key);
            if (!SIGN.equals(key) && !MapJoiner.isEmpty(value)) {
                members.put((String) key, value);
            }
        }
        return "{" + Joiner.on(',').withKeyValueSeparator(":").join(members) + "}";
    }

    /**
     * 请求地址 http://ip:port/name/sync 或 /name/async，未单独设置时取 Config
     */
    public static String buildRequestUrl(BaseRequestParam param, boolean asyn) {
        String ip = JsonValues.isEmpty(param.getCalrovio_ip()) ? Config.CALROVIO_IP : param.getCalrovio_ip();
        int port = param.getCalrovio_port() > 0 ? param.getCalrovio_port() : Config.CALROVIO_PORT;
        String name = JsonValues.isEmpty(param.getCalrovio_name()) ? Config.CALROVIO_NAME
                : param.getCalrovio_name();
        return "http://" + ip + ":" + port + "/" + name + (asyn ? "/async" : "/sync");
    }
}
