/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's field. For nine views it also installs a debouncing click
 * listener that forwards to a fragment method. Views that carry only a listener are kept in this
 * object's own fields so unbind can reach them later. unbind must be called once, after the views
 * are no longer needed; it clears every fragment field and detaches each listener, and a second
 * call throws IllegalStateException.
 */
package com.quatetia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetia.R;
import com.quatetia.utils.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the bound views; the constructor sets it and unbind nulls it,
     * using null as the already-unbound marker.
     */
    private HomeFragment target;

    /**
     * Views given a click listener are kept here so unbind can remove that listener; for
     * lbViewResult, imgAdd, cardResult, linearWallet and linearAdd this is the only lasting
     * reference, since the fragment has no field for them.
     */
    private View cardWalletView;
    private View cardHowtoPlayView;
    private View cardPlayView;
    private View txtHowToPlayView;
    private View lbViewResultView;
    private View imgAddView;
    private View cardResultView;
    private View linearWalletView;
    private View linearAddView;

    /**
     * Must run on the main thread after the layout is inflated, with source as the root to search.
     * Each lookup throws if its id is absent or has the wrong type, and the quoted text names the
     * field or method in the message, so a layout missing any of these views fails here rather
     * than later through a null field.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TextView.class);
        target.progressBarBanner = Utils.findRequiredViewAsType(source, R.id.progressBarBanner, "field 'progressBarBanner'", ContentLoadingProgressBar.class);
        target.recyclerViewBanner = Utils.findRequiredViewAsType(source, R.id.recyclerViewBanner, "field 'recyclerViewBanner'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
        target.rlResult = Utils.findRequiredViewAsType(source, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
        target.scrollerNews = Utils.findRequiredViewAsType(source, R.id.scrollerNews, "field 'scrollerNews'", TextView.class);
        target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
        // Views with both a field and a listener are found once as a plain View and then cast, so
        // the same instance is stored on the fragment, kept for unbind, and given the listener.
        View view = Utils.findRequiredView(source, R.id.cardWallet, "field 'cardWallet' and method 'onCardWalletClick'");
        target.cardWallet = Utils.castView(view, R.id.cardWallet, "field 'cardWallet'", CardView.class);
        cardWalletView = view;
        // DebouncingOnClickListener drops further clicks on any such listener until the main
        // thread runs its re-enable post, so a quick double tap calls onCardWalletClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardWalletClick();
            }
        });
        // No click listener is set on cardADD here; it is bound as a field only.
        target.cardADD = Utils.findRequiredViewAsType(source, R.id.cardADD, "field 'cardADD'", CardView.class);
        view = Utils.findRequiredView(source, R.id.cardHowtoPlay, "field 'cardHowtoPlay' and method 'onCardHowtoPlayClick'");
        target.cardHowtoPlay = Utils.castView(view, R.id.cardHowtoPlay, "field 'cardHowtoPlay'", CardView.class);
        cardHowtoPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardHowtoPlayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cardPlay, "field 'cardPlay' and method 'onCardPlayClick'");
        target.cardPlay = Utils.castView(view, R.id.cardPlay, "field 'cardPlay'", CardView.class);
        cardPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardPlayClick();
            }
        });
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imgBg'", ImageView.class);
        target.rlLatest = Utils.findRequiredViewAsType(source, R.id.rlLatest, "field 'rlLatest'", RelativeLayout.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtResult = Utils.findRequiredViewAsType(source, R.id.txtResult, "field 'txtResult'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
        target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", TextView.class);
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
        target.linearPlay = Utils.findRequiredViewAsType(source, R.id.linearPlay, "field 'linearPlay'", LinearLayout.class);
        target.cardUser = Utils.findRequiredViewAsType(source, R.id.cardUser, "field 'cardUser'", CardView.class);
        view = Utils.findRequiredView(source, R.id.txtHowToPlay, "field 'txtHowToPlay' and method 'onHowToPlayClick'");
        target.txtHowToPlay = Utils.castView(view, R.id.txtHowToPlay, "field 'txtHowToPlay'", TextView.class);
        txtHowToPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHowToPlayClick();
            }
        });
        target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
        // From here on the views get a listener but no fragment field, so only this class keeps a
        // reference to them.
        view = Utils.findRequiredView(source, R.id.lbViewResult, "method 'onResultHistoryClick'");
        lbViewResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResultHistoryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAdd, "method 'onAddClick'");
        imgAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cardResult, "method 'onResultClick'");
        cardResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResultClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearWallet, "method 'onLinearWalletClick'");
        linearWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLinearWalletClick();
            }
        });
        // linearAdd forwards to onCardAddClick, while imgAdd uses the separate onAddClick.
        view = Utils.findRequiredView(source, R.id.linearAdd, "method 'onCardAddClick'");
        linearAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardAddClick();
            }
        });
    }

    /**
     * Reads target into a local and nulls the field first, so a repeat call hits the null check
     * and throws instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field lets the fragment outlive its view hierarchy without holding
        // its views; the fragment must not use these fields after unbind.
        target.txtUserName = null;
        target.txtStatus = null;
        target.progressBar = null;
        target.recyclerView = null;
        target.txtAmount = null;
        target.progressBarBanner = null;
        target.recyclerViewBanner = null;
        target.swipeRefreshLayout = null;
        target.nestedScroll = null;
        target.rlResult = null;
        target.scrollerNews = null;
        target.labelScroll = null;
        target.cardWallet = null;
        target.cardADD = null;
        target.cardHowtoPlay = null;
        target.cardPlay = null;
        target.imgBg = null;
        target.rlLatest = null;
        target.txtName = null;
        target.txtResult = null;
        target.txtTime = null;
        target.txtDate = null;
        target.scroller = null;
        target.imgUser = null;
        target.linearPlay = null;
        target.cardUser = null;
        target.txtHowToPlay = null;
        target.rl1 = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture target and would otherwise keep the fragment reachable from the views.
        cardWalletView.setOnClickListener(null);
        cardWalletView = null;
        cardHowtoPlayView.setOnClickListener(null);
        cardHowtoPlayView = null;
        cardPlayView.setOnClickListener(null);
        cardPlayView = null;
        txtHowToPlayView.setOnClickListener(null);
        txtHowToPlayView = null;
        lbViewResultView.setOnClickListener(null);
        lbViewResultView = null;
        imgAddView.setOnClickListener(null);
        imgAddView = null;
        cardResultView.setOnClickListener(null);
        cardResultView = null;
        linearWalletView.setOnClickListener(null);
        linearWalletView = null;
        linearAddView.setOnClickListener(null);
        linearAddView = null;
    }
}
