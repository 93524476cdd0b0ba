/*
 * Shows a fixed login page in a WebView. newInstance attaches an empty arguments bundle,
 * onCreateView inflates the layout holding the view, and onViewCreated sets up the WebView and
 * loads the page. JavaScript and file access are enabled, and the wide viewport settings make the
 * page open zoomed out to fit the screen width.
 */
package com.galnevel.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.galnevel.app.R;

public class WebFragment extends Fragment {
    public static WebFragment newInstance() {
        WebFragment fragment = new WebFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebView webView = view.findViewById(R.id.webview);

        webView.setHorizontalScrollBarEnabled(true);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setBuiltInZoomControls(false);

        webView.getSettings().setUseWideViewPort(true);
        // An initial scale of 1 percent, together with overview mode, lets the WebView zoom out
        // until the page width fits the view.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);

        // The address is fixed here, so every instance opens the same page.
        String url = "https://travel-portal.example/wp-login.php";

        webView.loadUrl(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }
}
