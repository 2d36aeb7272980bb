/*
 * Renders map entries as JSON-like text, using the separator and part conversion of a Joiner plus
 * its own key-value separator. Every join overload converges on join(Appendable, Iterator<Entry>).
 * String-returning forms build into a fresh StringBuilder, and StringBuilder forms turn the
 * impossible IOException into an AssertionError. String keys and values are double-quoted. Values
 * whose text looks like a brace-delimited object are written raw, so nested JSON text stays
 * unquoted. The class also holds static emptiness and whitespace helpers that use no instance
 * state.
 */
package com.calrovio.sdk.util;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import net.sf.json.JSONObject;

public class MapJoiner
{
    private static String trimWhitespace(String text)
    {
        String pRet = text;
        if (text == null || "".equals(text))
        {
            return pRet;
        }

        pRet = pRet.trim();
        while (pRet != null && !"".equals(pRet) && (pRet.startsWith("　") || pRet.startsWith(" ")))
        {
            if (pRet.startsWith("　"))
            {
                pRet = pRet.substring(1);
            }
            if (pRet.startsWith(" "))
            {
                pRet = pRet.trim();
            }
        }
        while (pRet != null && !"".equals(pRet) && (pRet.endsWith("　") || pRet.endsWith(" ")))
        {
            if (pRet.endsWith("　"))
            {
                pRet = pRet.substring(0, pRet.length() - 1);
            }
            if (pRet.endsWith(" "))
            {
                pRet = pRet.trim();
            }
        }
        return pRet;
    }

