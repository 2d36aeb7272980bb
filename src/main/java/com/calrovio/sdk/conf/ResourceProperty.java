/*
 * Concrete property source that reads calrovio.properties as soon as it is constructed.
 */
package com.calrovio.sdk.conf;

public class ResourceProperty extends PropertyFile{
    /**
     * 构造方法（加载文件）
     */
    public ResourceProperty(){
        loadFile();
    }
}
