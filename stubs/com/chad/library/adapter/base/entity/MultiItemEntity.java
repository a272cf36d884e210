// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x MultiItemEntity (com.github.CymChad), not served here: only what the app calls.
package com.chad.library.adapter.base.entity;

/**
 * An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}; its type selects the layout.
 */
public interface MultiItemEntity {

    int getItemType();
}
