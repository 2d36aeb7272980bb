/*
 * Concatenates objects into text with a fixed separator between consecutive parts. Every join
 * overload funnels into join(Appendable, Iterator): arrays go through Arrays.asList, varargs
 * through PrefixedList, and String-returning forms through a fresh StringBuilder. Null handling
 * comes from wrapping this joiner in subclasses that override toCharSequence or join.
 * withKeyValueSeparator hands the same separator to MapJoiner for map entries. A separate static
 * helper formats the current time as a compact timestamp.
 */
package com.calrovio.sdk.util;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

public class Joiner
{
    private static String timestampPattern = "yyyyMMddHHmmss";

    public static String timestamp()
    {
        // A fresh SimpleDateFormat per call means no formatter instance is shared between threads.
        // The result is 14 digits: year, month, day, 24-hour hour, minute and second in the
        // default time zone.
        return new SimpleDateFormat(timestampPattern).format(new Date());
    }

    /**
     * Returns a joiner which automatically places {@code separator} between consecutive elements.
     */
    public static Joiner on(String separator)
    {
        return new Joiner(separator);
    }

    /**
     * Returns a joiner which automatically places {@code separator} between consecutive elements.
     */
    public static Joiner on(char separator)
    {
        return new Joiner(String.valueOf(separator));
    }

    /**
     * Package-private so MapJoiner and SkipNullsJoiner can read it directly. The public no-arg
     * constructor sets it to "", so its parts are joined with nothing between them.
     */
    String separator;

    public Joiner()
    {
        this.separator = "";
    }

    private Joiner(String separator)
    {
        this.separator = separator;
    }

    /**
     * Lets the wrapper subclasses keep the separator of the joiner they wrap.
     */
    Joiner(Joiner prototype)
    {
        this.separator = prototype.separator;
    }

    /**
     * Appends the string representation of each of {@code parts}, using the previously configured
     * separator between each, to {@code appendTo}.
     */
    public <A extends Appendable> A join(A appendable, Iterable<?> parts) throws IOException
    {
        return join(appendable, parts.iterator());
    }

    /**
     * Appends the string representation of each of {@code parts}, using the previously configured
     * separator between each, to {@code appendTo}.
     */
    public <A extends Appendable> A join(A appendable, Iterator<?> parts) throws IOException
    {
        // The first part is appended bare, and each later part is preceded by the separator. For
        // example, ["a","b","c"] with "," gives "a,b,c", and a single part gives "a". An empty
        // iterator appends nothing.
        if (parts.hasNext())
        {
            appendable.append(toCharSequence(parts.next()));
            while (parts.hasNext())
            {
                appendable.append(separator);
                appendable.append(toCharSequence(parts.next()));
            }
        }
        return appendable;
    }

    /**
     * Appends the string representation of each of {@code parts}, using the previously configured
     * separator between each, to {@code appendTo}.
     */
    public <A extends Appendable> A join(A appendable, Object[] parts) throws
            IOException
    {
        return join(appendable, Arrays.asList(parts));
    }

    /**
     * Appends to {@code appendable} the string representation of each of the remaining arguments.
     */
    public <A extends Appendable> A join(A appendable, Object first, Object second,
                                         Object... rest) throws IOException
    {
        return join(appendable, iterableOf(first, second, rest));
    }

    /**
     * Appends the string representation of each of {@code parts}, using the previously configured
     * separator between each, to {@code appendTo}.
     */
    public StringBuilder join(StringBuilder appendable, Iterable<?> parts)
    {
        return join(appendable, parts.iterator());
    }

    /**
     * Appends the string representation of each of {@code parts}, using the previously configured
     * separator between each, to {@code appendTo}.
     */
    public StringBuilder join(StringBuilder builder, Iterator<?> parts)
    {
        try
        {
            join((Appendable) builder, parts);
        }
        catch (IOException impossible)
        {
            // StringBuilder.append never throws IOException, so this branch cannot run. Rethrowing
            // as an unchecked error keeps the StringBuilder overloads free of a checked exception.
            throw new AssertionError(impossible);
        }
        return builder;
    }

    /**
     * Appends to {@code appendable} the string representation of each of the remaining arguments.
     */
    public StringBuilder join(StringBuilder appendable, Object[] parts)
    {
        return join(appendable, Arrays.asList(parts));
    }

    /**
     * Appends to {@code appendable} the string representation of each of the remaining arguments.
     */
    public StringBuilder join(StringBuilder appendable, Object first, Object second,
                              Object... rest)
    {
        return join(appendable, iterableOf(first, second, rest));
    }

    /**
     * Returns a string containing the string representation of each of {@code parts}, using the
     * previously configured separator between each.
     */
    public String join(Iterable<?> parts)
    {
        return join(parts.iterator());
    }

    /**
     * Returns a string containing the string representation of each of {@code parts}, using the
     * previously configured separator between each.
     */
    public String join(Iterator<?> parts)
    {
        return join(new StringBuilder(), parts).toString();
    }

    /**
     * Returns a string containing the string representation of each of {@code parts}, using the
     * previously configured separator between each.
     */
    public String join(Object[] parts)
    {
        return join(Arrays.asList(parts));
    }

    /**
     * Returns a string containing the string representation of each argument, using the previously
     * configured separator between each.
     */
    public String join(Object first, Object second, Object... rest)
    {
        return join(iterableOf(first, second, rest));
    }

    /**
     * Returns a joiner with the same behavior as this one, except automatically substituting {@code
     * nullText} for any provided null elements.
     */
    public Joiner useForNull(String nullText)
    {
        // this serves as both delegate and prototype: the wrapper copies the separator and still
        // converts non-null parts through this joiner.
        return new UseForNullJoiner(this, this, nullText);
    }

    /**
     * Returns a joiner with the same behavior as this joiner, except automatically skipping over any
     * provided null elements.
     */
    public Joiner skipNulls2()
    {
        return new SkipNullsJoiner(this, this);
    }

    /**
     * Returns a {@code MapJoiner} using the given key-value separator, and the same configuration as
     * this {@code Joiner} otherwise.
     */
    public MapJoiner withKeyValueSeparator(String keyValueSeparator)
    {
        return new MapJoiner(this, keyValueSeparator);
    }

    CharSequence toCharSequence(Object part)
    {
        // A CharSequence is passed through unchanged and anything else goes through toString. A
        // null part therefore throws NullPointerException here unless a subclass handles it first.
        return (part instanceof CharSequence)
                ? (CharSequence) part
                : part.toString();
    }

    static Iterable<Object> iterableOf(Object first, Object second, Object[] rest)
    {
        // first and second take indexes 0 and 1, and rest follows. For example, join("a","b","c")
        // iterates a, b, c.
        return new PrefixedList(rest, first, second);
    }
}
