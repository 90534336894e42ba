/*
 * Drives the Play tab end to end against the test server. openPlayTab signs in, switches tabs and
 * waits for the four slot rows. openSlot taps one row and waits for GameListActivity's game
 * spinner to fill, and bet types a number and an amount and presses the bet button. The tests
 * check three things: a closed slot starts nothing while an open one starts the game list, a
 * placed bet lowers the wallet balance held on the server, and the bet form rejects blank fields,
 * shows the server's refusal and signs out once the stored user id is changed.
 */
package com.quatetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatetia.credentials.LoginActivity;
import com.quatetia.model.game_time.GameTimeData;
import com.quatetia.model.login.LoginModel;
import com.quatetia.model.wallet.WalletModel;
import com.quatetia.retrofit.APIClient;
import com.quatetia.retrofit.APIInterface;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The Play tab's time slots, a slot's games and a bet.
 */
public class PlayTest extends AppTestBase {

    /**
     * Set only by openPlayTab, so every test must call that (directly or through openSlot) before
     * reading which activity main started.
     */
    private MainActivityNew main;

    /** Signs in, opens the Play tab and waits for the seed's four slots. */
    private RecyclerView openPlayTab() {
        main = signIn();
        click(main.findViewById(R.id.tabPlay));
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Both conditions matter: the adapter appears once slot data is bound, and a child count
        // of 4 means every row is laid out. Only then does getChildAt return a row for positions 0
        // to 3.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 4);
        return list;
    }

    /** Taps the slot at the row and waits for the game list's games. */
    private GameListActivity openSlot(int row) {
        // All four slots are laid out as children, so the child index equals the slot's position
        // in the list.
        click(openPlayTab().getChildAt(row));
        GameListActivity games = next(main, GameListActivity.class);
        // A non-empty spinner means the slot's games are in place, so the spinner and bet steps
        // that follow don't race the load.
        waitFor(() -> ((Spinner) games.findViewById(R.id.spinnerGame)).getCount() > 0);
        return games;
    }

    /**
     * Passes empty strings through unchanged, which is how the blank-field checks are reached. The
     * outcome shows either as a toast or in the lbBetError label.
     */
    private static void bet(GameListActivity games, String number, String amount) {
        ((EditText) games.findViewById(R.id.etBetNumber)).setText(number);
        ((EditText) games.findViewById(R.id.etBetAmount)).setText(amount);
        click(games.findViewById(R.id.btnBet));
    }

    /**
     * One label holds both the activity's own field messages and the server's refusal text.
     */
    private static TextView error(GameListActivity games) {
        return games.findViewById(R.id.lbBetError);
    }

    @Test
    public void playTabListsSlotsAndOpensOnlyOpenOnes() {
        RecyclerView list = openPlayTab();
        // Row 0 is a slot whose time has passed. Its button reads Time Out, and neither tapping
        // the row nor tapping the button starts an activity.
        View morning = list.getChildAt(0);
        assertEquals("Morning", ((TextView) morning.findViewById(R.id.txt)).getText().toString());
        assertEquals("09:00 AM - 10:00 AM", ((TextView) morning.findViewById(R.id.txtGameTime)).getText().toString());
        assertEquals("Time Out", ((Button) morning.findViewById(R.id.btnPlay)).getText().toString());
        click(morning);
        click(morning.findViewById(R.id.btnPlay));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Row 2 is open. Its button starts GameListActivity with the slot's GameTimeData as a
        // serializable extra, and that slot's id is "3".
        View evening = list.getChildAt(2);
        assertEquals("Play", ((Button) evening.findViewById(R.id.btnPlay)).getText().toString());
        click(evening.findViewById(R.id.btnPlay));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", ((GameTimeData) intent.getSerializableExtra("gameTimeData")).getGt_id());
    }

    @Test
    public void gameListPlacesBetThatDebitsWallet() throws Exception {
        GameListActivity games = openSlot(2);
        Spinner spinner = games.findViewById(R.id.spinnerGame);
        // This slot has two games with Jodi second, and the session stores the same two, so the
        // spinner and the stored list match.
        assertEquals(2, spinner.getCount());
        assertEquals("Jodi", spinner.getItemAtPosition(1));
        assertEquals(2, session().getGameList().size());

        // Position 1 picks Jodi, so the bet goes to the second game.
        spinner.setSelection(1);
        bet(games, "42", "50");
        waitFor(() -> "Bet placed successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // A successful bet clears the number field, ready for the next entry.
        assertEquals("", ((EditText) games.findViewById(R.id.etBetNumber)).getText().toString());
        // Asks the server for user 1's balance through the app's own Retrofit client instead of
        // reading the screen, so the check proves the server debited the wallet. 700 is the
        // balance expected after the 50 bet.
        String body = "{\"data\":{\"user_id\":\"1\"}}";
        WalletModel wallet = APIClient.getClient().create(APIInterface.class)
                .getWalletBalance(RequestBody.create(MediaType.parse("application/json"), body)).execute().body();
        assertEquals("700", wallet.getData().getWallet_total_amount());
    }

    @Test
    public void betRefusesEmptyFieldsShowsServerMessageAndLogsOutOnTwo() {
        GameListActivity games = openSlot(3);
        // The field checks run in order: a blank number is reported first, and the amount message
        // appears only once a number is given.
        bet(games, "", "");
        assertEquals("Please enter a number.", error(games).getText().toString());
        bet(games, "7", "");
        assertEquals("Please enter an amount.", error(games).getText().toString());

        // 1000 passes the local checks, so this message comes back from the server, and the
        // activity also makes the label visible.
        bet(games, "7", "1000");
        waitFor(() -> "Insufficient wallet balance.".equals(error(games).getText().toString()));
        assertEquals(View.VISIBLE, error(games).getVisibility());

        // Stores user id 99 in the session. The next bet's reply then makes the activity clear the
        // session, finish and start LoginActivity.
        LoginModel user = session().getUserModel();
        user.getData().setUserId("99");
        session().storeLoginModel(user);
        bet(games, "7", "10");
        waitFor(games::isFinishing);
        assertFalse(session().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(games).getNextStartedActivity().getComponent().getClassName());
    }
}
