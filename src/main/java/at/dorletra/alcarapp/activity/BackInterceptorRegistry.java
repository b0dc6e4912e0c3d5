/*
 * Lets a screen install or remove its back-press interceptor.
 */
package at.dorletra.alcarapp.activity;

public interface BackInterceptorRegistry {

    public void registerBackInterceptor(BackInterceptor callback);

    public void unregisterBackInterceptor();
}
