/*
 * Builds the home screen: a two-column grid of today's results with a latest-result panel, two
 * text tickers, a banner pager and banner list, and a wallet balance. onCreateView binds the views
 * and creates the SessionManager and Retrofit service. onActivityCreated then runs init, which
 * fires the results and banner requests, followed by setDashboard, and onResume fetches the wallet
 * balance; every request reads the user id through sessionManager, so this order is required.
 * Results and banners are cache-first: lists cached in SessionManager are drawn at once, then a
 * network reply replaces and re-caches them. A reply whose success field is "2" logs the user out
 * and finishes the host activity, and pull-to-refresh repeats all three requests.
 */
package com.quatetia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quatetia.AddMoneyActivity;
import com.quatetia.MainActivityNew;
import com.quatetia.WalletActivity;
import com.quatetia.PageDetailActivity;
import com.quatetia.PageDetailWebViewActivity;
import com.quatetia.R;
import com.quatetia.ViewAllResultActivity;
import com.quatetia.adapter.BannerAdapter;
import com.quatetia.adapter.HomeResultAdapter;
import com.quatetia.autoscroll.AutoScrollViewPager;
import com.quatetia.autoscroll.HomeAutoScrollAdapter;
import com.quatetia.autoscroll.ListUtils;
import com.quatetia.model.banner.BannerData;
import com.quatetia.model.banner.BannerModel;
import com.quatetia.model.todays_result.DataItem;
import com.quatetia.model.todays_result.TodaysResultModel;
import com.quatetia.model.wallet.WalletModel;
import com.quatetia.retrofit.APIClient;
import com.quatetia.retrofit.APIInterface;
import com.quatetia.utils.AndroidLogger;
import com.quatetia.utils.CircleImageView;
import com.quatetia.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands itself to each HomeResultAdapter it creates, as that adapter's game-click listener.
 */
public class HomeFragment extends Fragment implements HomeResultAdapter.OnGameClick {

    @BindView(R.id.cardPlay)
    CardView cardPlay;

    @BindView(R.id.cardWallet)
    CardView cardWallet;

    @BindView(R.id.linearPlay)
    LinearLayout linearPlay;

    @BindView(R.id.progressBarBanner)
    ContentLoadingProgressBar progressBarBanner;

    @BindView(R.id.imgBg)
    ImageView imgBg;

