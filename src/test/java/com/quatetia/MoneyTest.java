/*
 * Drives the add-money and withdraw flows, the add-money and withdraw histories, and the wallet
 * screen through their UI against the StubServer. Each test begins with start(), which signs in
 * and waits until the settings and pages that the money screens read have been stored. The
 * add-money form keeps its step, amount and picked image in static fields of Constants, and
 * resetSteps clears them before each test so that one test's step does not leak into the next.
 * Lists are reloaded through the refresh listener held by their SwipeRefreshLayout; the server is
 * stopped and restarted on the same port to test failure and retry, and expireSession makes the
 * server answer "2" so the screen logs out. Unlike MainScreenTest's helpers, row here returns the
 * laid-out item view, so clicks and isShown checks act on real rows.
 */
package com.quatetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quatetia.credentials.LoginActivity;
import com.quatetia.model.login.LoginModel;
import com.quatetia.stub.StubServer;
import com.quatetia.utils.Constants;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class MoneyTest extends AppTestBase {

    @Before
    public void resetSteps() {
        // Android creates the manifest's content providers at the app's start, among them the one
        // that hands Picasso its context; this host doesn't, so it is created here.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The fields of Constants are static and outlive activities, so without this reset a test
        // could start on the panel where an earlier test stopped.
        Constants.isImagePickerClicked = Constants.isAmountView = Constants.isPaymentSelectionView = false;
        Constants.isTxView = Constants.isAddTxView = false;
        Constants.entredAmount = Constants.entredName = Constants.entredTxnId = "";
        Constants.constBase64 = Constants.constImagePath = "";
        Constants.mPaymentMethod = null;
    }

    @Test
    public void addMoneyScreenGoesPanelByPanelToRequest() throws Exception {
        // Withdraw and add money are panels of the same activity; tapping rlAddMoney switches to
        // the add-money panel.
        AddMoneyActivity screen = openWithdraw(start());
        click(screen.findViewById(R.id.rlAddMoney));
        assertTrue(shown(screen, R.id.rlAddMoneyMain));
        assertEquals("Note: Minimum add amount ₹100", text(screen, R.id.txtAmountNote));
        // The support card opens a chat link as a view intent, and only the intent's data is
        // checked.
        click(screen.findViewById(R.id.cardSupport));
        assertEquals("https://wa.me/919800000000", shadowOf(screen).getNextStartedActivity().getDataString());

        click(screen.findViewById(R.id.btnAddAmount));
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());
        // 99 is below the minimum of 100 read from the stored pages, while 100 passes, so the
        // limit includes 100 itself.
        type(screen, R.id.etAmount, "99");
        click(screen.findViewById(R.id.btnAddAmount));
        assertEquals("Minimum add amount 100", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etAmount, "100");
        click(screen.findViewById(R.id.btnAddAmount));
        assertTrue(shown(screen, R.id.linearPaymentMethod));

        // Choosing the first payment method moves on to its deposit details.
        click(row(screen, R.id.recyclerViewPaymentMethods, 0));
        assertTrue(shown(screen, R.id.linearDepositView));
        assertEquals("Send the money to ₹100 Paytm, then upload the screenshot.", text(screen, R.id.txtPaymentDesc));
        // The copy button puts the method's number on the system clipboard.
        click(screen.findViewById(R.id.btnInviteCode));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("9800000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(screen.findViewById(R.id.btnNext));
        assertTrue(shown(screen, R.id.nestedScroll));

        // Each back button steps back one panel, and the toolbar's home button goes back to the
        // amount panel instead of closing the screen.
        click(screen.findViewById(R.id.btnBack2));
        assertTrue(shown(screen, R.id.linearDepositView));
        click(screen.findViewById(R.id.btnBack));
        assertTrue(shown(screen, R.id.linearPaymentMethod));
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(shown(screen, R.id.linearEnterAmount));
        assertFalse(screen.isFinishing());

        // The flow runs again with 500, this time through to submission.
        type(screen, R.id.etAmount, "500");
        click(screen.findViewById(R.id.btnAddAmount));
        click(row(screen, R.id.recyclerViewPaymentMethods, 0));
        click(screen.findViewById(R.id.btnNext));
        assertEquals("₹500 Payment ka clear screenshot Upload kare phir CONFIRM pe click kare", text(screen, R.id.txt));
        type(screen, R.id.etName, "Ravi Kumar");
        click(screen.findViewById(R.id.linearUpload));
        // The gallery answers with a content address, so the path shown is that address's path
        // rather than a file on disk.
        pickFromGallery(screen, true);
        type(screen, R.id.etTxId, "UPI500");
        click(screen.findViewById(R.id.btnSubmit));
        // The screen closes only after the server accepts the request.
        waitFor(screen::isFinishing);
        assertEquals("Add money request submitted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawShowsPageAndChecksFormInOrder() {
        AddMoneyActivity screen = openWithdraw(start());
        assertEquals("Withdraw", screen.getSupportActionBar().getTitle());
        assertTrue(shown(screen, R.id.rlWithdrawMoneyMain));
        assertFalse(shown(screen, R.id.rlAddMoneyMain));
        TextView page = screen.findViewById(R.id.txtWithdrawDesc);
        assertTrue(page.getText().toString().startsWith("Withdrawals are paid within 24 hours."));
        ImageSpan image = ((Spanned) page.getText()).getSpans(0, page.length(), ImageSpan.class)[0];
        waitFor(() -> image.getDrawable().getLevel() == 1);

        String[] messages = {"Please enter amount.", "Please enter mobile number.", "Please select payment type.",
                "Please enter description.", "Please enter valid mobile number."};
        // Each round fills one more field and submits, so each toast shows the first check still
        // failing, in order: amount, mobile, payment type, description, and finally the length of
        // the mobile number, since "98765" is too short.
        for (int i = 0; i < messages.length; i++) {
            if (i == 1) type(screen, R.id.etWithdrawAmount, "300");
            if (i == 2) type(screen, R.id.etMobile, "98765");
            if (i == 3) select(screen, 4);
            if (i == 4) type(screen, R.id.etDesc, "SBI 00001234567, IFSC SBIN0000001");
            click(screen.findViewById(R.id.btnWithdrawSubmit));
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
        // Spinner position 1 hides the description field and position 4 shows it.
        select(screen, 1);
        assertFalse(shown(screen, R.id.etDesc));
        select(screen, 4);
        assertTrue(shown(screen, R.id.etDesc));
        // A ten-digit number passes the last check.
        type(screen, R.id.etMobile, "9876543210");
        click(screen.findViewById(R.id.btnWithdrawSubmit));
        waitFor(screen::isFinishing);
        assertEquals("Withdraw request submitted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addMoneyTabKeepsItsStepAcrossImagePicker() throws Exception {
        MainActivityNew main = start();
        // The main screen's add-money tab goes through the same panels as AddMoneyActivity.
        click(main.findViewById(R.id.tabAddMoney));
        // Even an amount this large moves on to the payment methods, so the check has no upper
        // limit.
        type(main, R.id.etAmount, "99999999999");
        click(main.findViewById(R.id.btnAddAmount));
        assertTrue(shown(main, R.id.linearPaymentMethod));
        click(main.findViewById(R.id.tabHome));
        click(main.findViewById(R.id.tabAddMoney));
        type(main, R.id.etAmount, "500");
        click(main.findViewById(R.id.btnAddAmount));
        // Row 1 is the second payment method.
        click(row(main, R.id.recyclerViewPaymentMethods, 1));
        assertEquals("Pay ₹500 Google Pay, then upload the screenshot.", text(main, R.id.txtPaymentDesc));
        click(main.findViewById(R.id.btnBack));
        assertTrue(shown(main, R.id.linearPaymentMethod));
        click(row(main, R.id.recyclerViewPaymentMethods, 1));
        click(main.findViewById(R.id.btnNext));
        click(main.findViewById(R.id.linearUpload));
        // This time the gallery answers with a plain file; its path is kept in Constants and has
        // to survive switching tabs.
        String path = pickFromGallery(main, false);

        click(main.findViewById(R.id.tabHome));
        click(main.findViewById(R.id.tabAddMoney));
        // Back on the tab, the upload panel shows again with the amount and image path restored
        // from Constants.
        assertTrue(shown(main, R.id.nestedScroll));
        assertEquals("500", text(main, R.id.txtAmount));
        assertEquals(path, text(main, R.id.txtImagePath));
        type(main, R.id.etName, "Ravi Kumar");
        click(main.findViewById(R.id.btnSubmit));
        // The test waits for the toast and only then checks that the main screen has closed.
        waitFor(() -> "Add money request submitted.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(main.isFinishing());

        // the next deposit needs a screenshot of its own
        MainActivityNew again = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        click(again.findViewById(R.id.tabAddMoney));
        click(again.findViewById(R.id.btnSubmit));
        assertEquals("Please upload screenshot or Please enter txnId.", ShadowToast.getTextOfLatestToast());

        // rlWithdrawMoney switches the tab to the withdraw form.
        click(again.findViewById(R.id.rlWithdrawMoney));
        type(again, R.id.etWithdrawAmount, "100");
        type(again, R.id.etMobile, "9876543210");
        select(again, 1);
        type(again, R.id.etDesc, "Paytm wallet");
        click(again.findViewById(R.id.btnWithdrawSubmit));
        waitFor(() -> "Withdraw request submitted.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isFinishing());

        // a deposit answered "2": logged out, the main screen closes
        MainActivityNew expired = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        click(expired.findViewById(R.id.tabAddMoney));
        // The message above accepts a transaction id in place of a screenshot, so the id alone is
        // enough to submit.
        type(expired, R.id.etTxId, "UPI501");
        // The id changes after the screen is built, so only the submit's reply is "2".
        expireSession();
        click(expired.findViewById(R.id.btnSubmit));
        waitFor(expired::isFinishing);
        assertFalse(session().isLoggedIn());
    }

    @Test
    public void addMoneyRequestsShowStatusesImageRefreshRetryAndLogout() throws Exception {
        MainActivityNew main = start();
        shadowOf(main).clickMenuItem(R.id.menuAddMoneyRequests);
        AddMoneyRequestActivity list = next(main, AddMoneyRequestActivity.class);
        // The server's list holds a pending, a cancelled and a completed request, in that order.
        View pending = row(list, R.id.recyclerView, 0);
        View cancelled = row(list, R.id.recyclerView, 1);
        View completed = row(list, R.id.recyclerView, 2);
        assertEquals("Pending", text(pending, R.id.txtStatus));
        // A pending request shows no date line.
        assertFalse(pending.findViewById(R.id.linearDate).isShown());
        assertEquals("Cancelled", text(cancelled, R.id.txtStatus));
        assertEquals("Cancelled on:", text(cancelled, R.id.lbDate));
        assertEquals("Payment not received.", text(cancelled, R.id.txtCancelReason));
        assertEquals("T1002", text(cancelled, R.id.txtDesc));
        assertEquals("Completed", text(completed, R.id.txtStatus));
        assertEquals("Added to wallet.", text(completed, R.id.txtCancelReason));
        // Tapping the completed row's description opens its receipt full screen, with the image's
        // address on the server as an extra.
        click(completed.findViewById(R.id.txtDesc));
        FullPageImageView image = next(list, FullPageImageView.class);
        assertEquals(server.url() + "img/receipt1.png", image.getIntent().getStringExtra("img"));
        waitFor(() -> {
            // Picasso hands its results on after a delay on its own thread: let the clock run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((ImageView) image.findViewById(R.id.img)).getDrawable() != null;
        });

        // Keeps the current adapter so the test can tell when the reload has drawn a new one.
        RecyclerView.Adapter<?> shown = ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        refresh(list);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter() != shown);
        failThenRetry(list);
        logsOutOnTwo(list);
    }

    @Test
    public void withdrawHistoryShowsStatusesAndImage() throws Exception {
        MainActivityNew main = start();
        shadowOf(main).clickMenuItem(R.id.menuWithdrawHistory);
        WithdrawHistoryActivity history = next(main, WithdrawHistoryActivity.class);
        View pending = row(history, R.id.recyclerView, 0);
        View cancelled = row(history, R.id.recyclerView, 1);
        View completed = row(history, R.id.recyclerView, 2);
        assertEquals("Pending", text(pending, R.id.txtStatus));
        // Pending withdrawals show no image link.
        assertFalse(pending.findViewById(R.id.txtImg).isShown());
        assertEquals("Cancelled", text(cancelled, R.id.txtStatus));
        assertEquals("Account details did not match.", text(cancelled, R.id.txtCancelReason));
        assertEquals("Completed", text(completed, R.id.txtStatus));
        assertEquals("Completed on:", text(completed, R.id.lbDate));
        assertEquals("Paytm | 9876543210", text(completed, R.id.txtMob));
        // The image link on a completed row opens the payout image full screen.
        click(completed.findViewById(R.id.txtImg));
        FullPageImageView image = next(history, FullPageImageView.class);
        assertEquals(server.url() + "img/payout1.png", image.getIntent().getStringExtra("img"));

        failThenRetry(history);
        logsOutOnTwo(history);
    }

    @Test
    public void walletShowsCachedThenFreshTotalsAndOpensItsLinks() throws Exception {
        MainActivityNew main = start();
        shadowOf(main).clickMenuItem(R.id.menuWallet);
        WalletActivity wallet = next(main, WalletActivity.class);
        // The test waits until the totals are drawn before it compares the credit, debit and rows.
        waitFor(() -> "₹750".equals(text(wallet, R.id.txtBalance)));
        assertEquals("+ ₹1050", text(wallet, R.id.txtCredit));
        assertEquals("- ₹300", text(wallet, R.id.txtdebit));
        // Four transactions are listed, and row 0 is a debit of 200.
        assertEquals(4, ((RecyclerView) wallet.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("- ₹200", text(row(wallet, R.id.recyclerView, 0), R.id.txtAmount));

        click(wallet.findViewById(R.id.linearAddMoney));
        PageDetailWebViewActivity page = next(wallet, PageDetailWebViewActivity.class);
        assertEquals("Add Money", page.getSupportActionBar().getTitle());
        WebView web = page.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("upload the payment screenshot"));

        click(wallet.findViewById(R.id.linearWithdraw));
        AddMoneyActivity withdraw = next(wallet, AddMoneyActivity.class);
        assertTrue(shown(withdraw, R.id.rlWithdrawMoneyMain));
        // Back on the withdraw panel closes the screen instead of stepping back to another panel.
        withdraw.onBackPressed();
        assertTrue(withdraw.isFinishing());

        // The port is saved so the server can come back on the address that APIClient still uses.
        int port = Uri.parse(server.url()).getPort();
        server.stop();
        shadowOf(main).clickMenuItem(R.id.menuWallet);
        WalletActivity cached = next(main, WalletActivity.class);
        waitFor(() -> shown(cached, R.id.txtStatus));
        assertEquals("No internet connection.", text(cached, R.id.txtStatus));
        // With no server, the wallet keeps showing the cached balance and reports the failure.
        assertEquals("₹750", text(cached, R.id.txtBalance));

        // The field is reassigned so that stopServer stops this new instance.
        server = StubServer.start(port);
        logsOutOnTwo(cached);
    }

    // ---- flows shared by the two lists ----

    private void failThenRetry(Activity list) throws Exception {
        // The same port lets the restarted server answer the address the list already uses.
        int port = Uri.parse(server.url()).getPort();
        server.stop();
        // A refresh with no server shows the error image and the retry button.
        refresh(list);
        waitFor(() -> shown(list, R.id.btnRetry));
        assertTrue(shown(list, R.id.imgError));
        server = StubServer.start(port);
        // Retry reloads, and once the list shows again the retry button is gone.
        click(list.findViewById(R.id.btnRetry));
        waitFor(() -> shown(list, R.id.recyclerView));
        assertFalse(shown(list, R.id.btnRetry));
    }

    private void logsOutOnTwo(Activity list) {
        expireSession();
        // The refresh's reply is "2", which logs out, closes the list and starts the login screen.
        refresh(list);
        waitFor(list::isFinishing);
        assertFalse(session().isLoggedIn());
        next(list, LoginActivity.class);
    }

    // ---- helpers ----

    /** Gives the stored user an id the server doesn't know, so it answers "2". */
    private void expireSession() {
        // The change is stored, so every screen that reads the session afterwards sends the new
        // id.
        LoginModel user = session().getUserModel();
        user.getData().setUserId("99");
        session().storeLoginModel(user);
    }

    /** Signs in, with the settings and pages the app loads at its start stored. */
    private MainActivityNew start() {
        MainActivityNew main = signIn();
        // Both values come from separate start-up replies: the minimum amount is used by the
        // add-money check, and the pages list by the page screens.
        waitFor(() -> !session().getPagesData("add_money_minimum_amount").isEmpty() && session().getPagesList() != null);
        return main;
    }

    private AddMoneyActivity openWithdraw(MainActivityNew main) {
        // Reaches the withdraw form the way a user would: the menu, then the wallet, then its
        // withdraw link.
        shadowOf(main).clickMenuItem(R.id.menuWallet);
        WalletActivity wallet = next(main, WalletActivity.class);
        click(wallet.findViewById(R.id.linearWithdraw));
        return next(wallet, AddMoneyActivity.class);
    }

    /**
     * Picks "Choose from Library" in the open dialog and answers the gallery with a small PNG: as a
     * file, or as a content address with no file path, as recent systems give.
     */
    private static String pickFromGallery(Activity host, boolean content) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is "Choose from Library"; performItemClick with a null view still runs the list's
        // item listener.
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "imagepicker/payment.png");
        png.getParentFile().mkdirs();
        // Writes a real 40 by 60 PNG under the cache folder, so the screen receives an actual
        // image file.
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri image = Uri.fromFile(png);
        if (content) {
            // FileProvider keeps the folders it serves from its first use, in a host that moves
            // them from test to test.
            ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
            // A provider is built by hand with the authority that getUriForFile asks for;
            // FileProvider refuses to attach unless grantUriPermissions is set.
            ProviderInfo files = new ProviderInfo();
            files.authority = "com.quatetia.imagepicker";
            files.grantUriPermissions = true;
            Robolectric.buildContentProvider(FileProvider.class).create(files);
            image = FileProvider.getUriForFile(host, "com.quatetia.imagepicker", png);
        }
        // The picker was started for a result, and its request is answered with the image as the
        // data, as the gallery would answer.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
        shadowOf(Looper.getMainLooper()).idle();
        String path = text(host, R.id.txtImagePath);
        // A content answer must show the address's own path, and a file answer must name a file
        // that exists; the path itself is the failure message.
        assertTrue(path, content ? path.equals(image.getPath()) : new File(path).isFile());
        return path;
    }

    /** Pulls the list down: runs the refresh listener the screen set, as the gesture would. */
    private static void refresh(Activity list) {
        // The wallet's layout gives its swipe layout a different id from the one the lists use.
        SwipeRefreshLayout swipe = list.findViewById(list instanceof WalletActivity ? R.id.swipeRefreshLayout : R.id.swipeRefresh);
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(swipe, "mListener");
        // The spinner is shown first, as a real pull would show it before calling the listener.
        swipe.setRefreshing(true);
        listener.onRefresh();
        // Moves the main looper's clock forward 500 ms, so posts delayed within that time also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // Item views exist only for a visible list with enough items, so the test waits for all
        // three conditions.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position && list.isShown());
        View root = screen.getWindow().getDecorView();
        // Forces a measure and layout pass at 480 by 4000 pixels so the RecyclerView creates
        // holders for the rows used here.
        root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null means the row lies outside the laid-out area.
        assertNotNull(holder);
        return holder.itemView;
    }

    private static void select(Activity screen, int position) {
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(position);
        // Layout and idle let the spinner deliver its selection to the listener, which shows or
        // hides the description field.
        View root = screen.getWindow().getDecorView();
        root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * isShown is false whenever a parent is hidden, unlike MainScreenTest's check of the view's
     * own visibility; the panels here hide whole containers.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * This overload reads views inside a list row instead of an activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
