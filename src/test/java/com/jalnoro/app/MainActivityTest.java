package com.jalnoro.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** MainActivity's jobs through Capacitor's real Bridge, hosted by Robolectric and DeviceWebView. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Before
  public void device() {
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.google.android.webview";
    webView.versionName = "140.0";
    ShadowWebView.setCurrentWebViewPackage(webView);
  }

  private static WebView start(Class<? extends MainActivity> type) {
    return Robolectric.setupActivity(type).getBridge().getWebView();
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
}
