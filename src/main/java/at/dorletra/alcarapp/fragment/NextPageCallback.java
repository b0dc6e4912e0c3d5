/*
 * Callback that, on completion, moves the owner's pager to the next item with smooth scrolling.
 */
package at.dorletra.alcarapp.fragment;

class NextPageCallback implements Callback {
    final ImageSliderBaseFragment owner;

    NextPageCallback(ImageSliderBaseFragment owner) {
        this.owner = owner;
    }

    public void onComplete() {
        owner.viewPager.setCurrentItemToNext(true);
    }
}
