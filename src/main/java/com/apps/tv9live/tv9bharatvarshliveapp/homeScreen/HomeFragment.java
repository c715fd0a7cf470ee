/*
 * Shows one home tab as a vertical list of category sections, built from the dashboard response
 * passed in the fragment's arguments. If the first category is a live blog, its feed is fetched
 * first through the live blog view model, and its section is added before the news chain starts;
 * otherwise the chain starts at the first category. Each news reply is turned into article objects
 * and wrapped in a section model followed by a rectangle ad row. Only after that is the next
 * category's URL requested, so requests go out one at a time. pos and posLive are shared by both
 * observers and the refresh listener, and a pull to refresh resets them and restarts the chain
 * from a fresh copy of the categories.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.homeScreen;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.apps.tv9live.tv9bharatvarshliveapp.Application;
import com.apps.tv9live.tv9bharatvarshliveapp.ModelClasses.CommonArticles;
import com.apps.tv9live.tv9bharatvarshliveapp.NewModelsresponse.CategoriesItem;
import com.apps.tv9live.tv9bharatvarshliveapp.NewModelsresponse.DashboardResponse;
import com.apps.tv9live.tv9bharatvarshliveapp.NewModelsresponse.newNewModelList.Searchnewsresponse;
import com.apps.tv9live.tv9bharatvarshliveapp.R;
import com.apps.tv9live.tv9bharatvarshliveapp.ViewModels.LiveBlogViewModel;
import com.apps.tv9live.tv9bharatvarshliveapp.ViewModels.NewsListViewModel;
import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.Commons;
import com.apps.tv9live.tv9bharatvarshliveapp.supportClasses.PrefManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends Fragment {
    /**
     * Argument keys under which newInstance stores the tab index and the dashboard response, read
     * back in onCreate.
     */
    private static final String DASHBOARD_RESPONSE="dashboard_response";
    private static final String TAB_INDEX="tabIndex";
    /**
     * Only handed on to the adapter.
     */
    private int tabIndex;
    private RecyclerView recyclerView;
    private HomeFragmentAdapter homeFragmentAdapter;
    /**
     * Working copy of the dashboard categories that pos indexes into; failed categories are
     * removed from it until the next refresh rebuilds it.
     */
    private ArrayList<CategoriesItem> categoriesItems;
    /**
     * Live blog entries; the same list object goes into every section model, so clearing it
     * empties the live blog list of all of them.
     */
    private ArrayList<Object> liveBlogItems;
    private DashboardResponse dashboardResponse;
    /**
     * Index of the first news category: 1 when the first category is a live blog, otherwise 0.
     * Comparing pos with it tells the first news section from later ones.
     */
    private int posLive=-1;
    /**
     * Index in categoriesItems of the category whose reply is awaited; it moves forward by one
     * after each section is handled.
     */
    private int pos = -1;
    private NewsListViewModel newsListViewModel;
    private LiveBlogViewModel liveBlogViewModel;
    /**
     * Adapter rows, added in pairs of a section model and the AdView shown after it.
     */
    private ArrayList<Object> categoriesItemsData;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created empty and handed to the adapter; nothing in this class puts entries into it.
     */
    private HashMap<Integer, List<Integer>> adPositionHome;
    private ProgressBar progressBarHomeFrag, progressBarHomeFragBelow;
    private PrefManager prefManager;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Both values travel in the argument bundle, so the dashboard response is stored as a
     * Serializable and comes back with the fragment. onCreateView reads it without a null check,
     * so the fragment has to be built here.
     */
    public static HomeFragment newInstance(int tabIndex, DashboardResponse dashboardResponse) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt(TAB_INDEX, tabIndex);
        args.putSerializable(DASHBOARD_RESPONSE, dashboardResponse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabIndex = getArguments().getInt(TAB_INDEX);
            dashboardResponse = (DashboardResponse) getArguments().getSerializable(DASHBOARD_RESPONSE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        adPositionHome = new HashMap<>();
        prefManager = new PrefManager(getContext());
        categoriesItemsData = new ArrayList<>();
        liveBlogItems = new ArrayList<>();
        progressBarHomeFrag = view.findViewById(R.id.progressBarHomeFrag);
        progressBarHomeFragBelow = view.findViewById(R.id.progressBarHomeFragBelow);
        categoriesItems = new ArrayList<>();

        // Layout manager that swallows the IndexOutOfBoundsException raised on inconsistent adapter positions
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView = view.findViewById(R.id.recyclerViewHome);
        recyclerView.setLayoutManager(layoutManager);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        // Made for each view, so no reply meant for an earlier view reaches this one.
        newsListViewModel = new NewsListViewModel(requireActivity().getApplication());
        liveBlogViewModel = new LiveBlogViewModel(requireActivity().getApplication());

        // Needs a dashboard response with at least one category, since the first entry is read
        // below.
        categoriesItems.addAll(dashboardResponse.getCategories());

        homeFragmentAdapter = new HomeFragmentAdapter(getContext(), categoriesItemsData, dashboardResponse, adPositionHome, tabIndex);
        recyclerView.setAdapter(homeFragmentAdapter);
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);

        // Both indices start at the first category; posLive rises to 1 only when a live blog
        // section takes that slot.
        pos = 0;
        posLive=0;
        if (categoriesItems.get(0).getId().equalsIgnoreCase("liveblog")) {
            callLiveBlogApi(categoriesItems.get(pos).getUrl());
            posLive=posLive+1;
            // Tied to the view's lifecycle, so replies after the view is destroyed are dropped. It
            // builds only the live blog section, then hands off to the news chain.
            liveBlogViewModel.getData().observe(getViewLifecycleOwner(), liveBlogResponse -> {
                swipeRefreshLayout.setRefreshing(false);
                try {
                    // Reset because the live blog section is always built from the first category,
                    // and the row list is rebuilt from scratch.
                    pos = 0;
                    categoriesItemsData.clear();
                    liveBlogItems.clear();

                    // A null reply still gets a section, with an empty live blog list.
                    if (liveBlogResponse != null) {
                        liveBlogItems.addAll(liveBlogResponse.getLiveblog());
                    }
                    AdView adView = new AdView(getContext());
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    adView.setAdUnitId(prefManager.getRectangularBannerAdId());
                    // Each section adds two rows, a model and a rectangle ad, so adapter positions
                    // are not equal to pos.
                    categoriesItemsData.add(new HomeFragmentModel(categoriesItems.get(pos).getCategory(), categoriesItems.get(pos).getUrl(), categoriesItems.get(pos).isNavigate(), new ArrayList<>(), new ArrayList<>(), liveBlogItems, true));
                    categoriesItemsData.add(adView);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);


                    homeFragmentAdapter.notifyItemRangeInserted(categoriesItemsData.size() - 2, 2);
                    pos = pos + 1;
                    // Starts the news chain at the second category. With no second category, get
                    // throws, the catch prints it, and no news is loaded.
                    callApi(categoriesItems.get(pos).getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            callApi(categoriesItems.get(pos).getUrl());
        }

        // Each non-null reply is one category's article list for the current pos.
        newsListViewModel.getData().observe(getViewLifecycleOwner(), searchnewsresponse -> {
            swipeRefreshLayout.setRefreshing(false);
            if (searchnewsresponse != null) {
                // In the live blog case, pos is already 1 when the first news request goes out, so
                // this clear keeps the live blog row.
                if (pos == 0) {
                    categoriesItemsData.clear();
                }
                getChildListFromApi(searchnewsresponse);
            } else {
                // A null reply is taken as a failed category: if online, it is removed until the
                // next refresh and the same pos is retried with the next category's URL, so one bad
                // feed does not stop the chain. When offline the chain stops here.
                try {
                    // Connectivity is checked here to tell a failed feed from a lost connection.
                    if (Commons.isConnectedToInternet(getContext())) {

                        if (categoriesItems.size() >= pos + 1) {
                            categoriesItems.remove(pos);
                        }

                        if (homeFragmentAdapter != null) {
                            homeFragmentAdapter.notifyItemRangeChanged(0, pos);
                        }

                        if (categoriesItems.size() > pos) {
                            callApi(categoriesItems.get(pos).getUrl());
                            progressBarHomeFragBelow.setVisibility(View.VISIBLE);
                        } else {
                            if (homeFragmentAdapter != null) {
                                homeFragmentAdapter.notifyDataSetChanged();
                            }
                            progressBarHomeFragBelow.setVisibility(View.GONE);
                        }
                    } else {
                        progressBarHomeFragBelow.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    progressBarHomeFragBelow.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                progressBarHomeFrag.setVisibility(View.GONE);
            }
        });


        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // When offline, the current list is kept and the spinner stops at once.
            if (!Commons.isConnectedToInternet(getContext())) {
                Toast.makeText(getContext(), "Internet connection is not available", Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            categoriesItemsData.clear();
            liveBlogItems.clear();
            if (homeFragmentAdapter != null) {
                homeFragmentAdapter.notifyDataSetChanged();
            }
            pos = 0;
            posLive=0;
            // Rebuilding from the dashboard response brings back categories that were removed
            // after failed replies.
            categoriesItems.clear();
            categoriesItems.addAll(dashboardResponse.getCategories());
            // Same start as in onCreateView; the live blog observer registered there takes the
            // reply and continues the chain.
            if (categoriesItems.get(0).getId().equalsIgnoreCase("liveblog")) {
                posLive=posLive+1;
                callLiveBlogApi(categoriesItems.get(pos).getUrl());
            } else {
                callApi(categoriesItems.get(pos).getUrl());
            }
        });

        return view;
    }

    private void callApi(String url) {
        newsListViewModel.loadData(url);
    }

    private void callLiveBlogApi(String url) {
        liveBlogViewModel.loadData(url);
    }

    /**
     * Converts one category's articles into CommonArticles. The section for the first news
     * category is added here; later sections are added in loadList, which also moves the chain on.
     */
    private void getChildListFromApi(List<Searchnewsresponse> listArticles) {
        // The first news section shows the main progress bar; later ones use the bar below the
        // list.
        if (pos==posLive){
            progressBarHomeFrag.setVisibility(View.VISIBLE);
        }else {
            progressBarHomeFrag.setVisibility(View.GONE);
            progressBarHomeFragBelow.setVisibility(View.VISIBLE);
        }

        ArrayList<Object> commonArticles = new ArrayList<>();
        ArrayList<Object> commonArticlesNoAds = new ArrayList<>();
        ArrayList<AdView> adViewList = new ArrayList<>();

        if (listArticles != null) {
            for (Searchnewsresponse newsArticle : listArticles) {
                String mediumImg = "";
                try {
                    // Image falls back from the medium size URL to the media link, then to empty.
                    mediumImg = newsArticle.getEmbedded().getWpFeaturedmedia().get(0).getMediaDetails().getSizes().getMedium().getSourceUrl();
                } catch (NullPointerException | IndexOutOfBoundsException e) {
                    try {
                        mediumImg = newsArticle.getEmbedded().getWpFeaturedmedia().get(0).getLink();
                    } catch (Exception ex) {
                        mediumImg = "";
                    }
                }

                // The thumbnail falls back to mediumImg when the post thumbnail size is missing,
                // null or empty.
                String postThumbnail = "";
                try {
                    postThumbnail = newsArticle.getEmbedded().getWpFeaturedmedia().get(0).getMediaDetails().getSizes().getPostThumbnail().getSourceUrl();
                } catch (NullPointerException | IndexOutOfBoundsException e) {
                    postThumbnail = mediumImg;
                }
                if (postThumbnail == null || postThumbnail.isEmpty()) {
                    postThumbnail = mediumImg;
                }

                String author = "";
                try {
                    author = newsArticle.getEmbedded().getAuthor().get(0).getName();
                } catch (Exception e) {
                    // The author falls back to the app's channel name on any failure, including an
                    // empty author list.
                    author = Application.appChannelName;
                }

                String categoryItem = "";
                try {
                    // Takes the first term of the second term group.
                    categoryItem = newsArticle.getEmbedded().getWpTerm().get(1).get(0).getName();
                } catch (Exception ex) {
                    // no category term available, keep it empty
                }

                // Unlike the image and author fields, id, first category, title, link, content,
                // date and format have no fallback. The date has its T separator replaced by a
                // space.
                commonArticles.add(new CommonArticles(newsArticle.getId(),
                        newsArticle.getCategories().get(0), mediumImg, postThumbnail, newsArticle.getTitle().getRendered(),
                        newsArticle.getLink(), newsArticle.getContent().getRendered(), newsArticle.getDate().replace("T", " "), author, categoryItem, newsArticle.getFormat()
                ));
            }
            // Copied before any ad goes in, so commonArticlesNoAds holds only articles.
            commonArticlesNoAds.addAll(commonArticles);

            try {
                if (pos == posLive) {
                    try {
                        if (categoriesItems.size() > pos) {
                            int adsSize;
                            // Ad count example: 10 articles give 2 ads. The second is inserted at
                            // index 2 of commonArticles, making 11 items, and the first is added
                            // as a separate row after the section. 5 articles give 1 ad, which
                            // appears only as that row.
                            if (commonArticles.size() >= 8) {
                                adsSize = 2;
                            } else {
                                adsSize = 1;
                            }
                            for (int k = 0; k < adsSize; k++) {
                                AdView adView = new AdView(getContext());
                                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                                adView.setAdUnitId(prefManager.getRectangularBannerAdId());
                                adViewList.add(adView);
                                if (k == 1) {
                                    // k reaches 1 only when there are at least 8 articles, so
                                    // index 2 is always in range.
                                    commonArticles.add(2, adView);
                                }

                                AdRequest adRequest = new AdRequest.Builder().build();
                                adView.loadAd(adRequest);
                            }
                            categoriesItemsData.add(new HomeFragmentModel(categoriesItems.get(pos).getCategory(), categoriesItems.get(pos).getUrl(), categoriesItems.get(pos).isNavigate(), commonArticles, commonArticlesNoAds, liveBlogItems, false));
                            if (!adViewList.isEmpty()) {
                                categoriesItemsData.add(adViewList.get(0));
                            }
                        }
                        if (homeFragmentAdapter != null) {
                            homeFragmentAdapter.notifyItemRangeInserted(categoriesItemsData.size() - 2, 2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Because pos equals posLive here, loadList skips its own section building and
                // only moves the chain on.
                loadList(commonArticles, commonArticlesNoAds, adViewList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With a null list, a later category still gets a section with no articles and one ad
            // row, while the first news category gets none. Either way the chain moves on.
            loadList(commonArticles, commonArticlesNoAds, adViewList);
        }
    }

    /**
     * Adds the section for any category after the first news one, then moves pos forward and
     * either requests the next category or finishes.
     */
    private void loadList(ArrayList<Object> commonArticles, ArrayList<Object> commonArticlesNoAds, ArrayList<AdView> adViewList) {
        try {
            if (pos != posLive) {
                if (categoriesItems.size() > pos) {
                    // Cleared so that only the ads made here are used for this section.
                    adViewList.clear();
                    int adsSize;
                    if (commonArticles.size() >= 8) {
                        adsSize = 2;
                    } else {
                        adsSize = 1;
                    }
                    for (int k = 0; k < adsSize; k++) {
                        AdView adView = new AdView(getContext());
                        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                        adView.setAdUnitId(prefManager.getRectangularBannerAdId());
                        adViewList.add(adView);
                        if (k == 1) {
                            commonArticles.add(2, adView);
                        }

                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                    }
                    categoriesItemsData.add(new HomeFragmentModel(categoriesItems.get(pos).getCategory(), categoriesItems.get(pos).getUrl(), categoriesItems.get(pos).isNavigate(), commonArticles, commonArticlesNoAds, liveBlogItems, false));
                    if (!adViewList.isEmpty()) {
                        categoriesItemsData.add(adViewList.get(0));
                    }
                }
                homeFragmentAdapter.notifyItemRangeInserted(categoriesItemsData.size() - 2, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Earlier rows are redrawn before pos moves on.
            homeFragmentAdapter.notifyItemRangeChanged(0, pos);
            pos = pos + 1;
            // The chain ends when pos passes the last category; the whole list is then redrawn and
            // both bars are hidden.
            if (categoriesItems.size() > pos) {
                callApi(categoriesItems.get(pos)
                        .getUrl());
                progressBarHomeFrag.setVisibility(View.GONE);
                progressBarHomeFragBelow.setVisibility(View.VISIBLE);
            } else {
                homeFragmentAdapter.notifyDataSetChanged();
                progressBarHomeFrag.setVisibility(View.GONE);
                progressBarHomeFragBelow.setVisibility(View.GONE);
            }
            progressBarHomeFrag.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            homeFragmentAdapter.notifyDataSetChanged();
            progressBarHomeFrag.setVisibility(View.GONE);
            progressBarHomeFragBelow.setVisibility(View.GONE);
        }
    }

    // Ignores layout exceptions caused by adapter inconsistencies
    static class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("TAG", "meet a IOOBE in RecyclerView");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }
}
