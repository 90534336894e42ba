/*
 * Drives the home screen, the result chart, the results list and the page screens through their UI
 * against the StubServer, and checks what each one shows. Each test starts with signIn and waits
 * with waitFor for network replies before it asserts. Some tests change the server's data through
 * its db field or by posting to its endpoints, change APIClient's base URL, or stop the server,
 * and then rebuild or reload a screen to see how it reacts. Because SessionManager state is shared
 * across screens, a value stored there changes what the next activity built will show. The helpers
 * read views by id, bind list rows as a RecyclerView would, walk view trees for texts or number
 * pickers, and drain the activities a screen started.
 */
package com.quatetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.quatetia.credentials.LoginActivity;
import com.quatetia.fragment.PlayGameOldFragment;
import com.quatetia.model.login.LoginModel;
import com.quatetia.retrofit.APIClient;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MainScreenTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns -1 when no adapter is set yet, so a wait such as count(...) > 0 keeps waiting
     * instead of failing on null.
     */
    private static int count(Activity activity, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The texts a list row shows, bound as the list would bind it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> row(Activity activity, int id, int position) {
        // Creates and binds a new holder for the position instead of looking up one on screen, so
        // no layout pass is needed; asking for the view type lets adapters with a heading row,
        // such as the chart's, build the right layout.
        RecyclerView list = activity.findViewById(id);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        List<String> texts = new ArrayList<>();
        collect(holder.itemView, texts);
        return texts;
    }

    /**
     * Walks depth-first with children in index order, so texts come out in layout order; EditText
     * counts as a TextView and is included, while images and other views add nothing.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * month is 0-based, as in Calendar. English month names keep the label independent of the
     * host's locale; for example, month 0 with 2020 gives "January, 2020".
     */
    private static String monthLabel(int month, int year) {
        return new DateFormatSymbols(Locale.ENGLISH).getMonths()[month] + ", " + year;
    }

    /** Chooses a month (0-11) and year in the chart's month picker. */
    private static void pick(ViewAllResultActivity chart, int month, int year) {
        // Tapping the date card opens the picker dialog, which is then read back as the most
        // recently shown dialog.
        click(chart.findViewById(R.id.cardDate));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        pickers(dialog.getWindow().getDecorView(), pickers);
        // The depth-first walk finds the month picker first and the year picker second.
        pickers.get(1).setValue(year);
        pickers.get(0).setValue(month);
        // The positive button applies the choice, and click idles so that the chart redraws its
        // label and arrows before the caller looks.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickers(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The result chart, opened from the home screen's "View All" link. */
    private static ViewAllResultActivity openChart(MainActivityNew main) {
        // The link only starts the chart; next builds the chart with the intent that was started.
        click(main.findViewById(R.id.lbViewResult));
        return next(main, ViewAllResultActivity.class);
    }

    /** The names of the activities the given one has started since last asked. */
    private static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        // Drains the shadow's queue, so a second call sees only the starts made after the first
        // call.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            // Intents without a component, such as view intents for links, are named by their
            // action; the app's own screens are named by short class name, for example
            // ".MainActivityNew".
            names.add(i.getComponent() == null ? i.getAction() : i.getComponent().getShortClassName());
        }
        return names;
    }

    /** A pull on the home screen, as SwipeRefreshLayout reports it. */
    private static void pull(MainActivityNew main) throws Exception {
        // The listener is a private field of SwipeRefreshLayout, so it is read by reflection;
        // calling onRefresh runs the same code a pull gesture would. Unlike MoneyTest's refresh,
        // this does not show the spinner first.
        SwipeRefreshLayout layout = main.findViewById(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Live threads of java.util.Timer, which names them "Timer-N". */
    private static long timers() {
        // Counts threads across the whole JVM by name, so timers from any code are counted;
        // callers compare counts from before and after instead of expecting a fixed number.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /** Pulls the home screen, with no results cached, and waits for the server's. */
    private void pullResults(MainActivityNew main) throws Exception {
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // Keeps the current adapter so a replacement can be told apart: the grid gets a new
        // adapter when results are drawn again.
        RecyclerView.Adapter<?> shown = grid.getAdapter();
        // With the cache cleared, the next adapter can only come from the server's reply and not
        // from stored results.
        session().storeResultList(null);
        pull(main);
        waitFor(() -> grid.getAdapter() != shown);
    }

    private void post(String endpoint, String json) throws Exception {
        // Calls the StubServer directly over HTTP, outside the app, to change the server's state
        // before the app reloads.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Reading the status code sends the request and waits for the answer; any status other
        // than 200 fails the test.
        assertEquals(200, connection.getResponseCode());
        // Closing the body stream releases the connection.
        connection.getInputStream().close();
    }

    @Test
    public void homeShowsBalanceResultsBannersAndTickers() throws Exception {
        MainActivityNew main = signIn();
        // Balance, results grid, banner list and ticker arrive in separate replies in no fixed
        // order, so the test waits for all of them together.
        waitFor(() -> text(main, R.id.txtAmount).equals("₹750") && count(main, R.id.recyclerView) > 0
                && count(main, R.id.recyclerViewBanner) > 0 && !text(main, R.id.scroller).isEmpty());
        assertEquals(2, count(main, R.id.recyclerView));
        assertEquals(List.of("Morning", "42", "10:00 AM"), row(main, R.id.recyclerView, 0));
        assertEquals("Day", text(main, R.id.txtName));
        assertEquals("17", text(main, R.id.txtResult));
        assertEquals("01:00 PM", text(main, R.id.txtTime));
        // "top" banners go to the looping pager, the others to the list below
        assertEquals(Integer.MAX_VALUE, ((ViewPager) main.findViewById(R.id.ultra_viewpager)).getAdapter().getCount());
        assertEquals(1, count(main, R.id.recyclerViewBanner));
        assertTrue(shown(main, R.id.rl1));
        assertEquals("News", text(main, R.id.labelScroll));
        assertEquals("Night slot now closes at 10:00 PM.", text(main, R.id.scrollerNews));
        assertEquals("Results are declared at the end of each slot.", text(main, R.id.scroller));
        click(main.findViewById(R.id.scroller));
        // The ticker opens its link as a view intent, and only the intent's data is compared.
        assertEquals("https://example.com/how-to-play", shadowOf(main).getNextStartedActivity().getDataString());

        // Timer threads are counted before the reload, so the later check only asks whether the
        // reload left an extra timer running.
        long timers = timers();
        // A bet of 50 for user 1 lowers the balance the server reports, from ₹750 to the ₹700
        // awaited below.
        post("addbetting.php", "{\"data\":{\"user_id\":\"1\",\"gt_id\":\"3\",\"game_id\":\"4\",\"bet_number\":\"5\",\"bet_amount\":\"50\"}}");
        pullResults(main);
        waitFor(() -> text(main, R.id.txtAmount).equals("₹700"));
        // The spinner must stop once the reply has been drawn.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        // the results grid keeps one stepping timer however often it reloads
        waitFor(() -> timers() <= timers);

        // a ticker without a link opens nothing when tapped
        JsonObject db = ReflectionHelpers.getField(server, "db");
        // Gives the second ticker an empty link target; the reload below makes the screen read it.
        db.getAsJsonObject("settings").addProperty("home_text1_click", "");
        pullResults(main);
        // With checkActivities(true), starting an activity that nothing handles throws, so a bad
        // intent from the tap would also fail the test.
        shadowOf(main.getApplication()).checkActivities(true);
        click(main.findViewById(R.id.scrollerNews));
        // Null shows that the tap started nothing at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeDrawsCacheFirstAndFollowsDashboardStatus() {
        // The status "1" stored at login matches the server's, so this home screen does not
        // restart itself.
        MainActivityNew main = signIn();
        // dashboard "1" (the login's): results, latest result, play card and how-to-play link
        waitFor(() -> count(main, R.id.recyclerViewBanner) > 0 && count(main, R.id.recyclerView) > 0);
        for (int id : new int[]{R.id.rlResult, R.id.rlLatest, R.id.cardPlay, R.id.txtHowToPlay, R.id.scroller}) {
            assertTrue(shown(main, id));
        }
        for (int id : new int[]{R.id.cardWallet, R.id.cardADD, R.id.cardUser, R.id.linearPlay, R.id.cardHowtoPlay}) {
            assertFalse(shown(main, id));
        }
        // No starts at all after sign-in show that this screen did not restart itself.
        assertTrue(started(main).isEmpty());

        // stored "0" and no server: all of these hidden, cached results and banners drawn at once
        session().storeDashboardStatus("0");
        // Nothing listens on port 1 of the loopback address here, so every request fails to
        // connect, which the screen reports as "No internet connection.".
        APIClient.setBaseUrl("http://127.0.0.1:1/");
        MainActivityNew offline = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // One idle is enough for the cached values to draw; the failing replies come later and are
        // waited for separately.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.rlResult, R.id.rlLatest, R.id.cardPlay, R.id.txtHowToPlay, R.id.scroller}) {
            assertFalse(shown(offline, id));
        }
        // These results and banners come from what the earlier sign-in stored, since the server
        // cannot be reached.
        assertEquals(2, count(offline, R.id.recyclerView));
        assertEquals("17", text(offline, R.id.txtResult));
        assertEquals(Integer.MAX_VALUE, ((ViewPager) offline.findViewById(R.id.ultra_viewpager)).getAdapter().getCount());
        assertEquals(1, count(offline, R.id.recyclerViewBanner));
        waitFor(() -> shown(offline, R.id.txtStatus));
        assertEquals("No internet connection.", text(offline, R.id.txtStatus));

        // the server's "1" differs from the stored "0": the main screen opens again and "1" is kept
        APIClient.setBaseUrl(server.url());
        MainActivityNew online = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        waitFor(() -> session().getDashboardStatus().equals("1"));
        // Exactly one start shows that the screen restarted once and not over and over.
        assertEquals(List.of(".MainActivityNew"), started(online));
    }

    @Test
    public void homeLinksOpenTheirScreens() {
        MainActivityNew main = signIn();
        // Each pair holds a view id and the short class name that a tap on it should start;
        // several views lead to the same screen.
        Object[][] links = {
                {R.id.lbViewResult, ".ViewAllResultActivity"}, {R.id.cardResult, ".ViewAllResultActivity"},
                {R.id.cardHowtoPlay, ".PageDetailActivity"}, {R.id.txtHowToPlay, ".PageDetailWebViewActivity"},
                {R.id.cardWallet, ".WalletActivity"}, {R.id.linearWallet, ".WalletActivity"},
                {R.id.linearAdd, ".AddMoneyActivity"}, {R.id.imgAdd, ".AddMoneyActivity"}};
        for (Object[] link : links) {
            // Each check reads the oldest start in the queue, so every link must start exactly one
            // screen for the pairs to line up.
            click(main.findViewById((Integer) link[0]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(link[1], intent.getComponent().getShortClassName());
            // Only intents that carry a title are checked: the add-money one must say "Add Money",
            // and every other one "How To Play?".
            if (intent.hasExtra("title")) {
                assertEquals(link[1].equals(".AddMoneyActivity") ? "Add Money" : "How To Play?", intent.getStringExtra("title"));
            }
        }
        // The play card swaps a fragment into the main screen's container instead of starting an
        // activity.
        click(main.findViewById(R.id.cardPlay));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PlayGameOldFragment);
    }

    @Test
    public void chartArrowsStopAtJanuary2020AndThisMonth() {
        MainActivityNew main = signIn();
        ViewAllResultActivity chart = openChart(main);
        Calendar now = Calendar.getInstance();
        // The chart opens on the current month, so it shows no next arrow.
        assertEquals(monthLabel(now.get(Calendar.MONTH), now.get(Calendar.YEAR)), text(chart, R.id.txtDate));
        assertFalse(shown(chart, R.id.imgNext));
        assertTrue(shown(chart, R.id.imgBack));

        // Back moves one month earlier; Calendar.add also handles January, turning it into
        // December of the year before.
        click(chart.findViewById(R.id.imgBack));
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        assertEquals(monthLabel(before.get(Calendar.MONTH), before.get(Calendar.YEAR)), text(chart, R.id.txtDate));
        assertTrue(shown(chart, R.id.imgNext));
        click(chart.findViewById(R.id.imgNext));
        assertFalse(shown(chart, R.id.imgNext));

        // January 2020 is the earliest month the chart allows, so its back arrow is hidden.
        pick(chart, 0, 2020);
        assertEquals("January, 2020", text(chart, R.id.txtDate));
        assertFalse(shown(chart, R.id.imgBack));
        assertTrue(shown(chart, R.id.imgNext));
        // The server has no data for that month, so a status text is shown instead of the list.
        waitFor(() -> shown(chart, R.id.txtStatus));
        assertEquals("No results for this month.", text(chart, R.id.txtStatus));

        click(chart.findViewById(R.id.imgNext));
        assertEquals("February, 2020", text(chart, R.id.txtDate));
        assertTrue(shown(chart, R.id.imgBack));

        // an error status, then no server: the chart stops loading and says so
        APIClient.setBaseUrl(server.url() + "gone/");
        ViewAllResultActivity broken = openChart(main);
        waitFor(() -> shown(broken, R.id.txtStatus));
        assertEquals("Something went wrong, please try again.", text(broken, R.id.txtStatus));
        assertFalse(shown(broken, R.id.progressBar));
        // The server stops while the first chart is still open, so that chart's next request
        // cannot connect.
        server.stop();
        click(chart.findViewById(R.id.imgNext));
        // The test checks both the message and the progress bar, because the bar must stop as
        // well.
        waitFor(() -> shown(chart, R.id.txtStatus) && !shown(chart, R.id.progressBar));
        assertEquals("No internet connection.", text(chart, R.id.txtStatus));
    }

    @Test
    public void logoutFromMenuKeepsPagesList() {
        MainActivityNew main = signIn();
        // The pages list arrives in its own reply after login, so the test waits for it before
        // taking the count.
        waitFor(() -> session().getPagesList() != null);
        int pages = session().getPagesList().size();
        // clickMenuItem calls onOptionsItemSelected just as a tap on the item would.
        shadowOf(main).clickMenuItem(R.id.menuLogout);
        assertTrue(main.isFinishing());
        assertFalse(session().isLoggedIn());
        // Logging out clears the login but keeps the stored pages list.
        assertEquals(pages, session().getPagesList().size());
        // next fails unless the login screen was the next activity started.
        next(main, LoginActivity.class);
    }

    @Test
    public void replyTwoLogsOutKeepingPagesList() {
        MainActivityNew main = signIn();
        waitFor(() -> session().getPagesList() != null);
        int pages = session().getPagesList().size();
        ViewAllResultActivity chart = openChart(main);
        // Stores a user id the server does not know, so the server answers "2" to the next
        // request.
        LoginModel expired = session().getUserModel();
        expired.getData().setUserId("99");
        session().storeLoginModel(expired);

        // Moving back a month makes the chart send a request with the unknown id; the answer "2"
        // ends the session and closes the chart.
        click(chart.findViewById(R.id.imgBack));
        waitFor(chart::isFinishing);
        assertFalse(session().isLoggedIn());
        assertEquals(pages, session().getPagesList().size());
        next(chart, LoginActivity.class);

        // the home screen's replies too
        session().storeLoginModel(expired);
        // Marks the session as logged in again under the unknown id, so the new home screen's own
        // requests are also answered "2".
        session().createLoginSession();
        MainActivityNew again = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        waitFor(() -> !session().isLoggedIn());
        assertTrue(again.isFinishing());
        assertEquals(pages, session().getPagesList().size());
        // contains only requires the login screen to be among the starts, not to be the only one.
        assertTrue(started(again).contains(".credentials.LoginActivity"));
    }

    @Test
    public void howToPlayOpensPageAsTextAndInWebView() {
        MainActivityNew main = signIn();
        waitFor(() -> session().getPagesList() != null);
        click(main.findViewById(R.id.cardHowtoPlay));
        PageDetailActivity page = next(main, PageDetailActivity.class);
        // The text page takes its title from the intent that the card's tap started.
        assertEquals("How To Play?", page.getSupportActionBar().getTitle());
        // The text is trimmed because the HTML turned into text can end with line breaks.
        assertEquals("Pick a slot, a game and a number, then place your bet.", text(page, R.id.txtDesc).trim());

        click(main.findViewById(R.id.txtHowToPlay));
        // The web version loads the page's raw HTML, paragraph tags included.
        PageDetailWebViewActivity web = next(main, PageDetailWebViewActivity.class);
        assertEquals("<p>Pick a slot, a game and a number, then place your bet.</p>",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void resultsLinkOpensTodaysResults() {
        ViewAllResultActivity chart = openChart(signIn());
        // The list becomes visible once the current month's rows have loaded.
        waitFor(() -> shown(chart, R.id.recyclerView));
        int rows = count(chart, R.id.recyclerView);
        // Row 0 is the chart's heading row, so its first cell reads "Date".
        assertEquals("Date", row(chart, R.id.recyclerView, 0).get(0));
        // Row dates are day-month-year with dashes; Locale.US keeps the digits ASCII whatever the
        // host's locale.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Calendar.getInstance().getTime());
        // The last row is today's: the two results, then a dash for each column with no result.
        assertEquals(List.of(today, "42", "17", "-", "-"), row(chart, R.id.recyclerView, rows - 1));

        // The results heading opens a list of today's results, one row for each slot.
        click(chart.findViewById(R.id.rlResults));
        ResultActivity results = next(chart, ResultActivity.class);
        waitFor(() -> count(results, R.id.recyclerView) > 0);
        assertEquals(2, count(results, R.id.recyclerView));
        // Row 1 is the same slot that the home screen's latest-result card shows.
        assertEquals(List.of("Day", "17", "01:00 PM"), row(results, R.id.recyclerView, 1));
    }
}
