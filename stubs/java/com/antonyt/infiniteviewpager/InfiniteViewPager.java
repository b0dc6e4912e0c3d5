/*
 * Stand-in for the infinite view pager library, which no registry serves: a ViewPager that starts
 * in the middle of an InfinitePagerAdapter's range, so that paging either way wraps around.
 */
package com.antonyt.infiniteviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class InfiniteViewPager extends ViewPager {
    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapter) {
            setCurrentItem(((InfinitePagerAdapter) adapter).getMiddle(), false);
        }
    }

    public void setCurrentItemToNext(boolean smoothScroll) {
        setCurrentItem(getCurrentItem() + 1, smoothScroll);
    }
}
