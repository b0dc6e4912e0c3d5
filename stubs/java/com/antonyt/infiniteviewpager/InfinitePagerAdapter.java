/*
 * Stand-in for the infinite view pager library's adapter: it repeats the pages of the adapter it
 * wraps over a long range, page p showing the wrapped page p modulo their count.
 */
package com.antonyt.infiniteviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class InfinitePagerAdapter extends PagerAdapter {
    private static final int REPEATS = 1000;

    private final PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    /**
     * The first wrapped page in the middle of the range.
     */
    int getMiddle() {
        return getRealCount() * (REPEATS / 2);
    }

    @Override
    public int getCount() {
        return getRealCount() * REPEATS;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, position % getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, position % getRealCount(), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }
}
