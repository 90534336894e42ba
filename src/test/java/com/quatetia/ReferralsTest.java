/*
 * Covers the Refer tab and the referral list screen against the test server. openReferTab signs in
 * and waits until the commission text is cached in the session before switching tabs, because the
 * tab's texts come from that cache. openList taps the Your Referrals link and takes the
 * ReferralListActivity it starts. rows gives the adapter's item count only while the list is
 * visible and -1 otherwise, which tells a hidden list apart from an empty one. The tests cover
 * copying and sharing the code, a refresh after a friend signs up, and the retry path when the
 * server is down.
 */
package com.quatetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quatetia.retrofit.APIClient;
import com.quatetia.retrofit.APIInterface;
import com.quatetia.stub.StubServer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;

/**
 * The Refer tab and the referral list.
 */
public class ReferralsTest extends AppTestBase {

    /**
     * Assigned by openReferTab; openList reads it, so openReferTab must run first.
     */
    private MainActivityNew main;

    private MainActivityNew openReferTab() {
        main = signIn();
        // Waiting here lets the earnCommission and referTerms assertions see cached text rather
        // than an unfilled tab.
        waitFor(() -> !session().getPagesData("refer_commission_text").isEmpty());
        click(main.findViewById(R.id.tabRefer));
        return main;
    }

    private ReferralListActivity openList() {
        click(main.findViewById(R.id.txtYourReferrals));
        return next(main, ReferralListActivity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(ReferralListActivity list, int id) {
        return list.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int rows(ReferralListActivity list) {
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // Returns -1 when the list is hidden or has no adapter yet, never confusing either case
        // with a real count of 0.
        return shown(list, R.id.recyclerView) && recycler.getAdapter() != null ? recycler.getAdapter().getItemCount() : -1;
    }

    @Test
    public void referTabShowsCodeCopiesSharesAndOpensList() {
        View tab = openReferTab().findViewById(R.id.container);
        assertEquals("RAVI10", text(tab, R.id.txtCode));
        assertEquals("Earn 5% of every deposit your friends make.", text(tab, R.id.earnCommission));
        assertEquals("Share your referral code. Your friend enters it when signing up.", text(tab, R.id.referTerms));

        // Copy puts the code on the system clipboard as the first item and confirms it with a
        // toast.
        click(tab.findViewById(R.id.btnInviteCode));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("RAVI10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code copied", ShadowToast.getTextOfLatestToast());

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that no activity resolves, so the share falls into the not-installed branch. Turning it
        // off lets the WhatsApp intent be recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(tab.findViewById(R.id.btnInvite));
        assertEquals("WhatsApp is not installed.", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        click(tab.findViewById(R.id.btnInvite));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        // The shared text must carry the code in the form "Referral Code: RAVI10".
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Referral Code: RAVI10"));

        // Only checks that the link starts ReferralListActivity; next fails otherwise.
        openList();
    }

    @Test
    public void referralListShowsFriendsAndRefreshes() throws Exception {
        openReferTab();
        ReferralListActivity list = openList();
        // First waits for the adapter to hold one friend, then for the RecyclerView to lay out
        // that row, so getChildAt(0) is not null.
        waitFor(() -> rows(list) == 1);
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        waitFor(() -> recycler.getChildCount() == 1);
        assertEquals("Priya Sharma", text(recycler.getChildAt(0), R.id.txtReferralName));

        // Signs up a new user with this account's code RAVI10 directly through the API, so the
        // server now has a second referral to return on refresh.
        String friend = "{\"data\":{\"user_name\":\"Amit\",\"user_mobile\":\"9000000003\",\"user_password\":\"amit1234\",\"referral_code\":\"RAVI10\"}}";
        APIClient.getClient().create(APIInterface.class)
                .doSignUp(RequestBody.create(MediaType.parse("application/json"), friend)).execute();
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeRefresh);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called as a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Advances the main looper's clock by 500 ms so that posted and delayed tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Both conditions are required: the new friend gives 2 rows, and the refresh indicator
        // must have been turned off.
        waitFor(() -> rows(list) == 2 && !swipe.isRefreshing());
    }

    @Test
    public void referralListOffersRetryOnFailureAndReloads() throws Exception {
        openReferTab();
        // Kept so the server can be restarted on the same port, the address the app's client
        // already points at.
        int port = URI.create(server.url()).getPort();
        // Stopped before the list opens, so its first load fails.
        server.stop();
        ReferralListActivity list = openList();
        waitFor(() -> shown(list, R.id.btnRetry));
        assertTrue(shown(list, R.id.imgError));
        // The list itself is hidden in the error state.
        assertEquals(-1, rows(list));

        server = StubServer.start(port);
        // The assertions right after the tap run before the reply is handled, so they see the
        // loading state: the progress bar shown and both error views hidden.
        list.findViewById(R.id.btnRetry).performClick();
        assertTrue(shown(list, R.id.progressBar));
        assertTrue(!shown(list, R.id.btnRetry) && !shown(list, R.id.imgError));
        waitFor(() -> rows(list) == 1);
        // Once the row arrives, the progress bar is hidden again.
        assertTrue(!shown(list, R.id.progressBar));
    }
}
