/*
 * Drives a nine-entry navigation drawer whose positions are the SECTION_ constants 0 to 8. getView
 * builds the row for each position, and isSelectable and isClickable tell the list which rows
 * react. A caller then asks createFragment or createIntent for what to show: configurator and
 * augmented reality map to activity intents, and the other sections map to fragments.
 * createFragment also leaves a breadcrumb and sends an analytics screen view named from
 * sectionTitles, so the positions, the titles and getCount must stay in step. createAttachmentView
 * gives an extra view whose clicks select the configurator.
 */
package at.dorletra.alcarapp;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import at.dorletra.alcarapp.activity.ExtendedARActivity;
import at.dorletra.alcarapp.adapter.ContextAdapter;
import at.dorletra.alcarapp.data.PreferenceStore;
import at.dorletra.alcarapp.drawer.BottomLineDrawerItem;
import at.dorletra.alcarapp.drawer.CheckableDrawerItem;
import at.dorletra.alcarapp.drawer.DrawerItem;
import at.dorletra.alcarapp.drawer.SmallDrawerItem;
import at.dorletra.alcarapp.fragment.ImageSliderFragment;
import at.dorletra.alcarapp.fragment.InjectedDealerMapFragment;
import at.dorletra.alcarapp.fragment.RefreshableFragment;
import at.dorletra.alcarapp.fragment.WebFragment_;
import at.dorletra.alcarapp.utils.ResourceUtils;
import at.dorletra.alcarconfi.AlcarConfiAndroid;

