// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x SectionEntity (com.github.CymChad), not served here: only what the app calls.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * An item of a {@link com.chad.library.adapter.base.BaseSectionQuickAdapter}: either a section
 * head (with a title) or a normal item wrapping {@code t}.
 */
public abstract class SectionEntity<T> implements Serializable {

    public boolean isHeader;
    public T t;
    public String header;

    /** Section head item. */
    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    /** Normal item. */
    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
