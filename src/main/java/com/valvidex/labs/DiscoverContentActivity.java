/*
 * Displays one cached article. onCreate looks up the record by the id passed in the intent, loads
 * its banner, author and relative date into the collapsing header, and hands its HTML body to a
 * WebView wrapped in a themed page template. The content container is revealed only when
 * DiscoverWebView reports rendered content through webViewComplete. The options menu offers a
 * theme toggle that stores a preference and recreates the activity, a browser launch, and a share
 * provider refreshed in onPrepareOptionsMenu. The Realm opened in onCreate is closed in onDestroy.
 */
package com.valvidex.labs;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvidex.labs.realm.DiscoverCache;

import io.realm.Realm;

public class DiscoverContentActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy; mDiscover is a record read through it, so the
     * Realm must stay open while that record is used.
     */
    Realm            mRealm;
    DiscoverCache    mDiscover;
    String           mDiscoverUrl;
    String           mDiscoverTitle;
    Context          mContext;
    /**
     * Guards webViewComplete so the container is made visible once, even though invalidate can
     * call it many times.
     */
    boolean          mWebViewComplete;

    @BindView(R.id.toolbar)
    Toolbar                 toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.header)
    ImageView               header;
    @BindView(R.id.webview)
    DiscoverWebView         webView;
    @BindView(R.id.discover_cont)
    LinearLayout            discoverCont;
    @BindView(R.id.discover_author)
    TextView                discoverAuthor;
    @BindView(R.id.discover_date)
    TextView                discoverDate;

    private ShareActionProvider mShareActionProvider;

    private void setNormalLayoutAlgorithm(WebSettings webSettingsifier) {
        webSettingsifier.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    }

    /**
     * If setting the autosizing algorithm throws, the normal layout algorithm is applied instead.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTextAutosizingLayoutAlgorithm(WebSettings webSettingsifier) {
        try {
            webSettingsifier.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } catch (Exception e) {
            setNormalLayoutAlgorithm(webSettingsifier);
        }
    }

    private void setupWebView() {
        // The WebView calls back into this activity from invalidate, so the activity must be set
        // before content is loaded below.
        webView.setActivity((DiscoverContentActivity) mContext);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView viewify, String urlString) {
                Utils.launchUrl(mContext, urlString, true);
                return true;
            }
        });

        WebSettings webSettingsifier = webView.getSettings();
        webSettingsifier.setDefaultTextEncodingName("utf-8");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTextAutosizingLayoutAlgorithm(webSettingsifier);
        } else {
            setNormalLayoutAlgorithm(webSettingsifier);
        }

        webSettingsifier.setJavaScriptEnabled(true);
        TypedValue outValue = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.font_articles, outValue, true);
        // The article font attribute is converted from pixels with pxToDp before being used as the
        // WebView's default font size.
        webSettingsifier.setDefaultFontSize((int) Utils.pxToDp(mContext, com.valvidex.labs.one.util.Utils.getAttrFont(mContext, R.attr.font_articles)));

        webView.setBackgroundColor(Utils.getAttrColor(mContext, R.attr.gridviewBg));

        // The template wraps the article: text colour follows the current theme, images are capped
        // at the page width, and each wrapped iframe gets a 16:9 box, because padding-bottom
        // 56.25% equals 9/16 of the width.
        String head = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                    + "<html>"
                        + "<head>"
                            + "<style>"
                            + "body {color: " + (Utils.isDarkTheme(mContext) ? "#FFF" : "#000") + "; line-height: 1.5;}"
                            + "a {color: #edb02d; text-decoration:none}"
                            + "img {max-width: 100%; width:auto; height: auto;}"
                            + "iframe {width: auto; height: auto; display: block;}"
                            + ".vidwrapper { position: relative; padding-bottom: 56.25%; /* 16:9 */ padding-top: 25px; height: 0;}"
                            + ".vidwrapper iframe { position: absolute; top: 0; left: 0; width: 100%; height: 100%;}"
                            + "</style>"
                            + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
                        + "</head>"
                    + "<body>";

        // Removes empty paragraphs that contain only a non-breaking space before the body is
        // wrapped.
        String content = mDiscover.getContent().replaceAll("<p>&nbsp;</p>", "");
        content = head + content + "</body></html>";

        // Each iframe is matched lazily from its opening tag to the nearest closing tag and
        // enclosed in a vidwrapper div, so <iframe src=x></iframe> becomes <div
        // class="vidwrapper"><iframe src=x></iframe></div>. Because . does not cross newlines
        // here, an iframe split across lines is not matched.
        content = content.replaceAll("(<iframe.*?</iframe>)", "<div class=\"vidwrapper\">$1</div>");

        webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "about:blank");
    }

    /**
     * Realm's findFirst returns null when no record has that id; onCreate expects a match.
     */
    public DiscoverCache checkDb(Realm realm, int discoverID){
        return realm.where(DiscoverCache.class)
                               .equalTo("id", discoverID)
                               .findFirst();
    }

    @OnClick(R.id.forum_link)
    void forumLinkClicked() {
        // Appends the fragment that jumps to the comment thread on the article page.
        Utils.launchUrl(mContext, mDiscoverUrl + "#disqus_thread");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the inflated views
        // use it.
        setTheme(Utils.getDiscoverSetTheme());
        Utils.forceEnglish(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_discover_content);

        mContext = this;
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is missing, which then looks up a record with id 0.
        int discoverID = getIntent().getIntExtra("discover_id", 0);
        mRealm = Hub.getRealmInstance(this);
        mDiscover = checkDb(mRealm, discoverID);
        mDiscoverUrl = mDiscover.getUrl();
        mDiscoverTitle = mDiscover.getTitle();

        Hub.getPicasso()
           .load(mDiscover.getBanner())
           .placeholder(R.drawable.loading_banner)
           .fit()
           .centerInside()
           .into(header);

        discoverAuthor.setText(mContext.getString(R.string.discover_posted_by, mDiscover.getAuthorName()));
        // The relative date is computed from the record's timestamp in the US/Eastern zone.
        discoverDate.setText(com.valvidex.labs.one.util.Utils.getRelativeDate(mDiscover.getDate().getTime(), "US/Eastern"));

        setupWebView();

        collapsingToolbarLayout.setExpandedTitleColor(Utils.getColor(mContext, R.color.white));
        // The title is parsed as HTML, so entities and inline tags are rendered rather than shown
        // as text.
        collapsingToolbarLayout.setTitle(Html.fromHtml(mDiscoverTitle));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        EventHelper.ArticleLoaded(mDiscoverTitle, mDiscover.getAuthorName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_discover_content, menu);
        MenuItem switchTheme = menu.findItem(R.id.switch_theme);

        // The menu label names the theme the toggle switches to: Light while dark, Dark while
        // light.
        switchTheme.setTitle(String.format(mContext.getString(R.string.discover_cover_theme), (Utils.isDarkTheme(mContext) ? "Light" : "Dark")));

        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.share));

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRealm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnMe = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.switch_theme:
                // Stores 1 when the current theme is dark and 0 otherwise; recreate then runs
                // onCreate again, where setTheme is applied afresh.
                Hub.getSharedPrefsHelper().setPref("discover_theme", (Utils.isDarkTheme(mContext) ? 1 : 0));
                DiscoverContentActivity.class.cast(mContext).recreate();
                break;
            case R.id.browser_launch:
                Utils.launchUrl(mContext, mDiscoverUrl);
                break;
            default:
                returnMe = super.onOptionsItemSelected(item);
        }

        return returnMe;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity, so its page processing
        // does not run while the screen is hidden.
        webView.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Refreshes the share intent with the article title and URL each time the menu is
        // prepared; mShareActionProvider is set beforehand in onCreateOptionsMenu.
        com.valvidex.labs.one.util.Utils.updateShareIntent(mShareActionProvider, mDiscoverTitle, mDiscoverUrl);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Called by DiscoverWebView on each invalidate once content height is positive; only the first
     * call has an effect.
     */
    public void webViewComplete() {
        if (!mWebViewComplete) {
            mWebViewComplete = true;
            discoverCont.setVisibility(View.VISIBLE);
        }
    }
}