import com.bugsense.trace.BugSenseHandler;
import com.dotzmag.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class NavigationDrawerAdapter extends ContextAdapter {

    /**
     * Preferences for the drawer; nothing in this class assigns it, and
     * DefaultNavigationDrawerAdapter fills it after construction.
     */
    protected PreferenceStore settings;

    public NavigationDrawerAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isClickable(int position) {
        // Only position 0 returns true; position 1, the configurator, returns false even though
        // createIntent has an intent for it.
        return position == SECTION_WORLD;
    }

    public View createAttachmentView(DrawerItemListener listener) {
        // Inflated without a parent, so the caller has to add it to its own layout; the click
        // listener is attached before it is returned.
        View attachment = View.inflate(getContext(), R.layout.view_drawer_attachment, null);
        attachment.setOnClickListener(new DrawerAttachmentClickListener(this, listener));
        return attachment;
    }

    @Override
    public boolean isSelectable(int position) {
        // Seven of the nine positions are selectable; configurator (1) and augmented reality (3),
        // the two that createIntent turns into activity intents, are not.
        switch(position) {
            case SECTION_WORLD:
            case SECTION_WHEELS:
            case SECTION_NEWS:
            case SECTION_DEALER_MAP:
            case SECTION_TV:
            case SECTION_RDKS:
            case SECTION_IMPRINT:
                return true;
            default: return false;
        }
    }

    /**
     * Section ids double as list positions and as indexes into sectionTitles, and getCount returns
     * 9 to match ids 0 through 8, so a new section needs all three updated.
     */
    public static final int SECTION_WORLD = 0;
    public static final int SECTION_CONFIGURATOR = 1;
    public static final int SECTION_WHEELS = 2;
    public static final int SECTION_AUGMENTED_REALITY = 3;
    public static final int SECTION_NEWS = 4;
    public static final int SECTION_DEALER_MAP = 5;
    public static final int SECTION_TV = 6;
    public static final int SECTION_RDKS = 7;
    public static final int SECTION_IMPRINT = 8;

    public RefreshableFragment createFragment(int section) {
        // Stays null for configurator and augmented reality, and for rdks or imprint when reading
        // the raw resource or building the fragment throws.
        RefreshableFragment fragment = null;

        switch(section) {
            case SECTION_WORLD:
                fragment = new ImageSliderFragment();
                break;
            case SECTION_CONFIGURATOR:
                fragment = null;
                break;
            case SECTION_WHEELS:
                // The three web sections differ only in the URL string resource handed to
                // WebFragment_.
                fragment = WebFragment_.loadContent().setUrl(getContext().getString(R.string.url_dotz_wheels)).build();
                break;
            case SECTION_AUGMENTED_REALITY:
                fragment = null;
                break;
            case SECTION_NEWS:
                fragment = WebFragment_.loadContent().setUrl(getContext().getString(R.string.url_dotz_news)).build();
                break;
            case SECTION_DEALER_MAP:
                fragment = new InjectedDealerMapFragment();
                break;
            case SECTION_TV:
                fragment = WebFragment_.loadContent().setUrl(getContext().getString(R.string.url_dotz_tv)).build();
                break;
            case SECTION_RDKS:
                fragment = null;
                try {
                    // The page body is read from a raw resource and passed as data instead of a
                    // URL; unlike imprint, rdks also gets the assets base path "rdks".
                    String body = ResourceUtils.readRawResource(getContext(), R.raw.rdks);
                    fragment = WebFragment_.loadContent().setData(body).setAssetsBasePath("rdks").build();
                    // On success this break leaves the switch. On failure the error is passed to
                    // BugSenseHandler and the break after the catch leaves fragment null.
                    break;
                } catch (Exception e) {
                    BugSenseHandler.sendException(e);
                }
                break;
            case SECTION_IMPRINT:
                fragment = null;
                try {
                    String body = ResourceUtils.readRawResource(getContext(), R.raw.imprint);
                    fragment = WebFragment_.loadContent().setData(body).build();
                    break;
                } catch (Exception e) {
                    BugSenseHandler.sendException(e);
                }
                break;
        }

        // Runs for every section, including the ones that return null. A section outside 0..8
        // throws ArrayIndexOutOfBoundsException here because sectionTitles has nine entries;
        // section 7 gives "Navigation drawer item 7 selected: MENU_RDKS".
        BugSenseHandler.leaveBreadcrumb(String.format("Navigation drawer item %d selected: %s",
            section, sectionTitles[section]));

        EasyTracker tracker = EasyTracker.getInstance(getContext());
        // Setting "&cd" on the shared tracker before sending makes the app view hit carry the
        // section title as its screen name.
        tracker.set("&cd", sectionTitles[section]);
        tracker.send(MapBuilder.createAppView().build());

        return fragment;
    }

    /**
     * Entry i is the title for section i, so the order must match the SECTION_ constants.
     */
    private static final String[] sectionTitles = new String[] {
            "MENU_WORLD",
            "MENU_CONFI",
            "MENU_WHEELS",
            "MENU_AR",
            "MENU_NEWS",
            "MENU_DEALERMAP",
            "MENU_DOTZ_TV",
            "MENU_RDKS",
            "MENU_IMPRINT"
    };

    /**
     * Returns 1 for the two sections that createIntent handles, 0 for the fragment sections and -1
     * for anything else, such as 9.
     */
    public int getItemCategory(int section) {
        switch(section) {
            case SECTION_WORLD:
            case SECTION_WHEELS:
            case SECTION_NEWS:
            case SECTION_DEALER_MAP:
            case SECTION_TV:
            case SECTION_RDKS:
            case SECTION_IMPRINT:
                return 0;
            case SECTION_CONFIGURATOR:
            case SECTION_AUGMENTED_REALITY:
                return 1;
        }

        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value that getItemViewType returns, here 0 and 1.
        return 2;
    }

    @Override
    public int getCount() {
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 covers tv, rdks and imprint; every other position is type 0.
        switch(position) {
            case SECTION_TV:
            case SECTION_RDKS:
            case SECTION_IMPRINT:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call builds a new row.
        CheckableDrawerItem drawerItem;
        // These four positions get the small row with a bottom line, and only the dealer map keeps
        // its line visible.
        if(position == SECTION_IMPRINT || position == SECTION_TV || position == SECTION_RDKS || position == SECTION_DEALER_MAP) {
            BottomLineDrawerItem smallDrawerItem = SmallDrawerItem.create(parent.getContext());
            drawerItem = smallDrawerItem;

            switch(position) {
                case SECTION_DEALER_MAP:
                    smallDrawerItem.setText(R.string.section_dealermap);
                    smallDrawerItem.setIcon(R.drawable.ic_dealer);
                    break;
                case SECTION_TV:
                    smallDrawerItem.setText(R.string.section_tv);
                    smallDrawerItem.setIcon(R.drawable.ic_videos);
                    smallDrawerItem.setBottomLineVisible(false);
                    break;
                case SECTION_RDKS:
                    smallDrawerItem.setText(R.string.section_tpms);
                    smallDrawerItem.setIcon(R.drawable.ic_rdks);
                    smallDrawerItem.setBottomLineVisible(false);
                    break;
                case SECTION_IMPRINT:
                    smallDrawerItem.setText(R.string.more_imprint);
                    smallDrawerItem.setIcon(R.drawable.ic_imprint);
                    smallDrawerItem.setBottomLineVisible(false);
                    break;
            }
        } else {
            drawerItem = DrawerItem.create(parent.getContext());
            // Every full-size row is set checked; small rows keep their default.
            drawerItem.setChecked(true);

            switch (position) {
                case SECTION_WORLD:
                    drawerItem.setText(R.string.section_world);
                    drawerItem.setIcon(R.drawable.ic_world);
                    break;
                case SECTION_CONFIGURATOR:
                    drawerItem.setText(R.string.section_configurator);
                    drawerItem.setIcon(R.drawable.ic_confi);
                    break;
                case SECTION_AUGMENTED_REALITY:
                    drawerItem.setText(R.string.section_ar);
                    drawerItem.setIcon(R.drawable.ic_ar);
                    break;
                case SECTION_WHEELS:
                    drawerItem.setText(R.string.section_wheels);
                    drawerItem.setIcon(R.drawable.ic_wheels);
                    break;
                case SECTION_NEWS:
                    drawerItem.setText(R.string.section_news);
                    drawerItem.setIcon(R.drawable.ic_news);
                    break;
            }
        }

        return drawerItem;
    }

    /**
     * Returns null for every section except configurator and augmented reality, the two for which
     * createFragment always returns null.
     */
    public Intent createIntent(int position) {
        switch(position) {
            case SECTION_CONFIGURATOR:
                return new Intent(getContext(), AlcarConfiAndroid.class);
            case SECTION_AUGMENTED_REALITY:
                return new Intent(getContext(), ExtendedARActivity.class);
        }
        return null;
    }

}
