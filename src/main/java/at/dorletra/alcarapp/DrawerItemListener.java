/*
 * Callback told which drawer section index the user picked.
 */
package at.dorletra.alcarapp;

public interface DrawerItemListener {

    public void onItemSelected(int position);

}
