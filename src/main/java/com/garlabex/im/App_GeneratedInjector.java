/*
 * Declares the single method through which the App instance receives its dependency injection.
 */
package com.garlabex.im;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
