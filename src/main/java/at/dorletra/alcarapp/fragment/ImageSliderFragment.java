/*
 * Concrete image slider fragment that inflates the slider layout, binds its views once the view is
 * created, and then calls setupViews. onCreate installs this fragment's view-change notifier just
 * long enough to register the fragment as a listener, so onViewCreated later triggers
 * onViewChanged. The indicatorHidden flag survives recreation under the "interactiveMode" key, and
 * advanceSlide is rerouted onto the main thread.
 */
package at.dorletra.alcarapp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.dorletra.alcarapp.view.UnderlinePageIndicator;

import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.dotzmag.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageSliderFragment
    extends ImageSliderBaseFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is used if it supplies one; otherwise the slider layout is
        // inflated without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_imageslider, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view exists and after onDestroyView clears it.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the registration in init_ attach to it; the previous
        // notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreState(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("interactiveMode", indicatorHidden);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            // With no saved state, the field keeps the value it already has.
            indicatorHidden = savedInstanceState.getBoolean("interactiveMode");
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((InfiniteViewPager) hasViews.findViewById(R.id.imageSlider));
        adventText = ((TextView) hasViews.findViewById(R.id.adventMessage));
        adventContainer = ((ViewGroup) hasViews.findViewById(R.id.adventCalendarAdLayout));
        indicator = ((UnderlinePageIndicator) hasViews.findViewById(R.id.viewPagerIndicator));
        if (viewPager!= null) {
            // Every touch on the pager goes through handleTouch, and its result decides whether
            // the event is consumed.
            viewPager.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return handleTouch(motionEvent);
                }

            }
            );
        }
        // setupViews runs only after every field is bound.
        setupViews();
    }

    @Override
    public void advanceSlide() {
        // Posting lets callers on other threads, such as a Timer running AutoSlideTask, advance
        // the slide, because view changes must happen on the UI thread.
        handler.post(new Runnable() {

            @Override
            public void run() {
                superAdvanceSlide();
            }

        }
        );
    }

    /**
     * Calls the base implementation directly; calling advanceSlide here would only post again
     * instead of advancing.
     */
    private void superAdvanceSlide() {
        super.advanceSlide();
    }

}
