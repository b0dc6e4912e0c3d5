/*
 * Pager adapter whose pages are image slider item views, filled from abstract per-position getters
 * for name, brand text, rim image and logo. Each page view serves as its own key, so creating a
 * page adds it to the container and destroying it removes it.
 */
package at.dorletra.alcarapp.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import at.dorletra.alcarapp.view.ImageSliderBaseView;
import at.dorletra.alcarapp.view.ImageSliderItemView;

/**
 * Pager adapter for basic image slider. Derive from this class to use it.
 */
public abstract class RimPagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        return getRimCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageSliderBaseView imageSliderItem = ImageSliderItemView.create(container.getContext());

        imageSliderItem.setRimName(getRimName(position));
        imageSliderItem.setBrandText(getBrandText(position));
        imageSliderItem.setRimImage(getRimImage(position));

        // A logo id of 0 skips setLogoImage and leaves the view's default logo.
        int logoImage = getLogoImage(position);

        if (logoImage != 0) {
            imageSliderItem.setLogoImage(logoImage);
        }

        // The adapter, not the pager, adds the page view, as PagerAdapter requires.
        container.addView(imageSliderItem);

        return imageSliderItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the view itself.
        return view == object;
    }

    public abstract int getRimCount();

    protected abstract int getRimImage(int position);

    protected abstract String getRimName(int position);

    protected abstract String getBrandText(int position);

    protected abstract int getLogoImage(int position);
}
