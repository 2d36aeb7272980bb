/*
 * Base class that loads calrovio.properties from the classpath into a Properties object and offers
 * string and int lookups on it. A subclass must call loadFile, typically from its constructor,
 * before any lookup; until then, or when loading stops early, every lookup sees no properties.
 */
package com.calrovio.sdk.conf;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 属性文件基类
 */
public class PropertyFile {
    /**
     * 已加载的属性
     */
    protected Properties instance;
    
    /**
     * 加载属性文件
     */
    protected void loadFile(){
        String fileName="calrovio.properties";
        // Cleared first so that a skipped or failed load leaves lookups returning null instead of
        // earlier values.
        instance=null;
        String className=this.getClass().getSimpleName();
        // Loading goes on only when the runtime class's simple name contains Property after its
        // first character; for ResourceProperty t is 8, so the file is read, while PropertyFile
        // itself gives 0 and is skipped.
        int t=className.indexOf("Property");
        //判断类名中是否包含Property
        if (t<=0 || t>className.length())
            return;
        Properties p=new Properties();
        //读取文件流
        try (InputStream in = PropertyFile.class.getClassLoader().getResourceAsStream(fileName)) {
        	//加载配置to 类
            p.load(in);
            // Assigned only after load returns, so a read that throws part way never becomes
            // visible to lookups.
            instance=p;
        } catch (IOException e) {
            return;
        }
    }

    /**
     * 获取key对应的值
     * @param name key
     * @return value
     */
    public String getProperty(String name){
        if(instance==null)
            return null;
        return instance.getProperty(name);
    }

    /**
     * 获取key对应的数字类型的值
     * @param key key
     * @return 数字值
     */
    public int getIntProperty(String key){
        String t=getProperty(key);
        int r;
        try {
            // Integer.parseInt also throws NumberFormatException on null, so a missing key yields
            // 0 here just like a malformed one.
            r=Integer.parseInt(t);
        } catch (NumberFormatException e) {
            r=0;
        }
        return r;
    }

    /**
     * 获取并检测数字类型的值
     * @param key key
     * @param def 默认值
     * @return 数字值
     */
    public int getIntProperty(String key,int def){
        String t=getProperty(key);
        int r;
        try {
            // Same rule as above, but a missing or malformed value falls back to def instead of 0.
            r=Integer.parseInt(t);
        } catch (NumberFormatException e) {
            r=def;
        }
        return r;
    }
}
