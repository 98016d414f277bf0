/*
 * Shows the About screen: the toolbar title, the version line and a row for each library name from
 * a string array. Three sections, credits, translations and libraries, each open and close when
 * their header is tapped, and each header has an arrow that turns. Other click handlers show the
 * changelog dialog with text kept in preferences, or open one of three links through
 * Utils.launchUrl. ButterKnife fills the view fields in onCreate, so every handler depends on that
 * binding having run first.
 */
package com.valvidex.labs;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvidex.labs.views.ChangelogDialog;

/**
 * The About screen: the app's version, its links and three sections (credits, translations,
 * libraries) that open and close from their headers.
 */
public class InfoActivity extends AppCompatActivity {
    /**
     * These are the targets of the three link rows. The thread link goes through launchUrl's
     * three-argument form with true; the other two use the two-argument form.
     */
    private static final String THREAD_URL = "http://forum.appcommunity.example/devdb/project/?id=12438";
    private static final String TRANSLATE_URL = "https://translate.appcommunity.example";
    private static final String SOURCE_URL = "https://source.appcommunity.example";

    /**
     * Each of the three sections has three bound views: a content container, a header and an
     * arrow. All of them stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.version)
    TextView versionText;
    @BindView(R.id.about_summary)
    TextView aboutSummary;
    @BindView(R.id.copyright_name)
    TextView copyrightName;
    @BindView(R.id.credits_content_cont)
    LinearLayout creditsContentCont;
    @BindView(R.id.credits_header)
    RelativeLayout creditsHeader;
    @BindView(R.id.credits_arrow)
    ImageView creditsArrow;
    @BindView(R.id.translations_content_cont)
    LinearLayout translationsContentCont;
    @BindView(R.id.translations_header)
    RelativeLayout translationsHeader;
    @BindView(R.id.translations_arrow)
    ImageView translationsArrow;
    @BindView(R.id.libraries_content_cont)
    LinearLayout librariesContentCont;
    @BindView(R.id.libraries_header)
    RelativeLayout librariesHeader;
    @BindView(R.id.libraries_arrow)
    ImageView librariesArrow;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the layout is inflated
        // with it; forceEnglish also runs before inflation.
        setTheme(Utils.getSetTheme());
        Utils.forceEnglish(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Binding looks views up in the layout, so it must follow setContentView.
        ButterKnife.bind(this);

        toolbar.setTitle(getString(R.string.navdrawer_about, getString(R.string.app_name)));
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        versionText.setText(getString(R.string.about_version, Utils.getAppVersionName(this, getPackageName())));

        // Appends one plain TextView per library name, in array order. This runs on every
        // creation, and since a recreated activity inflates a fresh layout, rows are not
        // duplicated.
        for (String library : getResources().getStringArray(R.array.about_libraries_list)) {
            TextView row = new TextView(this);
            row.setText(library);
            librariesContentCont.addView(row);
        }

        // savedInstanceState is null only on first creation, so a rotation or other recreation
        // does not report AboutLoaded a second time.
        if (savedInstanceState == null) {
            EventHelper.AboutLoaded();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Makes the toolbar's up arrow act like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens or closes a section; its arrow points up while it is open.
     */
    private void toggle(View content, ImageView arrow) {
        // Any visibility other than VISIBLE, whether GONE or INVISIBLE, counts as closed, so a tap
        // opens it.
        boolean open = content.getVisibility() != View.VISIBLE;
        content.setVisibility(open ? View.VISIBLE : View.GONE);
        // The rotation is set to an absolute angle rather than added, so repeated taps alternate
        // between 180 and 0 instead of accumulating.
        arrow.animate().rotation(open ? 180 : 0);
    }

    @OnClick(R.id.credits_header)
    void creditsClick() {
        toggle(creditsContentCont, creditsArrow);
    }

    @OnClick(R.id.translations_header)
    void translationsClick() {
        toggle(translationsContentCont, translationsArrow);
    }

    @OnClick(R.id.libraries_header)
    void librariesClick() {
        toggle(librariesContentCont, librariesArrow);
    }

    @OnClick(R.id.about_changelog)
    void changelogClick() {
        // The changelog text and timestamp are read from preferences and passed to the dialog as
        // they are, along with this build's version name.
        SharedPrefsHelper helper = Hub.getSharedPrefsHelper();
        new ChangelogDialog(this, Utils.getAppVersionName(this, getPackageName()),
                helper.getPref("changelog_text"), helper.getPref("changelog_timestamp"),
                ContextCompat.getColor(this, R.color.accent)).show();
    }

    @OnClick(R.id.about_thread_link)
    void threadLinkClick() {
        Utils.launchUrl(this, THREAD_URL, true);
    }

    @OnClick(R.id.about_translate_link)
    void translateLinkClick() {
        Utils.launchUrl(this, TRANSLATE_URL);
    }

    @OnClick(R.id.about_source_link)
    void sourceLinkClick() {
        Utils.launchUrl(this, SOURCE_URL);
    }
}
