/*
 * Page change listener that, on every scroll step, asks each pager child to recompute its
 * parallax; selection and state changes are ignored.
 */
package at.dorletra.alcarapp.fragment;

import android.support.v4.view.ViewPager;

import at.dorletra.alcarapp.view.ImageSliderBaseView;

class PageScrollListener implements ViewPager.OnPageChangeListener {
    final ImageSliderBaseFragment owner;

    PageScrollListener(ImageSliderBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (int i = 0; i < owner.viewPager.getChildCount(); i++) {
            // Every child must be an ImageSliderBaseView, as the item views from RimPagerAdapter
            // are, or the cast fails.
            ImageSliderBaseView view = (ImageSliderBaseView) owner.viewPager.getChildAt(i);
            view.invalidateParallax();
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }
}
