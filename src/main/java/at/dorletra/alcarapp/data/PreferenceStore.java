/*
 * Base for stores; subclasses assign the protected context field.
 */
package at.dorletra.alcarapp.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    protected Context context;
    private SharedPreferences preferences = null;
}
