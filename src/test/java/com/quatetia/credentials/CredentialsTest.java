/*
 * Covers sign-in, sign-up with OTP, password reset and password change, using real activities
 * under Robolectric against the test server. openLogin launches MainActivityNew with no session
 * and takes the LoginActivity it starts. type sets a field's text, and text reads a label only
 * while it is visible, returning null otherwise, so a null result means no message is shown. OTP
 * codes are taken from the server by mobile number through lastOtp. Most tests follow one pattern:
 * local validation first, then a server refusal, then success, checking the session and the next
 * started activity along the way.
 */
package com.quatetia.credentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatetia.AppTestBase;
import com.quatetia.MainActivityNew;
import com.quatetia.R;
import com.quatetia.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CredentialsTest extends AppTestBase {

    private LoginActivity openLogin() {
        // setup() takes the launcher through create, start and resume. With no stored session it
        // starts LoginActivity, which next picks up.
        MainActivityNew launcher = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        return next(launcher, LoginActivity.class);
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Null for a hidden label, so assertNotNull means a message is on screen and waitFor(...
        // != null) waits for one to appear.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void launcherOpensLoginWithoutSessionAndStoresPages() {
        LoginActivity login = openLogin();
        assertNotNull(login.findViewById(R.id.btnLogin));
        // The pages list is fetched and stored even before anyone signs in.
        waitFor(() -> session().getPagesList() != null);
        assertFalse(session().getPagesList().isEmpty());
    }

    @Test
    public void launcherShowsMainScreenWithSession() {
        signIn();
        // With a session from signIn, a fresh launcher stays put: it starts nothing, isn't
        // finishing and shows its container.
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.container));
    }

    @Test
    public void loginChecksFieldsThenServer() {
        LoginActivity login = openLogin();
        // On an empty form, lbError1 gets the mobile message and lbError2 shows some password
        // message.
        click(login.findViewById(R.id.btnLogin));
        assertEquals("Please enter your mobile number.", text(login, R.id.lbError1));
        assertNotNull(text(login, R.id.lbError2));

        // Nine digits fail the mobile length check.
        type(login, R.id.etNumber, "987654321");
        type(login, R.id.etPassword, "ravi1234");
        click(login.findViewById(R.id.btnLogin));
        assertEquals("Please enter your valid mobile number.", text(login, R.id.lbError1));

        // Input containing @ is checked as an email, so a malformed one gets the email message
        // instead of the mobile one.
        type(login, R.id.etNumber, "ravi@example");
        click(login.findViewById(R.id.btnLogin));
        assertEquals("Please enter your valid email address.", text(login, R.id.lbError1));

        // Right format but wrong password: the server's refusal appears in lbError3 and no session
        // is stored.
        type(login, R.id.etNumber, "9876543210");
        type(login, R.id.etPassword, "wrong");
        click(login.findViewById(R.id.btnLogin));
        waitFor(() -> text(login, R.id.lbError3) != null);
        assertFalse(session().isLoggedIn());

        // An email login reaches the same account, as the stored mobile 9876543210 shows.
        type(login, R.id.etNumber, "ravi@example.com");
        type(login, R.id.etPassword, "ravi1234");
        click(login.findViewById(R.id.btnLogin));
        waitFor(login::isFinishing);
        assertTrue(session().isLoggedIn());
        assertEquals("9876543210", session().getUserModel().getData().getUserMobile());
        next(login, MainActivityNew.class);
    }

    @Test
    public void loginCachesSettingsAndSupportOpensStoredLink() {
        LoginActivity login = openLogin();
        // The assertions below read support_number_link and other page values from the same cache,
        // so this waits until the link is there.
        waitFor(() -> !session().getPagesData("support_number_link").isEmpty());
        assertEquals("100", session().getPagesData("add_money_minimum_amount"));
        assertEquals(session().getPagesData("support_number"), text(login, R.id.txtSupport));
        // The support card opens an ACTION_VIEW intent on the cached link.
        click(login.findViewById(R.id.cardSupport));
        Intent view = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(session().getPagesData("support_number_link"), view.getDataString());
    }

    @Test
    public void signUpThenVerifyOtpLogsIn() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.txtCreateAc));
        SignUpActivity signUp = next(login, SignUpActivity.class);
        type(signUp, R.id.etName, "Asha");
        // Five digits fail the mobile check; only the mobile message is asserted here.
        type(signUp, R.id.etMobile, "98765");
        click(signUp.findViewById(R.id.btnSignUp));
        assertEquals("Please enter valid mobile number.", text(signUp, R.id.lbError1));
        type(signUp, R.id.etMobile, "9000000001");
        type(signUp, R.id.etEmail, "asha@example.com");
        type(signUp, R.id.etPassword, "asha1234");
        click(signUp.findViewById(R.id.btnSignUp));
        // The server records an OTP for this mobile once sign-up is accepted, so waiting on it
        // means the request went through.
        waitFor(() -> server.lastOtp("9000000001") != null);
        OTPActivity otp = next(signUp, OTPActivity.class);

        // Keeps the first code and then resends. If the resend gave a new code, the first one is
        // entered and must be refused. If it gave the same code, 000000x is entered instead, so a
        // wrong code is entered either way.
        String first = server.lastOtp("9000000001");
        click(otp.findViewById(R.id.txtResend));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String resent = server.lastOtp("9000000001");
        type(otp, R.id.etOTP, first.equals(resent) ? "000000x" : first);
        click(otp.findViewById(R.id.btnVerify));
        waitFor(() -> text(otp, R.id.lbError1) != null);
        assertFalse(session().isLoggedIn());

        // Only the latest code signs in, and the session then holds the name given at sign-up.
        type(otp, R.id.etOTP, resent);
        click(otp.findViewById(R.id.btnVerify));
        waitFor(otp::isFinishing);
        assertTrue(session().isLoggedIn());
        assertEquals("Asha", session().getUserModel().getData().getUserName());
        next(otp, MainActivityNew.class);
    }

    @Test
    public void forgotPasswordResetsThroughOtp() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.txtForgotPW));
        ForgotPassword forgot = next(login, ForgotPassword.class);
        // Same mobile-length check as sign-up.
        type(forgot, R.id.etMobile, "12345");
        click(forgot.findViewById(R.id.btnFPW));
        assertEquals("Please enter valid mobile number.", text(forgot, R.id.lbError1));
        type(forgot, R.id.etMobile, "9876543210");
        click(forgot.findViewById(R.id.btnFPW));
        // Waits for both the OTP on the server and the started activity, because the OTP screen is
        // started only after the reply arrives.
        waitFor(() -> server.lastOtp("9876543210") != null);
        waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        OTPActivity otp = next(forgot, OTPActivity.class);

        // Even with the right OTP, mismatched new passwords are rejected with a message shown at
        // once, without waiting.
        type(otp, R.id.etOTP, server.lastOtp("9876543210"));
        type(otp, R.id.etNPW, "fresh123");
        type(otp, R.id.etNCPW, "fresh124");
        click(otp.findViewById(R.id.btnVerify));
        assertEquals("New password and confirm password are not same.", text(otp, R.id.lbError1));
        type(otp, R.id.etNCPW, "fresh123");
        click(otp.findViewById(R.id.btnVerify));
        waitFor(otp::isFinishing);
        // The static Constants.isResetCompleted flag is set when the reset succeeds.
        assertTrue(Constants.isResetCompleted);

        // Resuming follows the back stack: ForgotPassword sits above login and finishes itself
        // while the flag is set. Login's resume then clears the flag.
        forgot.onResume();
        assertTrue(forgot.isFinishing());
        login.onResume();
        assertFalse(Constants.isResetCompleted);

        // The new password is accepted at login.
        type(login, R.id.etNumber, "9876543210");
        type(login, R.id.etPassword, "fresh123");
        click(login.findViewById(R.id.btnLogin));
        waitFor(login::isFinishing);
        assertTrue(session().isLoggedIn());
    }

    @Test
    public void changePasswordFromMainScreenLogsOut() {
        MainActivityNew main = signIn();
        // Goes through the options menu item, just as a user would.
        shadowOf(main).clickMenuItem(R.id.menuChangePassword);
        ChangePasswordActivity change = next(main, ChangePasswordActivity.class);

        // With an empty form, at least lbError1 and lbError3 show messages.
        click(change.findViewById(R.id.btnChange));
        assertNotNull(text(change, R.id.lbError1));
        assertNotNull(text(change, R.id.lbError3));
        type(change, R.id.etOPW, "ravi1234");
        type(change, R.id.etNPW, "new12345");
        type(change, R.id.etNCPW, "new12346");
        click(change.findViewById(R.id.btnChange));
        assertEquals("New password and confirm password are not same.", text(change, R.id.lbError4));

        // A wrong old password gets the server's reply in lbError4. The startsWith check tells it
        // apart from the mismatch message left over from the previous step.
        type(change, R.id.etOPW, "wrong");
        type(change, R.id.etNCPW, "new12345");
        click(change.findViewById(R.id.btnChange));
        waitFor(() -> text(change, R.id.lbError4) != null && !text(change, R.id.lbError4).startsWith("New password"));

        // Success signs the user out but keeps the cached pages list, then opens LoginActivity.
        type(change, R.id.etOPW, "ravi1234");
        click(change.findViewById(R.id.btnChange));
        waitFor(change::isFinishing);
        assertFalse(session().isLoggedIn());
        assertNotNull(session().getPagesList());
        next(change, LoginActivity.class);
    }
}
