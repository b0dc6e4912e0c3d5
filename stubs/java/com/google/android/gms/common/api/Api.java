/*
 * Stand-in for Google Play services' Api: names a service that a GoogleApiClient connects to.
 */
package com.google.android.gms.common.api;

public final class Api {
}
