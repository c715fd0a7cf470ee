/*
 * Swipeable story pager: a horizontal RecyclerView, built in code and set as the content view,
 * that snaps to one page per article. The intent must carry a serializable list of CommonArticles
 * under articleList, and may give the starting index under position, which defaults to 0.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.storyScreen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.tv9live.tv9bharatvarshliveapp.ModelClasses.CommonArticles;
import com.apps.tv9live.tv9bharatvarshliveapp.R;
import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.Commons;

import java.util.ArrayList;

/**
 * Shows the article at "position" of "articleList", one page each, and swipes through the rest.
 */
public class StoryPagesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each entry is cast to CommonArticles only when its page binds, so an entry of another
        // type fails when that page is shown.
        ArrayList<?> articles = (ArrayList<?>) getIntent().getSerializableExtra("articleList");
        RecyclerView pager = new RecyclerView(this);
        pager.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The snap helper settles each fling on a single page, giving pager behaviour to a plain
        // horizontal list.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.story_page, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CommonArticles article = (CommonArticles) articles.get(position);
                View page = holder.itemView;
                // The page loads postImg where list rows load img. Content is HTML and is rendered
                // in legacy mode.
                Commons.loadImage(page.findViewById(R.id.story_image), article.getPostImg());
                ((TextView) page.findViewById(R.id.story_title)).setText(article.getTitle());
                ((TextView) page.findViewById(R.id.story_author_date)).setText(getString(R.string.author_date, article.getAuthorName(), article.getPublishedDate()));
                ((TextView) page.findViewById(R.id.story_content)).setText(HtmlCompat.fromHtml(article.getContent(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            }

            @Override
            public int getItemCount() {
                return articles.size();
            }
        });
        // Called before setContentView; the scroll is held until the first layout.
        pager.scrollToPosition(getIntent().getIntExtra("position", 0));
        setContentView(pager);
    }
}
