package at.dorletra.alcarapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class OnboardingNextListener implements View.OnClickListener {
    final ViewPager pager;
    final OnboardingActivity activity;

    OnboardingNextListener(OnboardingActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        // When the current index equals pagerAdapter.getCount() minus one, Next finishes onboarding
        // instead of advancing. With getCount() at 5, index 4 finishes.
        if (pager.getCurrentItem() == activity.pagerAdapter.getCount() - 1) {
            activity.finishOnboarding();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}
