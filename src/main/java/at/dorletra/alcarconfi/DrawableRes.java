/*
 * Integer drawable resource IDs kept as fixed compile-time constants.
 */
package at.dorletra.alcarconfi;

public final class DrawableRes {
    public static final int icon = 2130837730;
    public static final int facebook_icon = 2130837670;
}
