/*
 * Shows the details of one event. onCreate reads an event id, or failing that a url, from the
 * intent extras, asks MenuDetailsViewModel to load it, then observes the view model's list. The
 * first nonempty list stores its first entry in event and calls updateData, which fills the texts,
 * loads the event's page into the WebView, sets up a one-page image pager and reveals the order
 * button. That button opens ReservationActivity with the event's link. The observer, updateData,
 * the pager adapter and the click handler share the first flag and event.
 */
package com.galnevel.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.galnevel.app.menudetails.MenuDetailsViewModel;
import com.galnevel.app.model.EventDetails;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MenuDetail extends FragmentActivity {
    private static final String HTML_TEMP_PATH = "sample.html";
    TextView txtText;
    TextView txtSubText;
    WebView wvDescription;
    ImageView imgNavBack;
    ScrollView sclDetail;
    ProgressBar prgLoading;
    TextView txtAlert;
    ProgressBar prgPageLoading;
    private MenuDetailsViewModel menuDetailsViewModel;
    /**
     * True until the observer's first delivery, so a first empty list keeps the spinner instead of
     * showing the alert.
     */
    private boolean first = true;
    /**
     * Null until a nonempty list arrives; the order click checks it and the image adapter reads
     * it.
     */
    private EventDetails event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_detail);
        prgPageLoading = findViewById(R.id.prgPageLoading);
        // getExtras() must be non-null, so this screen needs at least one extra; a missing key
        // falls back to an empty string.
        String eventId = getIntent().getExtras().getString("eventId", "");
        String title = getIntent().getExtras().getString("title", "");
        // Any nonempty title switches the header to the fixed detail_tour string, not the passed
        // title; updateData later overwrites it with the event's title.
        if(!title.isEmpty()) {
            TextView txtTitle = findViewById(R.id.txtTitle);
            txtTitle.setText(R.string.detail_tour);
        }
        // Must run before the next lines, which use prgLoading and sclDetail, both assigned inside
        // initView.
        initView();
        menuDetailsViewModel = ViewModelProviders.of(this).get(MenuDetailsViewModel.class);
        prgLoading.setVisibility(View.VISIBLE);
        sclDetail.setVisibility(View.GONE);
        // An empty or missing eventId loads by the url extra instead; both paths report through
        // the same list observed below.
        if (TextUtils.isEmpty(eventId)) {
            String url = getIntent().getExtras().getString("url", "");
            menuDetailsViewModel.getMenuDetailsApiByUrl(url);
        } else {
            menuDetailsViewModel.getMenuDetailsApi(eventId);
        }

        subscribeObservers();
    }

    private void subscribeObservers() {
        menuDetailsViewModel.getMenuList().observe(this, eventDetails -> {
            // Empty list: the first delivery is ignored, and later ones show the alert and stop
            // the spinner. Nonempty: the content is shown and only element 0 is used.
            if (eventDetails.size() <= 0) {
                if (!first) {
                    txtAlert.setVisibility(View.VISIBLE);
                    prgLoading.setVisibility(View.GONE);
                }
            } else {
                prgLoading.setVisibility(View.GONE);
                txtAlert.setVisibility(View.GONE);
                sclDetail.setVisibility(View.VISIBLE);
                event = eventDetails.get(0);
                updateData();
            }
            first = false;
        });
    }

    @Override
    protected void onDestroy() {
        // A configuration change keeps the loaded item for the recreated screen.
        if (!isChangingConfigurations())
            menuDetailsViewModel.onDestroy();
        super.onDestroy();
    }

    private void initView() {

        imgNavBack = findViewById(R.id.imgNavBack);
        txtText = findViewById(R.id.txtText);
        txtSubText = findViewById(R.id.txtSubText);
        wvDescription = findViewById(R.id.wvDescription);
        sclDetail = findViewById(R.id.sclDetail);
        prgLoading = findViewById(R.id.prgLoading);
        txtAlert = findViewById(R.id.txtAlert);
        final TextView tvWeb = findViewById(R.id.tv_web);

        imgNavBack.setOnClickListener(v -> finish());
        wvDescription.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(wvDescription, url, favicon);
                prgPageLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(wvDescription, url);
                // Progress is reset before hiding so the next page load starts the bar from zero.
                prgPageLoading.setProgress(0);
                prgPageLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(MenuDetail.this, description, Toast.LENGTH_SHORT).show();
            }
        });

        // Hidden until updateData has an event to reserve; the click guard also covers a tap
        // before that.
        findViewById(R.id.btn_order).setVisibility(View.GONE);
        findViewById(R.id.btn_order).setOnClickListener(v -> {
            if (event != null) {
                Intent intent = new Intent(MenuDetail.this, ReservationActivity.class);
                intent.putExtra("link", event.getLink());
                startActivity(intent);
            }
        });
    }


    /**
     * Reads the asset line by line and joins the lines without line breaks; on an IOException it
     * returns whatever was read before the failure, possibly an empty string, and an opened reader
     * is closed in every case.
     */
    private String getHtmlTemplate() {
        BufferedReader reader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open(HTML_TEMP_PATH)));

            String aux;
            while ((aux = reader.readLine()) != null) {
                stringBuilder.append(aux);
            }

        } catch (IOException ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return stringBuilder.toString();
    }

    private void updateData() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // The pager is the full screen width wide and half that plus 50 pixels tall, e.g. a width
        // of 1080 gives 540 + 50 = 590.
        int height = (width / 2) + 50;
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(width, height);

        wvDescription.getSettings().setLoadWithOverviewMode(true);
        wvDescription.getSettings().setUseWideViewPort(true);
        wvDescription.getSettings().setSupportZoom(false);
        wvDescription.getSettings().setBuiltInZoomControls(false);
        wvDescription.getSettings().setJavaScriptEnabled(true);

        // The event's link is loaded with an extra query parameter appended, with JavaScript
        // enabled by the settings above.
        wvDescription.loadUrl(event.getLink() + "?inapp=true");
        final TextView tvAddress = findViewById(R.id.tv_address);
        tvAddress.setText(event.getAddress());

        TextView txtTitle = findViewById(R.id.txtTitle);
        // Parses the title as HTML here, while txtText below shows the raw title followed by the
        // date on a new line.
        txtTitle.setText(Html.fromHtml(event.getTitle()));
        txtText.setText(event.getTitle() + "\n" + event.getDate());
        txtSubText.setText(event.getAddress());

        ViewPager vpImages = findViewById(R.id.viewpager);
        vpImages.setLayoutParams(p);
        WormDotsIndicator indicator = findViewById(R.id.dots_indicator);
        // A new adapter is attached on each call, so a later delivery redraws the single page with
        // the new event's image.
        vpImages.setAdapter(new ImagePagerAdapter());
        vpImages.setOffscreenPageLimit(3);
        indicator.setViewPager(vpImages);

        findViewById(R.id.btn_order).setVisibility(View.VISIBLE);
    }

    /**
     * Uses the two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY on API 24 and up, and the
     * older one-argument form below that.
     */
    public Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html,
                    Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Pager with one page showing the event's image; it reads event when the page is created, so
     * it is attached only after event is set.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            // Inflated without a parent and added to the pager by hand; the returned view is also
            // the key that isViewFromObject and destroyItem compare against.
            View layout = inflater.inflate(R.layout.image_view_pager_item, null);

            ImageView image = layout.findViewById(R.id.image);
            image.setOnClickListener(v -> {
            });

            Glide.with(getBaseContext())
                    .load(getItem(position))
                    .into(image);
            collection.addView(layout);
            return layout;
        }

        private String getItem(int position) {
            return event.getImageUrl();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
