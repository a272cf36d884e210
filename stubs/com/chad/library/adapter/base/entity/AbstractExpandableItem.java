// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x AbstractExpandableItem (com.github.CymChad), not served here: only what the app calls.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of an expandable item: holds its sub items and the expanded flag. Subclasses give
 * their {@link #getLevel()}.
 *
 * <p>The fields are transient and this class is not {@link java.io.Serializable}: sub items
 * and state are built in code, they are neither parsed from JSON nor put in a Bundle.
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {

    private transient boolean mExpanded = false;
    private transient List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    /** The sub items added so far; never null. */
    @Override
    public List<T> getSubItems() {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        return mSubItems;
    }

    public boolean hasSubItem() {
        return mSubItems != null && !mSubItems.isEmpty();
    }

    public void addSubItem(T subItem) {
        getSubItems().add(subItem);
    }
}
