/*
 * Declares the single method that injects dependencies into an Application instance.
 */
package com.sollano.remotecontroller;

public interface Application_GeneratedInjector {
  void injectApplication(Application application);
}
