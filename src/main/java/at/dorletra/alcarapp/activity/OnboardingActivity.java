/*
 * Walks the user through five onboarding pages in a ViewPager with a circle indicator and
 * Next/Skip buttons. onCreate builds the page list, hands it to OnboardingPagerAdapter, attaches
 * the button listeners (Next also gets the pager), styles the indicator in density-scaled pixels
 * and registers this activity for page changes, which only update currentPage. finishOnboarding
 * stores ONBOARDING_DONE as true in the LOGIN preferences, finishes this activity and starts
 * MainActivity_.
 */
package at.dorletra.alcarapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import at.dorletra.alcarapp.OnboardingPage;
import at.dorletra.alcarapp.OnboardingPagerAdapter;

import com.dotzmag.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener
{
    OnboardingPagerAdapter pagerAdapter;

    /**
     * Index of the selected page; set only through onPageSelected.
     */
    private int currentPage;

    private Button nextButton;
    private Button skipButton;
    private boolean firstRun = true;
    private int screenWidth;

    final void finishOnboarding() {
        // commit writes the flag synchronously, so it is stored before this activity closes and
        // the main screen starts.
        getSharedPreferences("LOGIN", Context.MODE_PRIVATE).edit().putBoolean("ONBOARDING_DONE", true).commit();
        // finish only marks the activity for closing, so the start call after it still runs.
        finish();
        MainActivity_.starterFor(this).start();
    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // The only page-change callback that does anything; it records the selected index.
        currentPage = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        nextButton = (Button) getDelegate().findViewById(R.id.next);
        skipButton = (Button) getDelegate().findViewById(R.id.skip);
        ViewPager pager = (ViewPager) getDelegate().findViewById(R.id.view_pager);
        // Stays -1 until the onPageSelected(0) call at the end of onCreate marks the first page as current.
        currentPage = -1;
        List<OnboardingPage> pages = new ArrayList<>();
        // Pages appear in the order they are added: my car, configurator, AR, dealer search,
        // catalogue.
        pages.add(
                new OnboardingPage(R.string.onboarding_my_car_title, R.string.onboarding_my_car_text, R.drawable.ob_1_mein_autog));
        pages.add(new OnboardingPage(R.string.onboarding_configurator_title, R.string.onboarding_configurator_text,
                R.drawable.ob_2_konfiguratorg));
        pages.add(new OnboardingPage(R.string.onboarding_ar_title, R.string.onboarding_ar_text, R.drawable.ob_3_augmented_realityg));
        pages.add(new OnboardingPage(R.string.onboarding_dealer_search_title, R.string.onboarding_dealer_text,
                R.drawable.ob_4_h_ndlersucheg));
        pages.add(new OnboardingPage(R.string.onboarding_catalogue_title, R.string.onboarding_catalogue_text,
                R.drawable.ob_5_online_katalogg));

        pagerAdapter = new OnboardingPagerAdapter(this, pages);

        nextButton.setOnClickListener(new OnboardingNextListener(this, pager));
        skipButton.setOnClickListener(new OnboardingSkipListener(this));

        // The adapter is set before the indicator is attached, because the indicator counts pages
        // from it.
        pager.setAdapter(pagerAdapter);

        CirclePageIndicator pageIndicator = (CirclePageIndicator) getDelegate().findViewById(R.id.indicator);
        final float density = getResources().getDisplayMetrics().density;
        // Sizes are dp values scaled to pixels; on a screen with density 2.0 the radius is 6 px
        // and the stroke 2 px.
        pageIndicator.setRadius(3 * density);
        pageIndicator.setPageColor(getResources().getColor(R.color.gray));
        pageIndicator.setFillColor(getResources().getColor(R.color.accent_color));
        pageIndicator.setStrokeColor(getResources().getColor(R.color.gray));
        pageIndicator.setStrokeWidth(1 * density);

        pageIndicator.setViewPager(pager);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        pager.setOnPageChangeListener(this);
        onPageSelected(0);
    }
}
