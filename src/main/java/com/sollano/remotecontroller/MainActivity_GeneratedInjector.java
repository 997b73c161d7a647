/*
 * Declares the single method that injects dependencies into a MainActivity instance.
 */
package com.sollano.remotecontroller;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
