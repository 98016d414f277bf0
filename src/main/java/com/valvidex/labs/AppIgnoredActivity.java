/*
 * Shows a screen that first explains ignored apps and then lists them. Whether the explanation or
 * the list is visible depends on the "seen_ignored_explanation" preference or the SKIP_EXPLANATION
 * extra. Continue switches to the list, the fab finishes the activity, and back is blocked while
 * the explanation is showing. The list view is initialised again on each resume.
 */
package com.valvidex.labs;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvidex.labs.views.AppIgnoredRecyclerView;

public class AppIgnoredActivity extends AppCompatActivity {
    /**
     * When this extra is true the list shows at once and the explanation is not marked as seen.
     */
    public static final String SKIP_EXPLANATION = "skip_explanation";

    @BindView(R.id.app_explanation_cont)
    ScrollView explanationCont;
    @BindView(R.id.app_list_cont)
    LinearLayout listCont;
    @BindView(R.id.continue_btn)
    TextView continueButton;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_ignored_list)
    AppIgnoredRecyclerView appIgnoredRecyclerView;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the theme applies to the inflated
        // layout.
        setTheme(Utils.getSetTheme());

        super.onCreate(savedInstanceState);

        mContext = this;

        Intent intent = getIntent();
        final boolean extra = intent.getBooleanExtra(SKIP_EXPLANATION, false);

        setContentView(R.layout.activity_app_ignored);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));
        }

        // Must follow setContentView so the layout's views exist; the bound fields stay null until
        // then.
        ButterKnife.bind(AppIgnoredActivity.this);

        // Needs the bound toolbar, so it has to come after ButterKnife.bind.
        setIgnoredTitle();
        setSupportActionBar(toolbar);
        getSupportActionBar().setIcon(R.drawable.ic_launcher);

        Utils.addRippleToView(AppIgnoredActivity.this, continueButton, 0,
                Utils.getAttrColor(AppIgnoredActivity.this, R.attr.themeTextSecondary));

        hideOrShowExplanation(extra);
    }

    @Override
    protected void onResume() {
        super.onResume();

        appIgnoredRecyclerView.init();
    }

    private void setIgnoredTitle() {
        boolean seenExplanation = Hub.getSharedPrefsHelper().getBoolean("seen_ignored_explanation");

        String title = mContext.getString(
                seenExplanation ? R.string.apps_ignored_list_title : R.string.apps_ignored_explanation_title
        );

        getWindow().setTitle(title);
        toolbar.setTitle(title);
    }

    /**
     * With noAnimation false and the preference unset, the explanation shows and the preference is
     * set to true, so the next launch goes straight to the list. With noAnimation true the list
     * shows and the preference is left untouched.
     */
    private void hideOrShowExplanation(boolean noAnimation) {
        boolean seenExplanation = Hub.getSharedPrefsHelper().getBoolean("seen_ignored_explanation");
        seenExplanation |= noAnimation;

        if (!noAnimation && !seenExplanation) {
            Hub.getSharedPrefsHelper().setPref("seen_ignored_explanation", true);
        }

        explanationCont.setVisibility(seenExplanation ? View.GONE : View.VISIBLE);
        listCont.setVisibility(seenExplanation ? View.VISIBLE : View.GONE);

        // The fab's pop animation runs only when the list is shown.
        if (seenExplanation) {
            com.valvidex.labs.one.util.Utils.runPopAnimation(false, fab, fab.getContext());
        }
    }

    @OnClick({R.id.continue_btn})
    void onContinueClick() {
        // The preference was set when the explanation first appeared, so the title now reads as
        // the list title.
        setIgnoredTitle();
        hideOrShowExplanation(true);
    }

    @OnClick(R.id.fab)
    void onFinishClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the explanation is visible, so the only way past it is continue.
        if (explanationCont.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }
}
