/*
 * Click handler that ends onboarding at once through finishOnboarding, whatever page is showing.
 */
package at.dorletra.alcarapp.activity;

import android.view.View;

class OnboardingSkipListener implements View.OnClickListener {
    final OnboardingActivity activity;

    OnboardingSkipListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishOnboarding();
    }
}
