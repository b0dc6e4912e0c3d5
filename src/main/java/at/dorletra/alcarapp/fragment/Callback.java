/*
 * Single-method hook run when an asynchronous step, such as an animation, completes.
 */
package at.dorletra.alcarapp.fragment;

interface Callback {
    void onComplete();
}
