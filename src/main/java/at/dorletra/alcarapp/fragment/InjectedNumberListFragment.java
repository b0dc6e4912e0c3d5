package at.dorletra.alcarapp.fragment;

/**
 * The list fragment that NumberListFragment.newInstance hands out; it injects nothing beyond its
 * base.
 */
public final class InjectedNumberListFragment extends NumberListFragment {
}
