/*
 * Stand-in for the Crashlytics kit, which no registry serves; Fabric.with only logs it.
 */
package com.crashlytics.android;

/**
 * Empty, unlike the real kit class with its logging methods.
 */
public class Crashlytics {
}
