package com.jalnoro.app;

import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the device's WebView, which Robolectric lacks: a service worker controller that
 * does nothing.
 */
public final class DeviceWebView {

  @Implements(ServiceWorkerController.class)
  public static class ServiceWorkers {
    @Implementation
    public static ServiceWorkerController getInstance() {
      return new ServiceWorkerController() {
        public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
          return null;
        }

        public void setServiceWorkerClient(ServiceWorkerClient client) {}
      };
    }
  }
}
