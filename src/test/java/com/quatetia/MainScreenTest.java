package com.quatetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatetia.credentials.LoginActivity;
import com.quatetia.model.login.LoginModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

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

    private static int count(Activity activity, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The texts a list row shows, bound as the list would bind it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> row(Activity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        List<String> texts = new ArrayList<>();
        collect(holder.itemView, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static String monthLabel(int month, int year) {
        return new DateFormatSymbols(Locale.ENGLISH).getMonths()[month] + ", " + year;
    }

    /** Chooses a month (0-11) and year in the chart's month picker. */
    private static void pick(ViewAllResultActivity chart, int month, int year) {
        click(chart.findViewById(R.id.cardDate));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        pickers(dialog.getWindow().getDecorView(), pickers);
        pickers.get(1).setValue(year);
        pickers.get(0).setValue(month);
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

    private ViewAllResultActivity openChart() {
        return Robolectric.buildActivity(ViewAllResultActivity.class).setup().get();
    }

    @Test
    public void chartArrowsStopAtJanuary2020AndThisMonth() {
        signIn();
        ViewAllResultActivity chart = openChart();
        Calendar now = Calendar.getInstance();
        assertEquals(monthLabel(now.get(Calendar.MONTH), now.get(Calendar.YEAR)), text(chart, R.id.txtDate));
        assertFalse(shown(chart, R.id.imgNext));
        assertTrue(shown(chart, R.id.imgBack));

        click(chart.findViewById(R.id.imgBack));
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        assertEquals(monthLabel(before.get(Calendar.MONTH), before.get(Calendar.YEAR)), text(chart, R.id.txtDate));
        assertTrue(shown(chart, R.id.imgNext));
        click(chart.findViewById(R.id.imgNext));
        assertFalse(shown(chart, R.id.imgNext));

        pick(chart, 0, 2020);
        assertEquals("January, 2020", text(chart, R.id.txtDate));
        assertFalse(shown(chart, R.id.imgBack));
        assertTrue(shown(chart, R.id.imgNext));
        waitFor(() -> shown(chart, R.id.txtStatus));
        assertEquals("No results for this month.", text(chart, R.id.txtStatus));

        click(chart.findViewById(R.id.imgNext));
        assertEquals("February, 2020", text(chart, R.id.txtDate));
        assertTrue(shown(chart, R.id.imgBack));

        pick(chart, now.get(Calendar.MONTH), now.get(Calendar.YEAR));
        assertEquals(monthLabel(now.get(Calendar.MONTH), now.get(Calendar.YEAR)), text(chart, R.id.txtDate));
        assertFalse(shown(chart, R.id.imgNext));
        waitFor(() -> shown(chart, R.id.recyclerView));
    }

    @Test
    public void logoutFromMenuKeepsPagesList() {
        MainActivityNew main = signIn();
        waitFor(() -> session().getPagesList() != null);
        shadowOf(main).clickMenuItem(R.id.menuLogout);
        assertTrue(main.isFinishing());
        assertFalse(session().isLoggedIn());
        assertEquals(3, session().getPagesList().size());
        next(main, LoginActivity.class);
    }

    @Test
    public void replyTwoLogsOutKeepingPagesList() {
        signIn();
        waitFor(() -> session().getPagesList() != null);
        LoginModel expired = session().getUserModel();
        expired.getData().setUserId("99");
        session().storeLoginModel(expired);

        ViewAllResultActivity chart = openChart();
        waitFor(chart::isFinishing);
        assertFalse(session().isLoggedIn());
        assertEquals(3, session().getPagesList().size());
        next(chart, LoginActivity.class);
    }

    @Test
    public void pageScreenShowsPageByTitle() {
        signIn();
        waitFor(() -> session().getPagesList() != null);
        PageDetailActivity page = Robolectric.buildActivity(PageDetailActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PageDetailActivity.class).putExtra("title", "How To Play?")).setup().get();
        assertEquals("Pick a slot, a game and a number, then place your bet.", text(page, R.id.txtDesc).trim());
        assertEquals("How To Play?", page.getSupportActionBar().getTitle());
    }

    @Test
    public void resultsLinkOpensTodaysResults() {
        signIn();
        ViewAllResultActivity chart = openChart();
        waitFor(() -> shown(chart, R.id.recyclerView));
        int rows = count(chart, R.id.recyclerView);
        assertEquals("Date", row(chart, R.id.recyclerView, 0).get(0));
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Calendar.getInstance().getTime());
        assertEquals(List.of(today, "42", "17", "-", "-"), row(chart, R.id.recyclerView, rows - 1));

        click(chart.findViewById(R.id.rlResults));
        ResultActivity results = next(chart, ResultActivity.class);
        waitFor(() -> count(results, R.id.recyclerView) > 0);
        assertEquals(2, count(results, R.id.recyclerView));
        assertEquals(List.of("Day", "17", "01:00 PM"), row(results, R.id.recyclerView, 1));
    }
}
