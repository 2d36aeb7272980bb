/*
 * Covers RequestParamUtil's two ways of building the text that gets signed, and how it builds the
 * request URL. With a Gson tree or a net.sf.json object, the signed text has its keys sorted and
 * leaves out the sign itself along with null and empty values. Nested JSON is kept as JSON rather
 * than quoted.
 */
package com.calrovio.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrovio.sdk.conf.Config;
import com.calrovio.sdk.pojo.request.base.BaseRequestParam;
import com.calrovio.sdk.pojo.request.base.PropertiesParameters;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

import org.junit.Test;

public class RequestParamUtilTest {

    @Test
    public void signContentIsSortedWithoutSignAndEmptyValuesFromObjectAndText() {
        // The request mixes kept fields with each kind that must be dropped: the sign, a JSON
        // null, an empty string and an empty object.
        JsonObject request = new JsonObject();
        request.addProperty("version", "1.0.0");
        request.addProperty("sign", "abc");
        request.addProperty("attach", (String) null);
        request.addProperty("biz_data", "");
        request.add("extension", new JsonObject());
        JsonObject factor = new JsonObject();
        factor.addProperty("sign_factor", "s");
        request.add("security_factor", factor);
        request.addProperty("app_id", "app");
        // Only app_id, security_factor and version survive, in key order. The nested object is
        // kept whole.
        String expected = "{\"app_id\":\"app\",\"security_factor\":{\"sign_factor\":\"s\"},\"version\":\"1.0.0\"}";
        assertEquals(expected, RequestParamUtil.buildSignContent(request).toString());
        // A copy that has gone through serialising and parsing must give the same text, so the
        // result does not depend on how the tree was built.
        JsonObject parsed = new Gson().fromJson(new Gson().toJson(request), JsonObject.class);
        assertEquals(expected, RequestParamUtil.buildSignContent(parsed).toString());
        // An empty object's text "{}" counts as empty, so an empty extension is dropped like an
        // empty string.
        assertTrue(JsonValues.isEmpty(new StringBuilder("{}")));
        assertFalse(JsonValues.isEmpty(new StringBuilder("app")));
    }

    @Test
    public void batchSignStringWritesPairsSortedWithNestedJsonRaw() {
        // securityFactor and security_factor are separate keys. Only the one holding JSONNull is
        // dropped, along with the empty attach.
        JSONObject json = new JSONObject();
        json.put("version", "1.0.0");
        json.put("data_list", JSONArray.fromObject("[{\"a\":\"1\"}]"));
        json.put("securityFactor", JSONNull.getInstance());
        json.put("attach", "");
        json.put("security_factor", JSONObject.fromObject("{\"sign_factor\":\"s\"}"));
        // The array and the nested object appear raw in the sorted output, not as quoted strings.
        assertEquals("{\"data_list\":[{\"a\":\"1\"}],\"security_factor\":{\"sign_factor\":\"s\"},\"version\":\"1.0.0\"}",
                RequestParamUtil.buildSignString(json));
    }

    @Test
    public void requestUrlFromConfigOrFromTheRequestsOwnSettings() {
        BaseRequestParam param = new BaseRequestParam();
        // With no properties on the request, host, port and path name all come from Config, and
        // the flag picks /async or /sync.
        String base = "http://" + Config.CALROVIO_IP + ":" + Config.CALROVIO_PORT + "/" + Config.CALROVIO_NAME;
        assertEquals(base + "/sync", RequestParamUtil.buildRequestUrl(param, false));
        assertEquals(base + "/async", RequestParamUtil.buildRequestUrl(param, true));
        // The four-argument properties replace only host and port, so the Config path name
        // remains.
        param.setPropertiesParam(new PropertiesParameters("localhost", 9001, "app", "key"));
        assertEquals("http://localhost:9001/" + Config.CALROVIO_NAME + "/sync", RequestParamUtil.buildRequestUrl(param, false));
        // The last of the nine arguments replaces the path name as well.
        param.setPropertiesParam(new PropertiesParameters("localhost", 9001, null, null, null, null, "app", "key", "other"));
        assertEquals("http://localhost:9001/other/async", RequestParamUtil.buildRequestUrl(param, true));
    }
}
