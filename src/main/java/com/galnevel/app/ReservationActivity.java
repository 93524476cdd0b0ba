/*
 * Shows a reservation page in a WebView. onCreate builds the address from the "link" extra plus an
 * "?app-prenota=1" suffix, and initView configures the WebView, attaches its clients and loads the
 * address. The WebChromeClient feeds loading progress into prgPageLoading, and the WebViewClient
 * shows the bar when a page starts and hides it when one finishes. Load errors appear as short
 * toasts, and the back image closes the screen.
 */
package com.galnevel.app;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class ReservationActivity extends AppCompatActivity {
    TextView txtText;
    TextView txtSubText;
    WebView wvDescription;
    ImageView imgNavBack;
    ScrollView sclDetail;
    ProgressBar prgLoading;
    TextView txtAlert;
    ProgressBar prgPageLoading;
    private String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation);
        link = getIntent().getStringExtra("link");
        // String concatenation turns a missing extra into the text "null" followed by the suffix,
        // which is then loaded as the address.
        link += "?app-prenota=1";
        initView();
    }
    private void initView() {
        imgNavBack = findViewById(R.id.imgNavBack);
        txtText = findViewById(R.id.txtText);
        txtSubText = findViewById(R.id.txtSubText);
        wvDescription = findViewById(R.id.wvDescription);
        sclDetail = findViewById(R.id.sclDetail);
        prgLoading = findViewById(R.id.prgLoading);
        txtAlert = findViewById(R.id.txtAlert);
        prgPageLoading = findViewById(R.id.prgPageLoading);
        wvDescription.getSettings().setLoadWithOverviewMode(true);
        wvDescription.getSettings().setUseWideViewPort(true);
        wvDescription.getSettings().setSupportZoom(false);
        wvDescription.getSettings().setBuiltInZoomControls(false);
        wvDescription.getSettings().setJavaScriptEnabled(true);

        wvDescription.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(wvDescription, url, favicon);
                prgPageLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(wvDescription, url);
                // Reset before hiding, so the next page's bar starts at zero rather than at the
                // previous page's final value.
                prgPageLoading.setProgress(0);
                prgPageLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(ReservationActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        wvDescription.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each progress report for the page, 0 to 100, is copied to the bar.
                prgPageLoading.setProgress(newProgress);
            }
        });

        // Settings and the clients are applied first, so the first load already uses them and
        // reports its progress.
        wvDescription.loadUrl(link);
        imgNavBack.setOnClickListener(v -> finish());
    }

}
