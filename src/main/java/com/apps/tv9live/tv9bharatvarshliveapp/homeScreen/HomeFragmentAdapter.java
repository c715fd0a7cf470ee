/*
 * Binds the home feed, a list mixing HomeFragmentModel sections with AdView objects. Each section
 * row has a title, an optional live blog text and a nested list that reuses NewsListAdapter for
 * the section's articles and ads. A tap on a nested article logs an analytics event and opens
 * StoryPagesActivity on that section's ad-free list. Ad rows reuse NewsListAdapter.AdHolder, so
 * one AdView moves between frames as rows recycle.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.homeScreen;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.tv9live.tv9bharatvarshliveapp.CommonAdapters.NewsListAdapter;
import com.apps.tv9live.tv9bharatvarshliveapp.ModelClasses.CommonArticles;
import com.apps.tv9live.tv9bharatvarshliveapp.NewModelsresponse.DashboardResponse;
import com.apps.tv9live.tv9bharatvarshliveapp.NewModelsresponse.LiveBlogResponse.LiveblogItem;
import com.apps.tv9live.tv9bharatvarshliveapp.R;
import com.apps.tv9live.tv9bharatvarshliveapp.storyScreen.StoryPagesActivity;
import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.Commons;
import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.ItemClickSupport;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The home feed: a row for each section (HomeFragmentModel) and for each AdView between them.
 */
public class HomeFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int SECTION = 0;
    private static final int AD = 1;
    private final Context context;
    private final ArrayList<Object> items;

    /**
     * Keeps items as given, not copied, so changes to it must be followed by the adapter's notify
     * calls.
     */
    public HomeFragmentAdapter(Context context, ArrayList<Object> items, DashboardResponse dashboardResponse,
                               HashMap<Integer, List<Integer>> adPositions, int tabIndex) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof AdView ? AD : SECTION;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD) {
            return new NewsListAdapter.AdHolder(context);
        }
        SectionHolder holder = new SectionHolder(LayoutInflater.from(context).inflate(R.layout.row_home_section, parent, false));
        // The click listener is attached once per created holder, so it finds the section from the
        // holder's current adapter position at tap time rather than from a bound value. Here
        // position is the tapped row within the nested list.
        ItemClickSupport.addTo(holder.list).setOnItemClickListener((recyclerView, position, v) -> {
            HomeFragmentModel section = (HomeFragmentModel) items.get(holder.getAdapterPosition());
            Object article = section.getArticles().get(position);
            // Taps on a nested ad row land here too and are ignored.
            if (!(article instanceof CommonArticles)) {
                return;
            }
            Commons.storyOpenedAnalytics(FirebaseAnalytics.getInstance(context), section.getCategory(), ((CommonArticles) article).getTitle());
            Intent storyIntent = new Intent(context, StoryPagesActivity.class);
            // The pager gets the ad-free list, so the index is looked up there. For example, in
            // [A, ad, B], tapping B at nested position 2 opens page 1 of [A, B].
            storyIntent.putExtra("articleList", section.getArticlesNoAds());
            storyIntent.putExtra("position", section.getArticlesNoAds().indexOf(article));
            context.startActivity(storyIntent);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsListAdapter.AdHolder) {
            ((NewsListAdapter.AdHolder) holder).show((AdView) items.get(position));
            return;
        }
        SectionHolder row = (SectionHolder) holder;
        HomeFragmentModel section = (HomeFragmentModel) items.get(position);
        row.title.setText(section.getCategory());
        row.liveBlog.setVisibility(section.isLiveBlog() ? View.VISIBLE : View.GONE);
        if (section.isLiveBlog()) {
            // Every section holds the live blog's list; only the live blog's own row shows it.
            StringBuilder liveText = new StringBuilder();
            for (Object entry : section.getLiveBlogItems()) {
                liveText.append(((LiveblogItem) entry).getTime()).append("  ").append(((LiveblogItem) entry).getTitle()).append('\n');
            }
            // trim drops the final newline, so two entries give two lines with no blank line after
            // them.
            row.liveBlog.setText(liveText.toString().trim());
        }
        // Each bind makes a fresh NewsListAdapter with no bookmarks and no listener, so nested
        // rows never show as saved and their bookmark buttons stay hidden.
        row.list.setAdapter(new NewsListAdapter(section.getArticles(), context, new ArrayList<>()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView liveBlog;
        final RecyclerView list;

        SectionHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.section_title);
            liveBlog = itemView.findViewById(R.id.section_live_blog);
            list = itemView.findViewById(R.id.section_list);
            // Set once per holder. Disabling nested scrolling lets the outer feed handle flings
            // over the inner list.
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            list.setNestedScrollingEnabled(false);
        }
    }
}