    public static boolean isNullOrEmpty(final String fStr)
    {
        if (fStr == null || "".equals(fStr))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean isEmpty(Object object)
    {
        boolean flag = false;
        // Besides a real null, any object whose equals accepts null also counts as empty.
        if (object == null || object.equals(null))
        {
            flag = true;
        }
        else
        {
            if (object instanceof String)
            {
                if (isNullOrEmpty((String) object))
                {
                    flag = true;
                }
                else
                {
                    flag = false;
                }
            }
            else
            {
                // A net.sf.json JSONObject is empty when it has no entries. Any other non-null,
                // non-String type counts as non-empty, for example an empty list.
                if (object instanceof JSONObject)
                {
                    if (((JSONObject) object).isEmpty())
                    {
                        flag = true;
                    }
                    else
                    {
                        flag = false;
                    }
                }
                else
                {
                    flag = false;
                }
            }
        }

        return flag;
    }

    /**
     * Indicates that any of the Strings are "" or null
     */
    private static boolean anyNullOrEmpty(String... array)
    {
        // Returns true at the first null or "" element; an empty argument list gives false.
        for (String string : array)
        {
            if (string == null || "".equals(string))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * joiner supplies both the entry separator and the conversion of keys and values, so a
     * null-substituting joiner changes how null keys are written.
     */
    Joiner joiner;
    String keyValueSeparator;

    public MapJoiner()
    {
    }

    MapJoiner(Joiner joiner, String keyValueSeparator)
    {
        this.joiner = joiner;
        this.keyValueSeparator = keyValueSeparator;
    }

    /**
     * Appends the string representation of each entry of {@code map}, using the previously configured
     * separator and key-value separator, to {@code appendTo}.
     */
    public Appendable join(Appendable appendable, Map<?, ?> map) throws
            IOException
    {
        return join(appendable, map.entrySet());
    }

    /**
     * Appends the string representation of each entry of {@code map}, using the previously configured
     * separator and key-value separator, to {@code appendTo}.
     */
    public StringBuilder join(StringBuilder builder, Map<?, ?> map)
    {
        return join(builder, map.entrySet());
    }

    /**
     * Returns a string containing the string representation of each of {@code parts}, using the
     * previously configured separator and key-value separator, as in {@code appendTo.append}
     * (Joiner.on(separator).join(map.entrySet())).
     */
    public String join(Map<?, ?> map)
    {
        return join(map.entrySet());
    }

    /**
     * Appends the string representation of each entry of {@code entries}, using the previously
     * configured separator and key-value separator, to {@code appendTo}.
     */
    public Appendable join(Appendable appendTo, Iterable<? extends Map
            .Entry<?, ?>> entries) throws IOException
    {
        return join(appendTo, entries.iterator());
    }

    /**
     * Appends the string representation of each entry of {@code entries}, using the previously
     * configured separator and key-value separator, to {@code appendTo}.
     */
    public Appendable join(Appendable appendTo, Iterator<? extends Map.Entry<?, ?>> parts) throws
            IOException
    {
        // Each entry is written as key, keyValueSeparator, then value, with String keys wrapped in
        // double quotes. With "," and ":", the map {id=7, n=x, ext="{…}"} gives
        // "id":7,"n":"x","ext":{…}. Non-String keys and values are written without quotes.
        if (parts.hasNext())
        {
            Map.Entry<?, ?> entry = parts.next();
            Object keyObject = entry.getKey();
            appendTo.append(keyObject instanceof String ? "\"" : "");
            appendTo.append(joiner.toCharSequence(entry.getKey()));
            appendTo.append(keyObject instanceof String ? "\"" : "");
            appendTo.append(keyValueSeparator);
            Object entryObject = entry.getValue();
            // Values must be non-null, because toString is called here before the joiner can
            // substitute anything. Any String value that starts with '{' and ends with '}', such
            // as "{a}", is also written without quotes.
            boolean isJSONObject = entryObject.toString().startsWith("{") && entryObject.toString()
                    .endsWith("}");
            if (!isJSONObject)
            {
                appendTo.append(entryObject instanceof String ? "\"" : "");
            }
            appendTo.append(joiner.toCharSequence(entry.getValue()));
            if (!isJSONObject)
            {
                appendTo.append(entryObject instanceof String ? "\"" : "");
            }

            while (parts.hasNext())
            {
                // Later entries follow the same quoting rules, each preceded by the joiner's
                // separator.
                appendTo.append(joiner.separator);
                Map.Entry<?, ?> e = parts.next();
                Object nextKey = e.getKey();
                appendTo.append(nextKey instanceof String ? "\"" : "");
                appendTo.append(joiner.toCharSequence(e.getKey()));
                appendTo.append(nextKey instanceof String ? "\"" : "");
                appendTo.append(keyValueSeparator);
                Object nextValue = e.getValue();
                boolean nextIsJSONObject = nextValue.toString().startsWith("{") && nextValue.toString()
                        .endsWith("}");
                if (!nextIsJSONObject)
                {
                    appendTo.append(nextValue instanceof String ? "\"" : "");
                }
                appendTo.append(joiner.toCharSequence(e.getValue()));
                if (!nextIsJSONObject)
                {
                    appendTo.append(nextValue instanceof String ? "\"" : "");
                }
            }
        }
        return appendTo;
    }

    /**
     * Appends the string representation of each entry of {@code entries}, using the previously
     * configured separator and key-value separator, to {@code appendTo}.
     */
    public StringBuilder join(StringBuilder builder, Iterable<? extends Map
            .Entry<?, ?>> entries)
    {
        return join(builder, entries.iterator());
    }

    /**
     * Appends the string representation of each entry of {@code entries}, using the previously
     * configured separator and key-value separator, to {@code builder}.
     */
    public StringBuilder join(StringBuilder builder, Iterator<? extends Map.Entry<?, ?>> entries)
    {
        try
        {
            join((Appendable) builder, entries);
        }
        catch (IOException e)
        {
            // StringBuilder never throws IOException, so this wrapping cannot be reached in
            // practice.
            throw new AssertionError(e);
        }
        return builder;
    }

    /**
     * Returns a string containing the string representation of each of {@code entries}, using the
     * previously configured separator and key-value separator.
     */
    public String join(Iterable<? extends Map.Entry<?, ?>> entries)
    {
        return join(entries.iterator());
    }

    /**
     * Returns a string containing the string representation of each of {@code entries}, using the
     * previously configured separator and key-value separator.
     */
    public String join(Iterator<? extends Map.Entry<?, ?>> entries)
    {
        return join(new StringBuilder(), entries).toString();
    }

    /**
     * Returns a map joiner with the same behavior as this one, except automatically substituting
     * {@code nullText} for any provided null keys or values.
     */
    public MapJoiner useForNull(String nullText)
    {
        // The new map joiner shares keyValueSeparator but converts through a null-substituting
        // joiner. A null key is written unquoted as nullText, while a null value still fails at
        // the toString check in join.
        return new MapJoiner(joiner.useForNull(nullText), keyValueSeparator);
    }
}
