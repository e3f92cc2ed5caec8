/*
 * Comparable whose compareTo casts its argument to SortableItem, throwing ClassCastException
 * otherwise, then returns 0.
 */
package com.selrorio.model;

import java.io.Serializable;

public final class SortableItem
        implements Serializable, Comparable {
    public int priority = 0;
    private int sortKey = 0;

    @Override
    public final int compareTo(Object o) {
        SortableItem item = (SortableItem) o;
        return 0;
    }
}
