/*
 * Pages through onboarding screens. Each page is inflated from the layout its OnboardingPage
 * names, filled with its title, text and image, styled with two typefaces loaded once from assets,
 * and added to the pager's container. destroyItem removes that same view, and isViewFromObject
 * works because the view itself is returned as the page's key object.
 */
package at.dorletra.alcarapp;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dotzmag.R;

import java.util.List;

public class OnboardingPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Raw list whose elements must all be OnboardingPage, or the cast in instantiateItem fails.
     */
    private List pages;
    private Typeface headerTypeface;
    private Typeface messageTypeface;

    public OnboardingPagerAdapter(Context context, List pages) {
        this.context = context;
        this.pages = pages;
        applyTypefaces(context);
    }

    private boolean isLowDensity() {
        // A density of 2 or less counts as low, so 1.5 and 2.0 are low and 3.0 is not.
        return context.getResources().getDisplayMetrics().density <= 2;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        OnboardingPage page = (OnboardingPage) pages.get(position);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so that addView below attaches it exactly once.
        ViewGroup layout = (ViewGroup) inflater.inflate(page.getLayoutResId(), container, false);

        ImageView imageView = (ImageView) layout.findViewById(R.id.image);
        TextView heading = (TextView) layout.findViewById(R.id.onboarding_title);
        heading.setText(page.title);
        TextView text = (TextView) layout.findViewById(R.id.onboarding_text);
        text.setText(page.text);
        imageView.setImageResource(page.imageResId);
        
        heading.setTypeface(headerTypeface);
        text.setTypeface(messageTypeface);
        
        // set padding
        float offset = context.getResources().getDimensionPixelSize(R.dimen.onboarding_offset);
        // Page 0 and pages from 3 on get 1.5 times the offset, and low density then cuts the
        // result to a third; a 40 px offset on page 0 becomes 60, then 20 px of top padding.
        if(position >= 3 || position == 0) {
            offset *= 1.5f;
        }
        imageView.setPadding(0, (int) (isLowDensity() ? (offset / 3) : offset), 0, 0);

        container.addView(layout);

        return layout;
    }

    protected void applyTypefaces(Context context) {
        // The null checks keep any typeface already loaded when this is called again after
        // construction.
        if(headerTypeface == null) {
            headerTypeface = Typeface.createFromAsset(context.getAssets(),
                context.getString(R.string.onboarding_header_typeface));
        }

        if(messageTypeface == null) {
            messageTypeface = Typeface.createFromAsset(context.getAssets(),
                context.getString(R.string.onboarding_message_typeface));
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((android.view.View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
