/*
 * Wraps a joiner so null parts are written as fixed text, taking the separator from the prototype.
 * All join logic is inherited; only part conversion changes.
 */
package com.calrovio.sdk.util;

/**
 * Joiner that substitutes a fixed text for null parts and forbids further null handling
 * configuration.
 */
final class UseForNullJoiner extends Joiner
{
    private Joiner delegate;
    private final String nullText;

    UseForNullJoiner(
            Joiner delegate,
            Joiner proto,
            String nullText)
    {
        super(proto);
        this.delegate = delegate;
        this.nullText = nullText;
    }

    @Override
    final CharSequence toCharSequence(Object part)
    {
        // With nullText "-" and separator ",", the parts ["a",null] give "a,-".
        return part == null ? nullText : delegate.toCharSequence(part);
    }

    @Override
    public final Joiner useForNull(String nullText)
    {
        // Null handling may be configured only once per joiner chain.
        throw new UnsupportedOperationException("already specified useForNull");
    }

    @Override
    public final Joiner skipNulls2()
    {
        throw new UnsupportedOperationException("already specified useForNull");
    }
}
