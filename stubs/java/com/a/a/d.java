/*
 * Stand-in for the Facebook SDK's dialog error (com.a.a.d).
 */
package com.a.a;

public class d extends Throwable {
    public d(String message) {
        super(message);
    }
}
