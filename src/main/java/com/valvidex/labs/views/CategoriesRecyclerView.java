package com.valvidex.labs.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.AppBucket;
import com.valvidex.labs.entities.CategoryFilter;
import com.valvidex.labs.entities.RefreshApp;
import com.valvidex.labs.entities.RefreshXposed;
import com.valvidex.labs.interfaces.ICategoriesRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The category picker of the search overlay: lists the categories of one tab by name; picking one
 * filters that tab's list by it and closes the overlay.
 */
public class CategoriesRecyclerView extends RecyclerView implements ICategoriesRecyclerView {
    CategoriesAdapter adapter;
    int mTabType;

    public CategoriesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new CategoriesAdapter();
        setAdapter(adapter);
    }

    /**
     * Tab 0 lists the app categories, any other tab the Xposed categories, loaded from the saved
     * copy when Hub has none yet.
     */
    @Override
    public void initialize(int tabType) {
        mTabType = tabType;
        // Fills Hub's category map before it is read below.
        Utils.populateCategories(tabType);
        // Only tab 0 means apps; every other value reads the Xposed categories.
        Map<Integer, ? extends AppBucket> categories = tabType == 0 ? Hub.mAppCategories : Hub.mXposedCategories;

        List<AppBucket> list = new ArrayList<>();
        // A missing map gives an empty list rather than an error.
        if (categories != null) list.addAll(categories.values());
        Collections.sort(list, new Comparator<AppBucket>() {
            @Override
            public int compare(AppBucket a, AppBucket b) {
                // String.valueOf keeps a null name from throwing; it is compared as the text
                // "null". Case is ignored, so "beta" comes before "Camera".
                return String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
            }
        });
        // Replaces the shown list; nothing from an earlier tab is kept.
        adapter.setCategories(list);
    }

    /**
     * Stores the category filter for the tab (enforceFilter, as the other filters do), tells the
     * filter buttons, and closes the search overlay around this list.
     */
    void categoryPicked(int categoryId) {
        if (mTabType == 0) {
            RefreshApp refresh = new RefreshApp(true, categoryId);
            refresh.enforceFilter = true;
            Hub.getEventBus().post(refresh);
        } else {
            RefreshXposed refresh = new RefreshXposed(true, categoryId);
            refresh.enforceFilter = true;
            Hub.getEventBus().post(refresh);
        }
        // Posted after the list refresh, so the filter buttons learn of the category once the list
        // has its refresh request.
        Hub.getEventBus().post(new CategoryFilter(mTabType, categoryId));

        // Walks up to the nearest Search ancestor; with none, the overlay is not closed.
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof Search) {
                // quickEnd reuses the point the overlay opened from, so the coordinates are unused.
                ((Search) p).createCircularReveal(0, 0, true);
                break;
            }
        }
    }

    class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {
        List<AppBucket> mCategories = new ArrayList<>();

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;

            ViewHolder(View view) {
                super(view);
                // search_row: a ripple layout holding one TextView.
                name = (TextView) ((ViewGroup) view).getChildAt(0);
            }
        }

        void setCategories(List<AppBucket> categories) {
            mCategories = categories;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Never null while setCategories gets a list, and initialize always passes one.
            return mCategories.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final AppBucket category = mCategories.get(position);
            holder.name.setText(category.name);
            // Only taps on the name view pick a category.
            holder.name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is the one captured at bind time, so a recycled row picks the
                    // category it now shows.
                    categoryPicked(category.id);
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_row, parent, false));
        }
    }
}
