/*
 * Empty final holder class meant for view ID constants; it declares none.
 */
package at.dorletra.alcarconfi;

public final class IdRes {
}
