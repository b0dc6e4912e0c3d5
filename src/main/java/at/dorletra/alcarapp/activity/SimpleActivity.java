/*
 * Concrete WebFragmentActivity that adds no behavior of its own; its onCreate only defers to the
 * superclass.
 */
package at.dorletra.alcarapp.activity;

import android.os.Bundle;

public class SimpleActivity extends WebFragmentActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