    @BindView(R.id.recyclerViewBanner)
    RecyclerView recyclerViewBanner;

    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.txtStatus)
    TextView txtStatus;

    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.imgUser)
    CircleImageView imgUser;

    @BindView(R.id.txtUserName)
    TextView txtUserName;

    @BindView(R.id.cardUser)
    CardView cardUser;

    @BindView(R.id.txtAmount)
    TextView txtAmount;

    @BindView(R.id.txtName)
    TextView txtName;

    @BindView(R.id.txtTime)
    TextView txtTime;

    @BindView(R.id.txtDate)
    TextView txtDate;

    @BindView(R.id.txtResult)
    TextView txtResult;

    @BindView(R.id.rlResult)
    RelativeLayout rlResult;

    @BindView(R.id.rlLatest)
    RelativeLayout rlLatest;

    @BindView(R.id.rl1)
    RelativeLayout rl1;

    @BindView(R.id.cardADD)
    CardView cardADD;

    @BindView(R.id.scroller)
    TextView scroller;

    @BindView(R.id.scrollerNews)
    TextView scrollerNews;

    @BindView(R.id.labelScroll)
    TextView labelScroll;


    @BindView(R.id.txtHowToPlay)
    TextView txtHowToPlay;

    @BindView(R.id.cardHowtoPlay)
    CardView cardHowtoPlay;

    /**
     * Created in onCreateView. Every request method reads the user id and the caches through it,
     * so none of them may run before onCreateView has run.
     */
    public SessionManager sessionManager;
    /**
     * Retrofit service built in onCreateView. The results, wallet and banner calls all go through
     * it and are enqueued asynchronously, with callbacks that touch the views directly.
     */
    public APIInterface apiInterface;
    /**
     * Current result rows, replaced from the cache or from a reply in getTodaysResult. The
     * scrollList timer reads its size on every tick to know where to wrap.
     */
    ArrayList<DataItem> list;
    /**
     * Looked up by id in onCreateView rather than bound by ButterKnife. It only ever receives the
     * banners whose position is "top".
     */
    private AutoScrollViewPager viewPager;
    private RoundCornerIndicaor indicator;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Grid index the timer scrolled to last. scrollList never resets it, so a restarted timer
     * carries on from the previous position instead of starting again at 0.
     */
    private int pos = 0;
    /**
     * Steps the result grid; one at a time, cancelled when the view goes.
     */
    private Timer timer;

    public HomeFragment() {
    }

    @OnClick(R.id.cardHowtoPlay)
    public void onCardHowtoPlayClick() {
        // Opens PageDetailActivity, while the txtHowToPlay link opens PageDetailWebViewActivity
        // with the same title, so the two "How To Play?" entry points lead to different screens.
        startActivity(new Intent(getActivity(), PageDetailActivity.class).putExtra("title", "How To Play?"));
    }

    @OnClick(R.id.linearAdd)
    public void onCardAddClick() {
        // Same destination and title as the imgAdd handler below.
        startActivity(new Intent(getActivity(), AddMoneyActivity.class).putExtra("title", "Add Money"));
    }

    @OnClick(R.id.cardWallet)
    public void onCardWalletClick() {
        startActivity(new Intent(getActivity(), WalletActivity.class));
    }

    @OnClick(R.id.cardPlay)
    public void onCardPlayClick() {
        // Requires the host to be MainActivityNew; any other host makes this cast throw
        // ClassCastException. What switchTab shows is decided by the activity.
        MainActivityNew mainActivityNew = (MainActivityNew) getActivity();
        mainActivityNew.switchTab();
    }

    @OnClick(R.id.linearPlay)
    public void onLinearWalletClick() {
        // Opens the same WalletActivity as the cardWallet handler above.
        startActivity(new Intent(getActivity(), WalletActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the add-money and wallet screens opened
        // here, so the balance is fetched again each time. The body becomes
        // {"data":{"user_id":<id>,"app_type":"0"}}.
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
        jsonParams.put("app_type", "0");

        Map<String, Object> jsonParamsData = new HashMap<>();
        jsonParamsData.put("data", jsonParams);
        getWalletBalance(jsonParamsData);
    }

    @OnClick(R.id.cardResult)
    public void onResultClick() {
        startActivity(new Intent(getActivity(), ViewAllResultActivity.class));
    }

    @OnClick(R.id.imgAdd)
    public void onAddClick() {
        startActivity(new Intent(getActivity(), AddMoneyActivity.class).putExtra("title", "Add Money"));
    }

    @OnClick(R.id.txtHowToPlay)
    public void onHowToPlayClick() {
        startActivity(new Intent(getActivity(), PageDetailWebViewActivity.class).putExtra("title", "How To Play?"));
    }

    @OnClick(R.id.lbViewResult)
    public void onResultHistoryClick() {
        startActivity(new Intent(getActivity(), ViewAllResultActivity.class));
    }

    private void init() {

        // Glide loads the stored image URL. When that URL is empty, the default user drawable is
        // set right after, so the avatar is never left blank.
        Glide.with(getActivity())
                .load(sessionManager.getUserModel().getData().getUserImage())
                .into(imgUser);

        if (TextUtils.isEmpty(sessionManager.getUserModel().getData().getUserImage())) {
            imgUser.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.user));
        }
        txtUserName.setText(sessionManager.getUserModel().getData().getUserName());

        // A marquee-ellipsized TextView only scrolls while it is selected, so both tickers are
        // selected here.
        scroller.setSelected(true);
        scrollerNews.setSelected(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off, so the grid moves with the enclosing NestedScrollView instead
        // of scrolling on its own. Fixed size is off because the item count changes with every
        // load.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);

        // A horizontal list that holds every banner whose position is not "top".
        recyclerViewBanner.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewBanner.setItemAnimator(new DefaultItemAnimator());
        recyclerViewBanner.setNestedScrollingEnabled(false);
        recyclerViewBanner.setHasFixedSize(false);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark);
        // Placeholder of the currency symbol followed by "0", shown until getWalletBalance replies
        // with success "1".
        txtAmount.setText(getString(R.string.currency_symbol) + "0");
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
        jsonParams.put("app_type", "0");

        Map<String, Object> jsonParamsData = new HashMap<>();
        jsonParamsData.put("data", jsonParams);
        // Only results and banners are requested here. The wallet call comes from onResume, which
        // the lifecycle runs after this method.
        getTodaysResult(jsonParamsData);
        getBanners(jsonParamsData);

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // A delay of 0 still defers the work to a later pass of the main looper,
                        // after this refresh callback has returned.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // refreshData() calls setRefreshing(false) when it's finished.
                                swipeRefreshLayout.setRefreshing(true);
                                refreshData();
                            }
                        }, 0);
                    }
                }
        );

        nestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                swipeRefreshLayout.setEnabled(scrollY >= 0);
            }
        });
    }

    private void setDashboard() {
        // Falls back to "0" when there is no session, which selects the branch that hides
        // everything.
        String status = "0";
        if (sessionManager != null) {
            status = sessionManager.getDashboardStatus();
        }
        // A status of "1" (any case) shows the play card, the result and latest sections, the main
        // ticker and the how-to-play link. It hides the wallet, add, user and news views.
        if (status.equalsIgnoreCase("1")) {
            cardWallet.setVisibility(View.GONE);
            cardADD.setVisibility(View.GONE);
            cardPlay.setVisibility(View.VISIBLE);
            cardHowtoPlay.setVisibility(View.GONE);
            rlResult.setVisibility(View.VISIBLE);
            rlLatest.setVisibility(View.VISIBLE);
            scroller.setVisibility(View.VISIBLE);
            linearPlay.setVisibility(View.GONE);
            cardUser.setVisibility(View.GONE);
            txtHowToPlay.setVisibility(View.VISIBLE);
            scrollerNews.setVisibility(View.GONE);
            labelScroll.setVisibility(View.GONE);
        } else {
            // Hides all twelve views. The replies from getTodaysResult and getBanners later set
            // the visibility of scroller, scrollerNews, labelScroll and rl1 again, so their final
            // state also depends on what the server sends.
            cardWallet.setVisibility(View.GONE);
            cardADD.setVisibility(View.GONE);
            cardPlay.setVisibility(View.GONE);
            cardHowtoPlay.setVisibility(View.GONE);
            rlResult.setVisibility(View.GONE);
            rlLatest.setVisibility(View.GONE);
            scroller.setVisibility(View.GONE);
            linearPlay.setVisibility(View.GONE);
            cardUser.setVisibility(View.GONE);
            txtHowToPlay.setVisibility(View.GONE);
            scrollerNews.setVisibility(View.GONE);
            labelScroll.setVisibility(View.GONE);
        }
    }

    private void refreshData() {
        Map<String, Object> jsonParams = new HashMap<>();
        // Same request shape as in init and onResume, rebuilt from the session each time it is
        // called.
        jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
        jsonParams.put("app_type", "0");

        Map<String, Object> jsonParamsData = new HashMap<>();
        jsonParamsData.put("data", jsonParams);
        // The three requests are independent: each reply updates only its own views, and they may
        // arrive in any order.
        getTodaysResult(jsonParamsData);
        getWalletBalance(jsonParamsData);
        getBanners(jsonParamsData);
        // enqueue returns right away, so this line runs as soon as the three calls are queued, not
        // when their replies arrive.
        swipeRefreshLayout.setRefreshing(false);
    }


    public void getTodaysResult(Map<String, Object> jsonParams) {

        // Cache path: a non-empty cached list is drawn straight away together with the cached
        // latest result. The request below is sent either way and redraws the screen on success.
        if (sessionManager != null && sessionManager.getResultList() != null && sessionManager.getResultList().size() > 0) {
            list = sessionManager.getResultList();
            progressBar.setVisibility(View.GONE);
            txtStatus.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new HomeResultAdapter(getActivity(), list, this));

            if (sessionManager.getLatestTodaysResult() != null) {
                DataItem dataItem = sessionManager.getLatestTodaysResult();
                if (dataItem != null) {
                    // Title and result number are parsed as HTML, and an empty value becomes "".
                    txtName.setText(TextUtils.isEmpty(dataItem.getGtTitle()) ? "" : Html.fromHtml(dataItem.getGtTitle()));
                    txtResult.setText(TextUtils.isEmpty(dataItem.getResultNumber()) ? "" : Html.fromHtml(dataItem.getResultNumber()));
                    txtTime.setText(TextUtils.isEmpty(dataItem.getResultTime()) ? "" : dataItem.getResultTime());
                    txtDate.setText(!TextUtils.isEmpty(dataItem.getResultDate()) ? dataItem.getResultDate() : "");
                }
            }

        } else {
            // With nothing cached, only the spinner shows until the reply arrives.
            progressBar.setVisibility(View.VISIBLE);
            txtStatus.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }


        // The nested map is serialized to a JSON string and sent with a JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(jsonParams).toString());
        Call<TodaysResultModel> response = apiInterface.getTodaysResult(body);
        response.enqueue(new Callback<TodaysResultModel>() {
            @Override
            public void onResponse(Call<TodaysResultModel> call, Response<TodaysResultModel> rawResponse) {
                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + rawResponse.body());
                    // Retrofit's body() is null for a non-2xx reply. The resulting
                    // NullPointerException lands in the catch below, which shows the no-network
                    // message.
                    final TodaysResultModel todaysResultModel = rawResponse.body();

                    // Success "1" redraws the screen and "2" ends the session. Any other value
                    // changes no view.
                    if (todaysResultModel.getSuccess().equalsIgnoreCase("1")) {
                        list = (ArrayList<DataItem>) todaysResultModel.getData();
                        if (list.size() > 0) {
                            // Only a non-empty list is cached. An empty one keeps the earlier
                            // cache and shows the server's message instead of the grid.
                            sessionManager.storeResultList(list);
                            progressBar.setVisibility(View.GONE);
                            txtStatus.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.setAdapter(new HomeResultAdapter(getActivity(), list, HomeFragment.this));

                            // The latest result is cached so that the next load can draw the panel
                            // before its reply arrives. A null item leaves both the panel and that
                            // cache as they were.
                            DataItem dataItem = todaysResultModel.getTodayResult();
                            if (dataItem != null) {
                                sessionManager.storeLatestTodaysResult(dataItem);
                                txtName.setText(TextUtils.isEmpty(dataItem.getGtTitle()) ? "" : Html.fromHtml(dataItem.getGtTitle()));
                                txtResult.setText(TextUtils.isEmpty(dataItem.getResultNumber()) ? "" : Html.fromHtml(dataItem.getResultNumber()));
                                txtTime.setText(TextUtils.isEmpty(dataItem.getResultTime()) ? "" : dataItem.getResultTime());
                                txtDate.setText(!TextUtils.isEmpty(dataItem.getResultDate()) ? dataItem.getResultDate() : "");
                            }

                            // The news ticker and its label show only when home_text1 is
                            // non-empty. A tap opens home_text1_click, if any, in the browser.
                            if (!TextUtils.isEmpty(todaysResultModel.getHome_text1())) {
                                labelScroll.setText(todaysResultModel.getHome_label1());
                                labelScroll.setVisibility(View.VISIBLE);
                                scrollerNews.setVisibility(View.VISIBLE);
                                // Ticker text is rendered from HTML, while the link in
                                // home_text1_click is opened as a plain URI through ACTION_VIEW.
                                scrollerNews.setText(Html.fromHtml(todaysResultModel.getHome_text1()));
                                scrollerNews.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // With no link, a tap opens nothing.
                                        if (TextUtils.isEmpty(todaysResultModel.getHome_text1_click())) {
                                            return;
                                        }
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(todaysResultModel.getHome_text1_click()));
                                        startActivity(browserIntent);
                                    }
                                });
                            } else {
                                scrollerNews.setVisibility(View.GONE);
                                labelScroll.setVisibility(View.GONE);
                            }

                            // scrollList starts only when the main ticker has text. Each
                            // successful load with text restarts the timer.
                            if (!TextUtils.isEmpty(todaysResultModel.getHomeText())) {
                                scroller.setText(Html.fromHtml(todaysResultModel.getHomeText()));
                                scroller.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (TextUtils.isEmpty(todaysResultModel.getHomeTextClick())) {
                                            return;
                                        }
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(todaysResultModel.getHomeTextClick()));
                                        startActivity(browserIntent);
                                    }
                                });
                                scroller.setVisibility(View.VISIBLE);
                                // Called after the new adapter is set, so the timer steps through
                                // the list that was just loaded.
                                scrollList();
                            } else {
                                scroller.setVisibility(View.GONE);
                            }
                        } else {
                            // The server answered success with no rows: the grid is hidden and its
                            // message is shown in txtStatus.
                            progressBar.setVisibility(View.GONE);
                            txtStatus.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            txtStatus.setText(todaysResultModel.getMessage());
                        }
                    } else if (todaysResultModel.getSuccess().equalsIgnoreCase("2")) {
                        // Clears the session and finishes the host. Nothing else in this callback
                        // runs after that.
                        sessionManager.logoutUser();
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    txtStatus.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    txtStatus.setText(R.string.alert_no_network);
                }
            }

            @Override
            public void onFailure(Call<TodaysResultModel> call, Throwable throwable) {
                // A network failure hides the grid even if cached rows were showing, and it
                // replaces them with the no-network text.
                AndroidLogger.error("exception", "" + throwable);
                call.cancel();
                progressBar.setVisibility(View.GONE);
                txtStatus.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                txtStatus.setText(R.string.alert_no_network);
            }
        });
    }

    @Override
    public void onCardClick(int pos) {

    }

    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                AndroidLogger.error("click");
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    public void getWalletBalance(Map<String, Object> jsonParams) {

        // Only success "1" changes the shown amount. Other codes, failures and exceptions leave
        // the earlier text in place, which at first is the currency symbol followed by "0".
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(jsonParams).toString());
        Call<WalletModel> response = apiInterface.getWalletBalance(body);
        response.enqueue(new Callback<WalletModel>() {
            @Override
            public void onResponse(Call<WalletModel> call, Response<WalletModel> rawResponse) {
                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + rawResponse.body());
                    WalletModel walletModel = rawResponse.body();
                    if (walletModel.getSuccess().equalsIgnoreCase("1")) {
                        // The amount is the currency symbol string followed by wallet_total_amount
                        // exactly as the server sent it.
                        txtAmount.setText(getString(R.string.currency_symbol) + walletModel.getData().getWallet_total_amount());
                    } else if (walletModel.getSuccess().equalsIgnoreCase("2")) {
                        sessionManager.logoutUser();
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    // Exceptions such as a null body are only printed, and the balance keeps its
                    // earlier text.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<WalletModel> call, Throwable throwable) {
                AndroidLogger.error("exception", "" + throwable);
                call.cancel();
            }
        });
    }

    /**
     * Same cache-first pattern as getTodaysResult. Banners with position "top" (any case) feed the
     * auto-scrolling pager, and every other banner goes to the horizontal list.
     */
    public void getBanners(Map<String, Object> jsonParams) {

        // Cache path, the same as in getTodaysResult: cached banners are split and drawn at once,
        // then the request below is sent regardless.
        if (sessionManager != null && sessionManager.getBannerList() != null && sessionManager.getBannerList().size() > 0) {
            ArrayList<BannerData> bannerList = sessionManager.getBannerList();
            AndroidLogger.error(bannerList.size() + "<>");
            progressBarBanner.setVisibility(View.GONE);
            recyclerViewBanner.setVisibility(View.VISIBLE);
            ArrayList<BannerData> topList = new ArrayList<>();
            ArrayList<BannerData> bottomList = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                // For example, positions "TOP", "bottom" and "" put one banner in the pager and
                // two in the horizontal list.
                if (bannerList.get(i).getBanner_position().equalsIgnoreCase("top")) {
                    topList.add(bannerList.get(i));
                } else {
                    bottomList.add(bannerList.get(i));
                }
            }

            // The infinite-loop adapter lets the pager keep cycling, turning one page every 3500
            // ms.
            viewPager.setAdapter(new HomeAutoScrollAdapter(getActivity(), topList, true).setInfiniteLoop(true));
            viewPager.setInterval(3500);
            viewPager.startAutoScroll();

            // The indicator is sized to the number of top banners, which matches the pager's page
            // count.
            indicator.setViewPager(viewPager, ListUtils.getSize(topList));
            // The pager container shows only when at least one top banner exists.
            if (topList.size() > 0) {
                rl1.setVisibility(View.VISIBLE);
            } else {
                rl1.setVisibility(View.GONE);
            }

            // Waiting 500 ms gives the pager time to be laid out, so getHeight returns its
            // measured height rather than 0 before it is copied onto rl1.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl1.getLayoutParams().height = viewPager.getHeight();
                    rl1.requestLayout();
                }
            }, 500);
            recyclerViewBanner.setAdapter(new BannerAdapter(getActivity(), bottomList));

        } else {
            progressBarBanner.setVisibility(View.VISIBLE);
            recyclerViewBanner.setVisibility(View.GONE);
        }


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(jsonParams).toString());
        Call<BannerModel> response = apiInterface.getBanners(body);
        response.enqueue(new Callback<BannerModel>() {
            @Override
            public void onResponse(Call<BannerModel> call, Response<BannerModel> rawResponse) {
                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + rawResponse.body());
                    BannerModel bannerModel = rawResponse.body();

                    // These five values are stored for every parsed reply, before the success code
                    // is checked, under fixed keys that other screens can read from the session.
                    sessionManager.storePagesData("refer_commission_text", bannerModel.getRefer_commission_text());
                    sessionManager.storePagesData("how_to_refer_friend", bannerModel.getHow_to_refer_friend());
                    sessionManager.storePagesData("add_money_minimum_amount", bannerModel.getAdd_money_minimum_amount());
                    sessionManager.storePagesData("support_number", bannerModel.getSupport_number());
                    sessionManager.storePagesData("support_number_link", bannerModel.getSupport_number_link());

                    String status = sessionManager.getDashboardStatus();
                    // When the server status differs from the stored one, MainActivityNew is
                    // started again and the host is finished. For example, a stored "0" with a
                    // server "1" relaunches the app, and the new instance's setDashboard then
                    // shows the play layout.
                    if (!status.equalsIgnoreCase(bannerModel.getDashboard_status())) {
                        startActivity(new Intent(getActivity(), MainActivityNew.class));
                        getActivity().finish();
                    }

                    // Stored even on the relaunch path, because startActivity and finish do not
                    // stop this callback, so the next instance reads the new status.
                    sessionManager.storeDashboardStatus(bannerModel.getDashboard_status());

                    if (bannerModel.getSuccess().equalsIgnoreCase("1")) {
                        ArrayList<BannerData> bannerList = bannerModel.getData();
                        AndroidLogger.error(bannerList.size() + "<>");
                        // The whole reply list is cached before it is split, so the cache path
                        // above splits it again the same way.
                        sessionManager.storeBannerList(bannerList);
                        ArrayList<BannerData> topList = new ArrayList<>();
                        ArrayList<BannerData> bottomList = new ArrayList<>();
                        for (int i = 0; i < bannerList.size(); i++) {
                            if (bannerList.get(i).getBanner_position().equalsIgnoreCase("top")) {
                                topList.add(bannerList.get(i));
                            } else {
                                bottomList.add(bannerList.get(i));
                            }
                        }

                        viewPager.setAdapter(new HomeAutoScrollAdapter(getActivity(), topList, true).setInfiniteLoop(true));
                        viewPager.setInterval(3500);
                        viewPager.startAutoScroll();

                        indicator.setViewPager(viewPager, ListUtils.getSize(topList));
                        if (topList.size() > 0) {
                            rl1.setVisibility(View.VISIBLE);
                        } else {
                            rl1.setVisibility(View.GONE);
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rl1.getLayoutParams().height = viewPager.getHeight();
                                rl1.requestLayout();
                            }
                        }, 500);

                        recyclerViewBanner.setAdapter(new BannerAdapter(getActivity(), bottomList));
                        progressBarBanner.setVisibility(View.GONE);
                        recyclerViewBanner.setVisibility(View.VISIBLE);
                    } else if (bannerModel.getSuccess().equalsIgnoreCase("2")) {
                        sessionManager.logoutUser();
                        getActivity().finish();
                    } else {
                        progressBarBanner.setVisibility(View.GONE);
                        recyclerViewBanner.setVisibility(View.GONE);
                        // Clearing the cache makes the next load show the spinner rather than
                        // stale banners.
                        sessionManager.storeBannerList(null);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // After an exception only the spinner is hidden, so any banners already drawn
                    // stay in place.
                    progressBarBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BannerModel> call, Throwable throwable) {
                AndroidLogger.error("exception", "" + throwable);
                call.cancel();
                // On failure, cached banners stay on screen and only the spinner is hidden.
                progressBarBanner.setVisibility(View.GONE);
            }
        });
    }

    private void scrollList() {
        // Cancelling the previous timer means that repeated successful loads never leave two
        // timers stepping the grid.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The first tick fires at once and the rest follow every 4000 ms, each tick being posted
        // to the grid's thread.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // The step runs on the main thread, where list is replaced and the grid lives.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Wraps at the last row. With 3 rows, pos goes 0, 1, 2, 0; with 1 row, it
                        // stays at 0.
                        if (pos >= list.size() - 1) {
                            pos = 0;
                        } else {
                            pos = pos + 1;
                        }
                        // Because the grid has two columns, pos is an item index, so each step may
                        // stay on the same visual row.
                        recyclerView.smoothScrollToPosition(pos);
                    }
                });
            }
        }, 0, 4000);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before any view is touched, and every bound field is null until this
        // runs.
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(getActivity());
        // Built once per view creation; all three request methods reuse it.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Reports this screen to Firebase Analytics under a fixed name.
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "HOME FRAGMENT", null);
        indicator = view.findViewById(R.id.ultra_indicator_circle);
        viewPager = view.findViewById(R.id.ultra_viewpager);
        viewPager.setClipToPadding(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init fires the requests first and setDashboard then sets visibilities at once. Replies
        // that arrive later can still change some of those visibilities.
        init();
        setDashboard();
    }
}
