/*
 * Feeds a list of forum hierarchy entries to an action bar drop-down navigation spinner and acts
 * on the user's choice. getView and getDropDownView share one row layout: each row shows the entry
 * title rendered as HTML and bolds the row whose index equals forumPos. When an entry with a
 * non-null responseForum is selected, control passes to FragmentUtils.switchToForumContent with
 * the fragment manager and parent fragment given at construction. setThreadTitle rewrites the last
 * entry's title in place and then refreshes the spinner.
 */
package com.valvidex.labs.one.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvidex.labs.R;
import com.valvidex.labs.one.db.ForumDbHelper;
import com.valvidex.labs.one.util.FragmentUtils;

import java.util.List;

public class HierarchySpinnerAdapter extends BaseAdapter implements ActionBar.OnNavigationListener {
    Context context;

    private LayoutInflater mLayoutInflater = null;
    private List<ForumDbHelper.ForumHierarchy> mHierarchy;
    private FragmentManager fragmentManager;
    private Fragment fragmentParent;
    /**
     * Index of the row drawn in bold; compared directly with adapter positions.
     */
    private int forumPos;


    public HierarchySpinnerAdapter(Context context, LayoutInflater layoutInflater,
                                   List<ForumDbHelper.ForumHierarchy> hierarchy,
                                   FragmentManager fragmentManager,
                                   Fragment fragmentParent,
                                   int forumPos) {
        this.context = context;
        mLayoutInflater = layoutInflater;
        mHierarchy = hierarchy;
        this.fragmentManager = fragmentManager;
        this.fragmentParent = fragmentParent;
        this.forumPos = forumPos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner shows no rows.
        return mHierarchy == null ? 0 : mHierarchy.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public ForumDbHelper.ForumHierarchy getItem(int position) {
        return mHierarchy.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the entries
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false so the parent supplies layout params while the
            // spinner adds the row itself.
            convertView = mLayoutInflater.inflate(R.layout.one_hierarchy_spinner_item, parent, false);
        }

        TextView hierarchyText = (TextView) convertView.findViewById(R.id.hierarchy_spinner_item_name);
        hierarchyText.setText(Html.fromHtml(getItem(position).title));
        // Both branches set a typeface because a recycled row may still be bold from another
        // position.
        hierarchyText.setTypeface(position == forumPos ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        return convertView;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // Entries without a responseForum are not navigable; the selection is still reported as
        // handled by returning true.
        if (getItem(itemPosition).responseForum != null) {
            FragmentUtils.switchToForumContent(
                    fragmentManager, fragmentParent,
                    getItem(itemPosition).title,
                    getItem(itemPosition).responseForum);
        }

        return true;
    }

    public void setThreadTitle(String threadTitle) {
        // The last entry holds the thread title, e.g. with 3 entries index 2 is retitled; on an
        // empty list nothing changes but views still refresh.
        if (getCount() >= 1) {
            getItem(getCount() - 1).title = threadTitle;
        }

        notifyDataSetChanged();
    }
}
