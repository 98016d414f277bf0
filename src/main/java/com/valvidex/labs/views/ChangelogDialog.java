/*
 * Both constructors end in the same path: the Build one passes the build's version name, changelog
 * and timestamp to the string constructor, which stores the context and colour and then calls
 * init. init turns the changelog into HTML text, prefixes the date and sets title, background,
 * content and the OK button on this builder. mContext must be assigned before init, which reads it
 * for strings and theme colours.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.text.Html;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvidex.labs.CustomTagHandler;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builder showing one changelog: of a build of the opened item, or of this app's own update. The
 * title names the version; the content starts with the release date when there is one.
 */
public class ChangelogDialog extends MaterialDialog.Builder {

    Context mContext;
    int mColor;

    public ChangelogDialog(Context context, Build build, int color) {
        this(context, build.version_name, build.changelog, build.timestamp, color);
    }

    public ChangelogDialog(Context context, String versionName, String changelog, String timestamp, int color) {
        super(context);

        mContext = context;
        mColor = color;

        init(versionName, changelog, timestamp);
    }

    private void init(String versionName, String changelog, String timestamp) {
        if (changelog == null || changelog.isEmpty()) {
            changelog = mContext.getString(R.string.release_channel_dialog_changelog_not_found);
        }

        // HTML ignores raw line breaks, so each CRLF pair becomes a break tag, for example
        // "a\r\nb" gives "a<br />b"; a lone "\n" is left as it is.
        changelog = changelog.replaceAll("\r\n", "<br />");

        if (timestamp != null && !timestamp.isEmpty()) {
            // With Locale.US the short month name stays English whatever the device language is.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
            // new Date(long) takes milliseconds since the epoch, so parseTimestamp's result is
            // used as such.
            changelog = "<b>" + dateFormat.format(new Date(Utils.parseTimestamp(timestamp))) + "</b><br /><br />" + changelog;
        }

        title(String.format(mContext.getString(R.string.navdrawer_labs_changelog_title), versionName));
        backgroundColor(Utils.getAttrColor(mContext, R.attr.dialogBg));
        // Tags that Html.fromHtml does not handle itself are passed to CustomTagHandler.
        content(Html.fromHtml(changelog, null, new CustomTagHandler()));
        // Links and the OK button share the same accent colour.
        linkColor(mColor);
        positiveText(android.R.string.ok);
        positiveColor(mColor);
    }
}
