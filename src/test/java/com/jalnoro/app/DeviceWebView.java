/*
 * Robolectric shadows that replace static androidx.webkit and platform WebView entry points. Their
 * answers come from, and their calls are recorded into, three static collections that are shared
 * across every test in the JVM. Tests fill the feature set before starting the activity and read
 * the other two afterwards, so the collections must be cleared between tests. Feature support is
 * decided only by membership in that set.
 */
package com.jalnoro.app;

import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;
import android.webkit.WebSettings;
import android.webkit.WebView;
import androidx.webkit.ScriptHandler;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the device's WebView, which Robolectric lacks: the features a test turns on,
 * what androidx.webkit is asked for with them, and a service worker controller that does nothing.
 */
public final class DeviceWebView {
  /**
   * When this set is empty, every feature is reported as unsupported, so the app takes its
   * fallback paths.
   */
  static final Set<String> features = new HashSet<>();
  /**
   * Entries are keyed by the script text, so adding the same script a second time keeps only the
   * last origin set.
   */
  static final Map<String, Set<String>> documentStartScripts = new HashMap<>();
  /**
   * Entries are keyed by the WebSettings instance, so a lookup needs the same settings object that
   * the WebView returns.
   */
  static final Map<WebSettings, Integer> webAuthentication = new HashMap<>();

  @Implements(WebViewFeature.class)
  public static class Feature {
    @Implementation
    public static boolean isFeatureSupported(String feature) {
      return features.contains(feature);
    }
  }

  @Implements(WebViewCompat.class)
  public static class Compat {
    @Implementation
    public static ScriptHandler addDocumentStartJavaScript(
        WebView view, String script, Set<String> origins) {
      documentStartScripts.put(script, origins);
      return null;
    }
  }

  @Implements(WebSettingsCompat.class)
  public static class SettingsCompat {
    @Implementation
    public static void setWebAuthenticationSupport(WebSettings settings, int support) {
      webAuthentication.put(settings, support);
    }
  }

  @Implements(ServiceWorkerController.class)
  public static class ServiceWorkers {
    @Implementation
    public static ServiceWorkerController getInstance() {
      // Each call builds a new controller that returns no settings and discards any client it is
      // given.
      return new ServiceWorkerController() {
        public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
          return null;
        }

        public void setServiceWorkerClient(ServiceWorkerClient client) {}
      };
    }
  }
}
