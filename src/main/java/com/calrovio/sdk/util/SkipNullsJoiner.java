/*
 * Wraps a joiner so null parts are dropped entirely, keeping the delegate's separator and
 * conversion. It also refuses further null configuration and map joining.
 */
package com.calrovio.sdk.util;

import java.io.IOException;
import java.util.Iterator;

final class SkipNullsJoiner extends Joiner
{
    private Joiner delegate;

    SkipNullsJoiner(
            Joiner delegate,
            Joiner proto)
    {
        super(proto);
        this.delegate = delegate;
    }

    @Override
    public final <A extends Appendable> A join(A appendable, Iterator<?> parts) throws IOException
    {
        // Advance to first non-null part
        while (parts.hasNext())
        {
            Object part = parts.next();
            if (part != null)
            {
                appendable.append(delegate.toCharSequence(part));
                break;
            }
        }

        // Once the first non-null part is written, each later non-null part is preceded by the
        // separator. For example, [null,"a",null,"b"] with "," gives "a,b". All-null input appends
        // nothing.
        while (parts.hasNext())
        {
            Object part = parts.next();
            if (part != null)
            {
                appendable.append(delegate.separator);
                appendable.append(delegate.toCharSequence(part));
            }
        }

        return appendable;
    }

    @Override
    public final Joiner useForNull(String nullText)
    {
        throw new UnsupportedOperationException("already specified skipNulls");
    }

    @Override
    public final MapJoiner withKeyValueSeparator(String kvs)
    {
        // Map entries are never skipped, so map joining is refused here.
        throw new UnsupportedOperationException("can't use .skipNulls() with maps");
    }
}
