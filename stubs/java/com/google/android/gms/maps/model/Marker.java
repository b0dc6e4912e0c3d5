/*
 * Stand-in for Google Play services' Marker: a marker placed with the given options.
 */
package com.google.android.gms.maps.model;

/**
 * Empty apart from keeping the options, unlike the Play services Marker, which has getters such as
 * getPosition.
 */
public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
