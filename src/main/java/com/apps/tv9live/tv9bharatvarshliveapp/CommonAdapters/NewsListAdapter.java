/*
 * Shows a mixed list of articles and AdView objects in a RecyclerView. getItemViewType picks the
 * row kind by the item's class, onCreateViewHolder builds an inflated article row or an empty
 * frame for an ad, and onBindViewHolder fills it. An article row marks itself saved when any
 * bookmark has the same id, and shows its bookmark button only while a click listener is set.
 * items and bookmarks are held as given, not copied, so the caller must use the adapter's notify
 * methods after changing them.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.CommonAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.tv9live.tv9bharatvarshliveapp.Database.Bookmark;
import com.apps.tv9live.tv9bharatvarshliveapp.ModelClasses.CommonArticles;
import com.apps.tv9live.tv9bharatvarshliveapp.R;
import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.Commons;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Article rows, with a bookmark button that shows whether the article is saved, and a row for each
 * AdView in the list.
 */
public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. Any item that is not an AdView is cast to CommonArticles on bind, so items
     * must hold only AdView and CommonArticles objects.
     */
    private static final int ARTICLE = 0;
    private static final int AD = 1;
    private final ArrayList<Object> items;
    private final Context context;
    private final ArrayList<Bookmark> bookmarks;
    private OnBookmarkButtonClickListener onBookmarkButtonClickListener;

    public NewsListAdapter(ArrayList<Object> items, Context context, ArrayList<Bookmark> bookmarks) {
        this.items = items;
        this.context = context;
        this.bookmarks = bookmarks;
    }

    /**
     * A row reads the listener when it binds, so a listener set later shows its button only on
     * rows bound or rebound afterwards.
     */
    public void setOnBookmarkButtonClickListener(OnBookmarkButtonClickListener listener) {
        onBookmarkButtonClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof AdView ? AD : ARTICLE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD) {
            return new AdHolder(parent.getContext());
        }
        return new ArticleHolder(LayoutInflater.from(context).inflate(R.layout.row_news_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows move the AdView itself into the frame; see AdHolder.show.
        if (holder instanceof AdHolder) {
            ((AdHolder) holder).show((AdView) items.get(position));
            return;
        }
        ArticleHolder row = (ArticleHolder) holder;
        CommonArticles article = (CommonArticles) items.get(position);
        row.title.setText(article.getTitle());
        row.authorDate.setText(context.getString(R.string.author_date, article.getAuthorName(), article.getPublishedDate()));
        Commons.loadImage(row.image, article.getImg());
        // Linear scan over every bookmark: saved turns true on the first matching id and stays
        // true. For example, with bookmark ids 3 and 7, an article with id 7 shows ic_bookmarked,
        // and an empty bookmark list leaves every row unsaved.
        boolean saved = false;
        for (Bookmark bookmark : bookmarks) {
            saved |= bookmark.getArticleId() == article.getId();
        }
        row.bookmarkButton.setImageResource(saved ? R.drawable.ic_bookmarked : R.drawable.ic_bookmark);
        // The button is hidden while no listener is set, so taps reach the lambda below only after
        // setOnBookmarkButtonClickListener.
        row.bookmarkButton.setVisibility(onBookmarkButtonClickListener == null ? View.GONE : View.VISIBLE);
        // The position is read when the button is tapped, not captured at bind, so it follows
        // later moves of the row; it can be RecyclerView.NO_POSITION while the adapter is
        // mid-update.
        row.bookmarkButton.setOnClickListener(v -> onBookmarkButtonClickListener.onBookmarkButtonClick(v, article.getId(), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnBookmarkButtonClickListener {
        void onBookmarkButtonClick(View v, int articleId, int position);
    }

    static class ArticleHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView authorDate;
        final ImageButton bookmarkButton;

        /**
         * Views are looked up once per holder and reused for every article bound to it.
         */
        ArticleHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.news_image);
            title = itemView.findViewById(R.id.news_title);
            authorDate = itemView.findViewById(R.id.news_author_date);
            bookmarkButton = itemView.findViewById(R.id.bookmark_button);
        }
    }

    /** A row that holds one AdView, taken out of the row that showed it before. */
    public static class AdHolder extends RecyclerView.ViewHolder {
        public AdHolder(Context context) {
            super(new FrameLayout(context));
        }

        /**
         * An AdView can have only one parent, so it is first detached from whatever view held it,
         * which may be another AdHolder after recycling. Then this frame's previous ad is dropped
         * before the new one is added.
         */
        public void show(AdView adView) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            ((FrameLayout) itemView).removeAllViews();
            ((FrameLayout) itemView).addView(adView);
        }
    }
}
