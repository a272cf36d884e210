// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x IExpandable (com.github.CymChad), not served here: only what the app calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item that has sub items of type {@code T}; {@link com.chad.library.adapter.base.BaseQuickAdapter#expandAll()}
 * shows them right after it.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    /** The sub items; may be empty, or null when there are none. */
    List<T> getSubItems();

    /** Nesting level: 0 for top-level items, 1 for their children, ... */
    int getLevel();
}
