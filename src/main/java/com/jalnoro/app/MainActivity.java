package com.jalnoro.app;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import com.getcapacitor.Bridge;
import com.getcapacitor.BridgeActivity;
import com.getcapacitor.BridgeWebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Einstieg der nativen Hülle.
 *
 * Aktiviert WebAuthn im WebView und spielt das App-Skript (public/jalnoro-app.js)
 * in die Seiten der App-Domain ein.
 */
public class MainActivity extends BridgeActivity {

  private static final String TAG = "Jalnoro";

  /** Hintergrundfarbe des WebViews. */
  private static final int GRUND = Color.rgb(4, 7, 10);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bridge bridge = getBridge();
    if (bridge == null) return;

    WebView webView = bridge.getWebView();
    webView.setBackgroundColor(GRUND);

    // WebAuthn für die App im WebView aktivieren, sofern unterstützt.
    if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_AUTHENTICATION)) {
      WebSettingsCompat.setWebAuthenticationSupport(
          webView.getSettings(), WebSettingsCompat.WEB_AUTHENTICATION_SUPPORT_FOR_APP);
    }

    String js = asset("public/jalnoro-app.js");
    // Without the script, only the injection is skipped; the background and WebAuthn setting above
    // are already applied.
    if (js == null) return;

    // Skript vor dem Laden jeder Seite der App-Domain einspielen.
    if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
      Set<String> herkunft = new HashSet<>();
      herkunft.add("https://portal.example");
      herkunft.add("https://*.portal.example");
      // Runs before the page's own scripts, in every frame whose origin is in the set; entries are
      // scheme plus host, with no path.
      WebViewCompat.addDocumentStartJavaScript(webView, js, herkunft);
    } else {
      // Ältere WebViews: Skript nach dem Laden der Seite ausführen.
      bridge.setWebViewClient(
          new BridgeWebViewClient(bridge) {
            @Override
            public void onPageFinished(WebView view, String url) {
              super.onPageFinished(view, url);
              // Mirrors the origin set above: the bare domain or any depth of subdomain, https
              // only, and at least one path character after the host.
              if (url != null && url.matches("^https://([a-z0-9-]+\\.)*portal\\.example/.*")) {
                // Here the page's own scripts have already run, so the app script starts after
                // them.
                view.evaluateJavascript(js, null);
              }
            }
          });
    }
  }

  /** Liest eine Datei aus den App-Assets; null, wenn sie fehlt oder nicht lesbar ist. */
  private String asset(String pfad) {
    try (InputStream in = getAssets().open(pfad)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] puffer = new byte[8192];
      int n;
      // Stops at end of stream, where read returns -1.
      while ((n = in.read(puffer)) > 0) {
        out.write(puffer, 0, n);
      }
      return out.toString(StandardCharsets.UTF_8.name());
    } catch (Exception e) {
      Log.w(TAG, "public/jalnoro-app.js fehlt \u2013 npx cap sync android ausf\u00fchren", e);
      return null;
    }
  }
}
