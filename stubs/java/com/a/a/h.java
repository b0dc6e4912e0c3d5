/*
 * Stand-in for the Facebook SDK's Facebook error (com.a.a.h).
 */
package com.a.a;

public class h extends RuntimeException {
    public h(String message) {
        super(message);
    }
}
