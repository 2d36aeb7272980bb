/*
 * Presents two leading values followed by an array as one read-only list, holding the array
 * reference rather than copying it.
 */
package com.calrovio.sdk.util;

import java.util.AbstractList;

/**
 * Fixed-size list view of two leading elements followed by the elements of an array.
 */
final class PrefixedList extends AbstractList<Object>
{

    private final Object[] elements;
    private final Object first;
    private final Object second;

    PrefixedList(Object[] elements, Object first, Object second)
    {
        this.elements = elements;
        this.first = first;
        this.second = second;
    }

    @Override
    public final int size()
    {
        // For example, three rest elements give a size of 5.
        return elements.length + 2;
    }

    @Override
    public final Object get(int index)
    {
        switch (index)
        {
            case 0:
                return first;
            case 1:
                return second;
            default:
                // Index 2 maps to elements[0]. An index of size() or more fails with the array's
                // ArrayIndexOutOfBoundsException.
                return elements[index - 2];
        }
    }
}
