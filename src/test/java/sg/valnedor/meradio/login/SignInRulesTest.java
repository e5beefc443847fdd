package sg.valnedor.meradio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.valnedor.mobilesso.MCMobileSSO;
import com.valnedor.mobilesso.MCMobileSSOAuthStatus;
import com.valnedor.mobilesso.MCMobileSSOListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.fragments.login.ForgotPasswordFragment;
import sg.valnedor.meradio.fragments.login.StartFragment;
import sg.valnedor.meradio.viewmodels.login.EmailRegisterViewModel;

/**
 * The rules the sign-in jobs rest on: the input checks, the library's status for each error
 * answer of the service, and how the sign-in screen shows errors.
 */
public class SignInRulesTest extends LoginTestSupport {

    @Test
    public void emailPasswordAndDateChecks() {
        EmailRegisterViewModel model = new EmailRegisterViewModel(RuntimeEnvironment.getApplication(), null, null);
        assertTrue(model.emailCheck("ann@example.com"));
        assertFalse(model.emailCheck("ann@example"));
        assertFalse(model.emailCheck("ann example.com"));
        assertTrue(model.passwordCheck("12345678"));
        assertFalse(model.passwordCheck("1234567"));
        assertTrue(model.yearCheck(1900));
        assertFalse(model.yearCheck(1899));
        assertFalse(model.yearCheck(Calendar.getInstance().get(Calendar.YEAR) + 1));
        assertTrue(model.monthCheck(1) && model.monthCheck(12));
        assertFalse(model.monthCheck(0) || model.monthCheck(13));
        assertTrue(model.dayCheck(1) && model.dayCheck(31));
        assertFalse(model.dayCheck(0) || model.dayCheck(32));
    }

    @Test
    public void eachErrorAnswerReachesItsStatus() throws Exception {
        List<String> statuses = new ArrayList<>();
        MCMobileSSOListener listener = (status, error) -> statuses.add(status + " " + error);
        MCMobileSSO library = MCMobileSSO.getInstance();
        library.addAuthListener(listener);
        library.signIn("ann@example.com", "wrong-password");
        waitUntil(() -> statuses.size() == 1);
        library.signUp("Ann", "Lee", "ann@example.com", "password1", null, null, true, "MERadio");
        waitUntil(() -> statuses.size() == 2);
        library.forgetPassword("nobody@example.com", "https://return.example");
        waitUntil(() -> statuses.size() == 3);
        library.IsUserExist("ann@example.com");
        waitUntil(() -> statuses.size() == 4);
        library.IsUserExist("nobody@example.com");
        waitUntil(() -> statuses.size() == 5);
        library.removeAuthListener(listener);
        assertEquals(Arrays.asList("ErrorSignin Invalid email or password", "ErrorSignup User already exists",
                "ForgetPasswordError User does not exist", "UserExists null", "UserDoesNotExists null"), statuses);
    }

    @Test
    public void aFacebookErrorShowsTheHeaderUntilClosedAndTheSigninFailedDialogOffersAPasswordReset() throws Exception {
        startApp();
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-unknown", "0", "fb-unknown", Arrays.asList("public_profile", "email"),
                null, null, null, new Date(System.currentTimeMillis() + 3600000), null, null));
        click(StartFragment.TAG, R.id.facebook_login);
        View header = login.findViewById(R.id.server_error_layout);
        waitUntil(() -> header.getVisibility() == View.VISIBLE);
        assertEquals("Invalid facebook sign-in", ((TextView) login.findViewById(R.id.header_error_sub_message)).getText().toString());
        click(login.findViewById(R.id.header_error_close));
        assertEquals(View.GONE, header.getVisibility());

        login.onAuthChange(MCMobileSSOAuthStatus.ErrorSignin, "Invalid email or password");
        login.onAuthChange(MCMobileSSOAuthStatus.ErrorSignin, "Invalid email or password");
        login.onAuthChange(MCMobileSSOAuthStatus.ErrorSignin, "Invalid email or password");
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_signin_failed_reset_password));
        assertTrue(shows(ForgotPasswordFragment.TAG));
    }
}
