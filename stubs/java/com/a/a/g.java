/*
 * Stand-in for the Facebook SDK's dialog listener (com.a.a.g): completion, Facebook error, dialog
 * error and cancel.
 */
package com.a.a;

import android.os.Bundle;

public interface g {
    void a(Bundle values);

    void a(h error);

    void a(d error);

    void a();
}
