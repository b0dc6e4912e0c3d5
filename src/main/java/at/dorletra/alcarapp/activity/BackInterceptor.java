package at.dorletra.alcarapp.activity;

/**
 * Can be used to intercept the back button press.
 */
public interface BackInterceptor {

    /**
     * 
     * @return True if you've intercepted the back button press and want to
     *         stop. False if the back navigation should be continued.
     */
    public boolean handleBackPress();
}
