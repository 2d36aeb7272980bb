/*
 * Treats a value as empty when it is null, a Gson JsonNull, or a character sequence or JsonObject
 * whose text matches one of a fixed set of blank, empty-object, empty-array or null spellings,
 * including their double-quoted forms.
 */
package com.calrovio.sdk.util;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class JsonValues {

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }

        if(obj instanceof JsonNull){
            return true;
        }

        if (obj instanceof CharSequence) {
            String str = obj.toString();
            // 空串及表示空值的文本
            if (str == null || "".equals(str) || "{}".equals(str) || "\"{}\"".equals(str) || "null".equals(str)  || "\"null\"".equals(str) || "[]".equals(str) || "\"[]\"".equals(str)) {
                return true;
            }
        } else if (obj instanceof JsonObject) {
            JsonObject o = (JsonObject) obj;
            // null
            if (o == null) {
                return true;
            }
            if ("".equals(o.toString())  || "[]".equals(o.toString())  || "\"[]\"".equals(o.toString()) || "{}".equals(o.toString()) || "\"{}\"".equals(o.toString()) || "null".equals(o.toString()) || "\"null\"".equals(o.toString())) {
                return true;
            }
        }
        return false;
    }
}
