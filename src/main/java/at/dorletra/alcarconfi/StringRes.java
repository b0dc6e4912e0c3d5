/*
 * String resource IDs as fixed constants; EmailShareReceiver uses both of them for the email
 * subject and body.
 */
package at.dorletra.alcarconfi;

public final class StringRes {
    public static final int email_text = 2131099763;
    public static final int email_title = 2131099764;
}
