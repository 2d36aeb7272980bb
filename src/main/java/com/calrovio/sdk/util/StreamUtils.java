/*
 * Moves character data from input streams or readers into writers. InputStream variants decode
 * with the named charset, or UTF-8 when the name is null, and delegate the copying to
 * copy(Reader, Writer). The Reader variants run their own loop with a 4096-char buffer. None of
 * the methods closes its arguments.
 */
package com.calrovio.sdk.util;


import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public final class StreamUtils
{
    private static final int BUFFER_SIZE = 1024 * 4;

    public static String readToString(InputStream inputStream, String charsetName) throws IOException
    {
        StringWriter writer = new StringWriter();
        if (charsetName == null)
        {
            // no charset given: fall back to UTF-8
            copy(new InputStreamReader(inputStream, Utf8Charsets.UTF8), writer);
        }
        else
        {
            copy(new InputStreamReader(inputStream, charsetName), writer);
        }
        return writer.toString();
    }

    public static void copy(InputStream inputStream, Writer writer, String charsetName) throws IOException
    {
        if (charsetName == null)
        {
            // no charset given: fall back to UTF-8
            copy(new InputStreamReader(inputStream, Utf8Charsets.UTF8), writer);
        }
        else
        {
            copy(new InputStreamReader(inputStream, charsetName), writer);
        }
    }

    public static void copy(InputStream inputStream, Writer writer) throws IOException
    {
        copy(new InputStreamReader(inputStream, Utf8Charsets.UTF8), writer);
    }

    public static int copy(Reader input, Writer output) throws IOException
    {
        char[] buffer = new char[BUFFER_SIZE];
        long count = 0;
        int n = 0;
        // Each read fills up to 4096 chars, and only the n chars actually read are written, until
        // read reports -1 at end of input.
        while (-1 != (n = input.read(buffer)))
        {
            output.write(buffer, 0, n);
            count += n;
        }
        // The whole input is always copied. A total over Integer.MAX_VALUE is reported as -1;
        // copyLarge returns the full long count instead.
        return count > Integer.MAX_VALUE ? -1 : (int) count;
    }

    public static long copyLarge(Reader input, Writer output) throws IOException
    {
        char[] buffer = new char[BUFFER_SIZE];
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer)))
        {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
}
