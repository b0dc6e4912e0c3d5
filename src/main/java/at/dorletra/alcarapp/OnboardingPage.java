/*
 * Holds the three resource ids of one onboarding page; every page shares one layout, so
 * getLayoutResId never looks at the stored fields.
 */
package at.dorletra.alcarapp;

import com.dotzmag.R;

/**
 * One onboarding page: its title, text and image resources, shown in the page layout.
 */
public class OnboardingPage {
    public final int title;
    public final int text;
    public final int imageResId;

    public OnboardingPage(int title, int text, int imageResId) {
        this.title = title;
        this.text = text;
        this.imageResId = imageResId;
    }

    public int getLayoutResId() {
        return R.layout.view_onboarding_page;
    }
}
