/*
 * Loads the SDK connection settings once, in the static initializer, from calrovio.properties on
 * the classpath through ResourceProperty, and exposes them as public constants. Because the fields
 * are static final, they stay fixed for the life of the class, so edits to the file take effect
 * only after a restart.
 */
package com.calrovio.sdk.conf;

/** SDK配置文件
 */
public class Config {

    //calrovioIP
    public final static String CALROVIO_IP;
    //eidsever端口号
    public final static int CALROVIO_PORT;
    //应用id
    public final static String APP_ID;
    //calrovio Name
    public final static String CALROVIO_NAME;
    //加密方式，1-3des  2-sm4
    public final static String ENCRYPT_TYPE;
//签名方式，10-hmacsha1  11-hmacsha256  12-hmacsm3 
    public final static String SIGN_TYPE;
    //appkey
    public final static String APP_KEY;
    //sdk版本
    public final static String VERSION;
    //使用代理标志
    public final static String PROXY_FLG;
    //代理ip
    public final static String PROXY_IP;
    //代理端口号
    public final static int PROXY_PORT;
  //提交方式
    public final static String POST_TYPE;
    static{
        // Every field below reads from this one instance; when a key is absent, its string field
        // becomes null and its int field becomes 0.
        PropertyFile prop= new ResourceProperty();
        CALROVIO_IP   = prop.getProperty("calrovio_ip");
        // A missing or non-numeric port yields 0 rather than an error, because the one-argument
        // getIntProperty swallows the parse failure.
        CALROVIO_PORT = prop.getIntProperty("calrovio_port");
        APP_ID= prop.getProperty("app_id");
        CALROVIO_NAME= prop.getProperty("calrovio_name");
        ENCRYPT_TYPE  = prop.getProperty("encrypt_type");
        SIGN_TYPE     =  prop.getProperty("sign_type");
        APP_KEY       = prop.getProperty("app_key");
        VERSION  = prop.getProperty("version");
        PROXY_FLG  = prop.getProperty("proxy_flg");
        PROXY_IP  = prop.getProperty("proxy_ip");
        PROXY_PORT    = prop.getIntProperty("proxy_port");
        POST_TYPE     = prop.getProperty("post_type");
    }
    
}
