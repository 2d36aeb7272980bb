/*
 * Sends a text body by HTTP POST and returns the reply as a string. doPost picks one of two
 * transports from Config.POST_TYPE. Both route through an HTTP proxy taken from Config when
 * PROXY_FLG is "1". doPostForHttp sends UTF-8 JSON with a protocol-version header, decodes the
 * reply, and turns any URL or I/O failure into a fixed JSON error string. doPostForHttps picks the
 * connection type from the URL scheme and joins the reply lines. On any exception it returns
 * whatever it had read so far, possibly "".
 */
package com.calrovio.sdk.util;

import com.calrovio.sdk.conf.Config;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class WebUtil
{
    /**
     * http/https请求
     *
     * @param data post的数据
     */
    public static String doPost(String data, String url)
    {
        String result = null;
        // Only the exact value "1" selects doPostForHttps, which checks the scheme itself, so http
        // URLs also work there. Any other value, including null, goes to doPostForHttp.
        if ("1".equals(Config.POST_TYPE))
        {
            result = WebUtil.doPostForHttps(data, url);
        }else{
            result = WebUtil.doPostForHttp(data, url);
        }

        return result;
    }

    /**
     * http请求
     *
     * @param data post的数据
     */
    public static String doPostForHttp(String data, String urlpath)
    {
        String result = null;
        URL url = null;
        // 连接
        URLConnection urlconn = null;
        // 写内容
        OutputStreamWriter out = null;
        // 读返回内容
        InputStream inStrm = null;

        try
        {
            // 创建URL对象
            url = new URL(urlpath);
            // 建立连接
            if ("1".equals(Config.PROXY_FLG)) {
                InetSocketAddress addr = new InetSocketAddress(Config.PROXY_IP, Config.PROXY_PORT);
                Proxy proxy = new Proxy(Proxy.Type.HTTP, addr);
                urlconn = url.openConnection(proxy);
            }else{
                urlconn = url.openConnection();
            }
            // This must be set before getOutputStream, or URLConnection refuses to give a writable
            // stream; for an HTTP connection it also turns the request into a POST.
            urlconn.setDoOutput(true); // true表示向url写

            urlconn.setRequestProperty("idsp-protocol-version", "2.0.0");
            
            urlconn.setRequestProperty("content-type", "application/json");
            urlconn.setRequestProperty("charset", "UTF-8");
            urlconn.setRequestProperty("Accept-Charset", "utf-8");

            // 写出数据内容
            out = new OutputStreamWriter(urlconn.getOutputStream(), "utf-8");
            out.write(data);
            out.flush();

            // 读返回内容

            inStrm = urlconn.getInputStream();
            // The Content-Encoding header value is used as the charset name, with UTF-8 when the
            // header is absent. An unknown name makes InputStreamReader throw
            // UnsupportedEncodingException, an IOException that is handled below.
            String contentEncoding = urlconn.getContentEncoding();
            StringWriter writer = new StringWriter();
            if (contentEncoding == null)
            {
                StreamUtils.copy(new InputStreamReader(inStrm, Utf8Charsets.UTF8), writer);
            }
            else
            {
                StreamUtils.copy(new InputStreamReader(inStrm, contentEncoding), writer);
            }
            result = writer.toString();

        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
            // Malformed URLs and every other I/O failure yield the same fixed JSON with result and
            // result_detail fields. Error HTTP statuses land here as well, because getInputStream
            // throws for them.
            JsonObject jo = new JsonObject();
            jo.addProperty("result", "04");
            jo.addProperty("result_detail", "0401006");
            result = jo.toString();
        }
        catch (IOException e)
        {
            e.printStackTrace();

            JsonObject jo = new JsonObject();
            jo.addProperty("result", "04");
            jo.addProperty("result_detail", "0401006");
            result = jo.toString();
        }
        finally
        {
            try
            {
                // The response stream is closed before the writer. Close failures are ignored so
                // they do not replace the result already built.
                if (inStrm != null)
                {
                    inStrm.close();
                }
                if (out != null)
                {
                    out.close();
                }
            }
            catch (IOException e)
            {
            }
        }

        return result;
    }

    /**
     * https请求
     *
     * @param data post的数据
     */
    public static String doPostForHttps(String data, String url)
    {
        // The result starts as "" and each line is appended with no separator, so the reply's line
        // breaks are dropped. For example, "{" then "}" becomes "{}".
        String result = "";
        PrintWriter out = null;
        BufferedReader in = null;
        try
        {
            HttpURLConnection conn = null;
            // 创建URL对象
            URL u = new URL(url);
            // Only the https scheme gets an HttpsURLConnection and the optional proxy; any other
            // scheme connects directly. A non-HTTP scheme fails the cast to HttpURLConnection and
            // is caught below.
            if (u.getProtocol().toLowerCase().equals("https"))
            {
            	if ("1".equals(Config.PROXY_FLG)) {
            		InetSocketAddress addr = new InetSocketAddress(Config.PROXY_IP, Config.PROXY_PORT);
                    Proxy proxy = new Proxy(Proxy.Type.HTTP, addr);
            		HttpsURLConnection https = (HttpsURLConnection) u.openConnection(proxy);
            		https.setHostnameVerifier(new PlatformHostnameVerifier());
            		conn = https;
            	}else{
            		HttpsURLConnection https = (HttpsURLConnection) u.openConnection();
            		https.setHostnameVerifier(new PlatformHostnameVerifier());
            		conn = https;
            	}
                
            }
            else
            {
                conn = (HttpURLConnection) u.openConnection();
            }

            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // The request writer and the response reader both use the UTF-8 named in Content-Type.
            out = new PrintWriter(new OutputStreamWriter(conn.getOutputStream(), Utf8Charsets.UTF8));
            out.print(data);
            out.flush();
            in = new BufferedReader(new InputStreamReader(conn.getInputStream(), Utf8Charsets.UTF8));
            String line;
            while ((line = in.readLine()) != null)
            {
                result += line;
            }
        }
        catch (Exception e)
        {
            // Any exception, including an error status, is printed and swallowed. The caller gets
            // the lines read so far, or "" if none were read.
            e.printStackTrace();
        }
        finally
        {
            try
            {
                // out is closed before in; an IOException from closing is printed and does not
                // change the result.
                if (out != null)
                {
                    out.close();
                }
                if (in != null)
                {
                    in.close();
                }
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }
        return result;

    }
}
