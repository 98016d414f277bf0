/*
 * getInstance stores the update type in the fragment arguments, and both onActivityCreated and
 * onListItemClick read it back from there. onActivityCreated loads the cached items once into
 * mItems and builds one two-line row per item in the same order. A tapped row's position therefore
 * indexes the matching item.
 */
package com.valvidex.labs.one.ui;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.valvidex.labs.one.ui.helper.ForumCacheHelper;
import com.valvidex.labs.one.ui.helper.ForumNotificationHelper;
import com.valvidex.labs.one.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's quotes, mentions or private messages (update type 0, 1 or 2) as the push job has
 * cached them: who, the title (or the text) and the date, newest first. A tap opens the item's
 * page the way its notification does.
 */
public class ForumUpdatesFragment extends ListFragment {
    private static final String UPDATE_TYPE = "update_type";

    private List<ForumCacheHelper.UpdateItem> mItems;

    public static ForumUpdatesFragment getInstance(int updateType) {
        ForumUpdatesFragment fragment = new ForumUpdatesFragment();
        Bundle args = new Bundle();
        args.putInt(UPDATE_TYPE, updateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mItems = ForumCacheHelper.createUpdateGroup(getActivity(), getArguments().getInt(UPDATE_TYPE), false).items;
        List<Map<String, String>> rows = new ArrayList<>();
        for (ForumCacheHelper.UpdateItem item : mItems) {
            Map<String, String> row = new HashMap<>();
            // An item with a null or empty title shows its text instead: name "user1", title ""
            // and text "hi" give "user1: hi".
            row.put("title", item.name + ": " + (item.title == null || item.title.isEmpty() ? item.text : item.title));
            row.put("date", Utils.getRelativeDate(item.date).toString());
            rows.add(row);
        }
        setListAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "date"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        // The position indexes mItems directly, which works because rows were added in mItems
        // order; the rows are not rebuilt until onActivityCreated runs again.
        startActivity(ForumNotificationHelper.getActionIntent(getActivity(), getArguments().getInt(UPDATE_TYPE),
                mItems.get(position).id));
    }
}
