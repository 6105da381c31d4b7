/*
 * Tests each start MainActivity or a subclass through Robolectric and take the WebView from
 * Capacitor's Bridge. They then assert on Robolectric's WebView shadow and on what DeviceWebView
 * recorded. Features added to DeviceWebView before the start decide which path the activity takes.
 * The expected script is read from the source tree by a relative path, so the tests depend on the
 * working directory being the module root.
 */
package com.jalnoro.app;

import static androidx.webkit.WebSettingsCompat.WEB_AUTHENTICATION_SUPPORT_FOR_APP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.webkit.WebView;
import androidx.webkit.WebViewFeature;
import com.getcapacitor.BridgeWebViewClient;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/** MainActivity's jobs through Capacitor's real Bridge, hosted by Robolectric and DeviceWebView. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /** The app without its script asset: it sees the system's assets alone. */
  public static class WithoutScript extends MainActivity {
    /**
     * Returning only the system assets hides the app's bundled files, so the script cannot be
     * found.
     */
    @Override
    public AssetManager getAssets() {
      return Resources.getSystem().getAssets();
    }
  }

  @Before
  public void device() {
    // Gives code that queries the current WebView package a package name and version to read.
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.google.android.webview";
    webView.versionName = "140.0";
    ShadowWebView.setCurrentWebViewPackage(webView);
    // These static collections outlive a single test, so clearing them keeps one test's features
    // and recordings out of the next.
    DeviceWebView.features.clear();
    DeviceWebView.documentStartScripts.clear();
    DeviceWebView.webAuthentication.clear();
  }

  private static WebView start(Class<? extends MainActivity> type) {
    // setupActivity drives the activity through create, start and resume, so by the time it
    // returns the Bridge has built and configured its WebView.
    return Robolectric.setupActivity(type).getBridge().getWebView();
  }

  private static String script() throws Exception {
    return Files.readString(Path.of("src/main/assets/public/jalnoro-app.js"));
  }

  private static Integer webAuthentication(WebView web) {
    // This returns null if the activity never set WebAuthn support, and the int casts in the
    // callers then throw, failing the test.
    return DeviceWebView.webAuthentication.get(web.getSettings());
  }

  @Test
  public void launcherStartsTheBridgeOnTheAppDomain() {
    WebView web = start(MainActivity.class);
    Context app = web.getContext();
    String launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
        .getComponent().getClassName();
    assertEquals(MainActivity.class.getName(), launcher);
    assertEquals("https://portal.example", shadowOf(web).getLastLoadedUrl());
  }

  @Test
  public void setsTheBackground() {
    // Color.rgb packs these values with full alpha, giving 0xFF04070A.
    assertEquals(Color.rgb(4, 7, 10), shadowOf(start(MainActivity.class)).getBackgroundColor());
  }

  @Test
  public void turnsOnWebAuthnForTheApp() {
    DeviceWebView.features.add(WebViewFeature.WEB_AUTHENTICATION);
    WebView web = start(MainActivity.class);
    assertEquals(WEB_AUTHENTICATION_SUPPORT_FOR_APP, (int) webAuthentication(web));
  }

  @Test
  public void addsTheScriptAtDocumentStartForTheAppOrigins() throws Exception {
    DeviceWebView.features.add(WebViewFeature.DOCUMENT_START_SCRIPT);
    WebView web = start(MainActivity.class);
    // The set is exactly the app origin plus a wildcard for its subdomains.
    Set<String> origins = Set.of("https://portal.example", "https://*.portal.example");
    assertEquals(origins, DeviceWebView.documentStartScripts.get(script()));
    // With document-start scripts available, the Bridge's own client is kept rather than replaced.
    assertSame(BridgeWebViewClient.class, shadowOf(web).getWebViewClient().getClass());
  }

  @Test
  public void runsTheScriptAfterPagesOfTheAppDomainOnlyOnOlderWebViews() throws Exception {
    // No features are added, so DOCUMENT_START_SCRIPT is unsupported and the page-finished
    // fallback runs.
    WebView web = start(MainActivity.class);
    String[] urls = {
      "https://portal.example/", "https://a.b.portal.example/x", // the app's pages, then others
      "http://portal.example/", "https://evilportal.example/", "https://portal.example.evil/",
      "https://portal.example"
    };
    // Only indexes 0 and 1 expect the script; the http scheme, lookalike and suffixed hosts, and
    // the bare origin with no path all expect nothing.
    for (int i = 0; i < urls.length; i++) {
      // Evaluating an empty script resets the last evaluated value, so a page that injects nothing
      // reads "" rather than the previous iteration's script.
      web.evaluateJavascript("", null);
      shadowOf(web).getWebViewClient().onPageFinished(web, urls[i]);
      // The URL is passed as the failure message, so a failure names the page.
      assertEquals(urls[i], i < 2 ? script() : "", shadowOf(web).getLastEvaluatedJavascript());
    }
  }

  @Test
  public void withoutTheScriptStartsLogsAndInjectsNothing() {
    // WebAuthn is enabled to show that a missing script does not stop the rest of the setup.
    DeviceWebView.features.add(WebViewFeature.WEB_AUTHENTICATION);
    WebView web = start(WithoutScript.class);
    assertEquals(Color.rgb(4, 7, 10), shadowOf(web).getBackgroundColor());
    assertEquals(WEB_AUTHENTICATION_SUPPORT_FOR_APP, (int) webAuthentication(web));
    assertSame(BridgeWebViewClient.class, shadowOf(web).getWebViewClient().getClass());
    // The first entry under this tag must be a warning; if there is no entry, get(0) throws and
    // the test fails.
    assertEquals(Log.WARN, ShadowLog.getLogsForTag("Jalnoro").get(0).type);
  }
}
