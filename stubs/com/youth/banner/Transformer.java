// Stand-in for Youth Banner 1.4.x (com.youth.banner:banner), not served here: only what the app calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page animations for {@link Banner#setBannerAnimation(Class)}.
 */
public class Transformer {

    /** The plain slide. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** Leaves the pages as the pager places them. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
        }
    }
}
