package sg.valnedor.meradio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.textfield.TextInputLayout;
import com.valnedor.mobilesso.MCMobileSSO;
import com.valnedor.mobilesso.MCMobileSSOAppleWebView;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import sg.valnedor.meradio.MeRadioApp;
import sg.valnedor.meradio.R;
import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.activities.SplashActivity;
import sg.valnedor.meradio.activities.StartActivity;
import sg.valnedor.meradio.fragments.login.CreateAccountSuccessFragment;
import sg.valnedor.meradio.fragments.login.EmailLoginFragment;
import sg.valnedor.meradio.fragments.login.EmailRegisterFirstScreenFragment;
import sg.valnedor.meradio.fragments.login.EmailRegisterSecondScreenFragment;
import sg.valnedor.meradio.fragments.login.EmailRegisterThirdScreenFragment;
import sg.valnedor.meradio.fragments.login.ForgotPasswordFragment;
import sg.valnedor.meradio.fragments.login.ForgotPasswordSuccessFragment;
import sg.valnedor.meradio.fragments.login.OnboardingPodcastsFragment;
import sg.valnedor.meradio.fragments.login.OnboardingRadiostationFragment;
import sg.valnedor.meradio.fragments.login.OnboardingTopicsFragment;
import sg.valnedor.meradio.fragments.login.SocialMediaTermsConditionsFragment;
import sg.valnedor.meradio.fragments.login.StartFragment;
import sg.valnedor.meradio.fragments.login.WelcomeFragment;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.ui.dialog.signin.SigninFailedDialog;
import sg.valnedor.meradio.ui.dialog.signin.UserExistsDialog;
import sg.valnedor.meradio.utils.CacheHelper;

/**
 * The sign-in jobs, each from the app's start without a token.
 */
public class SignInJobsTest extends LoginTestSupport {

    @Test
    public void emailSignInCountsFailuresThenWelcomes() throws Exception {
        startApp();
        click(StartFragment.TAG, R.id.mepass_login);
        type(EmailLoginFragment.TAG, R.id.login_email, "ann@example.com");
        type(EmailLoginFragment.TAG, R.id.login_password, "wrong-password");
        click(EmailLoginFragment.TAG, R.id.login_next_button);
        waitUntil(() -> login.findViewById(R.id.server_error_layout).getVisibility() == View.VISIBLE);
        assertEquals("Invalid email or password", ((TextView) login.findViewById(R.id.header_error_sub_message)).getText().toString());
        assertEquals(1, login.loginAttemptCount);

        click(EmailLoginFragment.TAG, R.id.login_next_button);
        waitUntil(() -> login.loginAttemptCount == 2);
        click(EmailLoginFragment.TAG, R.id.login_next_button);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SigninFailedDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_signin_failed_try_again));

        type(EmailLoginFragment.TAG, R.id.login_password, "password1");
        click(EmailLoginFragment.TAG, R.id.login_next_button);
        waitUntil(() -> shows(WelcomeFragment.TAG));
        assertEquals(login.getString(R.string.welcome_hello_text, "Ann"), ((TextView) view(WelcomeFragment.TAG, R.id.welcome_hello_text)).getText().toString());
        // The welcome screen covers the email screen under it and takes its taps.
        TestApp.tapWhere(view(EmailLoginFragment.TAG, R.id.login_back_button));
        assertTrue(shows(WelcomeFragment.TAG));
        // Ann follows a station but no topic or podcast yet.
        click(WelcomeFragment.TAG, R.id.welcome_next_button);
        assertTrue(shows(OnboardingRadiostationFragment.TAG));
    }

    @Test
    public void badInputIsRefusedOnTheScreenWithoutACall() throws Exception {
        int calls = sso.calls.size();
        startApp();
        click(StartFragment.TAG, R.id.mepass_login);
        click(EmailLoginFragment.TAG, R.id.login_next_button);
        assertEquals(login.getString(R.string.input_text_null_error_message), error(EmailLoginFragment.TAG, R.id.login_input_layout_email));
        type(EmailLoginFragment.TAG, R.id.login_email, "ann@example");
        type(EmailLoginFragment.TAG, R.id.login_password, "password1");
        click(EmailLoginFragment.TAG, R.id.login_next_button);
        assertEquals(login.getString(R.string.input_text_invalid_email_error_message), error(EmailLoginFragment.TAG, R.id.login_input_layout_email));

        // The screen closes with a focused field, as after typing into it.
        view(EmailLoginFragment.TAG, R.id.login_password).requestFocus();
        click(EmailLoginFragment.TAG, R.id.login_back_button);
        assertFalse(shows(EmailLoginFragment.TAG));
        click(StartFragment.TAG, R.id.text_create_meconnect_account);
        type(EmailRegisterFirstScreenFragment.TAG, R.id.email_address, "new@example.com");
        type(EmailRegisterFirstScreenFragment.TAG, R.id.email_password, "short");
        type(EmailRegisterFirstScreenFragment.TAG, R.id.email_password_confirm, "short");
        click(EmailRegisterFirstScreenFragment.TAG, R.id.register_next_button);
        assertEquals("Password must be at least 8 characters", error(EmailRegisterFirstScreenFragment.TAG, R.id.input_layout_password_register));
        Thread.sleep(200);
        assertEquals(calls, sso.calls.size());
    }

    @Test
    public void registrationInThreeStepsCreatesTheAccount() throws Exception {
        startApp();
        click(StartFragment.TAG, R.id.text_create_meconnect_account);
        type(EmailRegisterFirstScreenFragment.TAG, R.id.email_address, "ann@example.com");
        type(EmailRegisterFirstScreenFragment.TAG, R.id.email_password, "password9");
        type(EmailRegisterFirstScreenFragment.TAG, R.id.email_password_confirm, "password9");
        click(EmailRegisterFirstScreenFragment.TAG, R.id.register_next_button);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UserExistsDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_signin_user_exists_cancel));

        type(EmailRegisterFirstScreenFragment.TAG, R.id.email_address, "eve@example.com");
        click(EmailRegisterFirstScreenFragment.TAG, R.id.register_next_button);
        waitUntil(() -> shows(EmailRegisterSecondScreenFragment.TAG));
        type(EmailRegisterSecondScreenFragment.TAG, R.id.email_first_name, "Eve");
        type(EmailRegisterSecondScreenFragment.TAG, R.id.email_last_name, "Lim");
        click(EmailRegisterSecondScreenFragment.TAG, R.id.gender_edittext);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.gender_bottom_sheet_female));
        click(EmailRegisterSecondScreenFragment.TAG, R.id.register_second_page_next_button);

        type(EmailRegisterThirdScreenFragment.TAG, R.id.birth_day, "05");
        type(EmailRegisterThirdScreenFragment.TAG, R.id.birth_month, "03");
        type(EmailRegisterThirdScreenFragment.TAG, R.id.birth_year, "1990");
        click(EmailRegisterThirdScreenFragment.TAG, R.id.register_third_page_next_button);
        assertEquals(login.getString(R.string.input_text_null_error_message),
                ((TextView) view(EmailRegisterThirdScreenFragment.TAG, R.id.products_error_textview)).getText().toString());
        click(EmailRegisterThirdScreenFragment.TAG, R.id.products_policy_picker);
        click(EmailRegisterThirdScreenFragment.TAG, R.id.register_third_page_next_button);
        waitUntil(() -> shows(CreateAccountSuccessFragment.TAG));
        assertTrue(sso.hasUser("eve@example.com"));
        click(CreateAccountSuccessFragment.TAG, R.id.create_account_yes_button);
        assertTrue(shows(WelcomeFragment.TAG));
    }

    @Test
    public void aBirthDayPastTheEndOfItsMonthIsRefusedWithoutASignUp() throws Exception {
        startApp();
        login.showFragment(EmailRegisterThirdScreenFragment.newInstance("Fay", "Tan", "fay@example.com", "password9",
                login.getString(R.string.female)), EmailRegisterThirdScreenFragment.TAG, true);
        idle();
        type(EmailRegisterThirdScreenFragment.TAG, R.id.birth_day, "31");
        type(EmailRegisterThirdScreenFragment.TAG, R.id.birth_month, "02");
        type(EmailRegisterThirdScreenFragment.TAG, R.id.birth_year, "1990");
        click(EmailRegisterThirdScreenFragment.TAG, R.id.products_policy_picker);
        click(EmailRegisterThirdScreenFragment.TAG, R.id.register_third_page_next_button);
        assertEquals(login.getString(R.string.incorect_birthday_date),
                ((TextView) view(EmailRegisterThirdScreenFragment.TAG, R.id.dob_guideline_textview)).getText().toString());
        Thread.sleep(200);
        assertFalse(sso.hasUser("fay@example.com"));
    }

    @Test
    public void forgotPasswordMailsKnownAddressesOnly() throws Exception {
        startApp();
        click(StartFragment.TAG, R.id.mepass_login);
        click(EmailLoginFragment.TAG, R.id.login_forgot_password);
        type(ForgotPasswordFragment.TAG, R.id.forgotpassword_email_address, "nobody@example.com");
        click(ForgotPasswordFragment.TAG, R.id.forgotpassword_submit_button);
        String unknown = login.getString(R.string.user_does_not_exists_error_message);
        waitUntil(() -> unknown.equals(error(ForgotPasswordFragment.TAG, R.id.input_layout_forgotpassword_email_register)));

        type(ForgotPasswordFragment.TAG, R.id.forgotpassword_email_address, "ann@example.com");
        click(ForgotPasswordFragment.TAG, R.id.forgotpassword_submit_button);
        waitUntil(() -> shows(ForgotPasswordSuccessFragment.TAG));
        assertTrue(sso.resetMails.contains("ann@example.com"));
        assertFalse(sso.resetMails.contains("nobody@example.com"));
        click(ForgotPasswordSuccessFragment.TAG, R.id.forgotpassword_success_ok_button);
        assertEquals(1, login.getSupportFragmentManager().getFragments().size());
        assertTrue(shows(StartFragment.TAG));
    }

    @Test
    public void facebookAccountOfAUserSignsIn() throws Exception {
        sso.addSocialAccount("facebook", "fb-token-ann", "ann@example.com", "Ann", "Lee");
        startApp();
        // Without the email permission the error shows, with no spinner over it.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-ann", "0", "fb-ann", Arrays.asList("public_profile"),
                null, null, null, new Date(System.currentTimeMillis() + 3600000), null, null));
        click(StartFragment.TAG, R.id.facebook_login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.server_error_layout).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Facebook's SDK already holds the user's token, as after its own login screen.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-ann", "0", "fb-ann", Arrays.asList("public_profile", "email"),
                null, null, null, new Date(System.currentTimeMillis() + 3600000), null, null));
        click(StartFragment.TAG, R.id.facebook_login);
        waitUntil(() -> shows(WelcomeFragment.TAG));
        assertEquals("facebook", MCMobileSSO.getInstance().get_token().get_identityProvider());
    }

    @Test
    public void googleAccountWithoutUserRegistersAfterTheTerms() throws Exception {
        sso.addSocialAccount("google", "google-code-cat", "cat@example.com", "Cat", "Wong");
        startApp();
        connectWithGoogle();
        // Cancelled, the terms leave no account behind: the next start asks for a sign-in again.
        click(login.findViewById(R.id.header_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_signin_cancel_canceltext));
        Intent next = shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        connectWithGoogle();
        // The row to tick reads the consent it gives.
        assertEquals(login.getString(R.string.products_policy_text),
                ((TextView) view(SocialMediaTermsConditionsFragment.TAG, R.id.products_policy_textview)).getText().toString());
        click(SocialMediaTermsConditionsFragment.TAG, R.id.products_policy_picker);
        click(SocialMediaTermsConditionsFragment.TAG, R.id.socialsignin_create_now_button);
        waitUntil(() -> shows(WelcomeFragment.TAG));
        assertTrue(sso.hasUser("cat@example.com"));
    }

    @Test
    public void appleAccountSignsInThroughItsPage() throws Exception {
        sso.addSocialAccount("apple", "apple-id-dan", "dan@example.com", "", "");
        sso.addUser("user-4", "dan@example.com", "password4", "Dan", "Koh");
        startApp();
        click(StartFragment.TAG, R.id.apple_login);
        ShadowActivity.IntentForResult appleScreen = shadowOf(login).getNextStartedActivityForResult();
        Activity page = Robolectric.buildActivity(MCMobileSSOAppleWebView.class, appleScreen.intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Apple's page ends on a URL carrying the id token and the user.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, sso.getUrl() + "/done?id_token=apple-id-dan&user="
                + URLEncoder.encode("{\"name\":{\"first_name\":\"Dan\",\"last_name\":\"Koh\"},\"email\":\"dan@example.com\"}", "UTF-8"));
        shadowOf(login).receiveResult(appleScreen.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitUntil(() -> shows(WelcomeFragment.TAG));
        assertEquals(login.getString(R.string.welcome_hello_text, "Dan"), ((TextView) view(WelcomeFragment.TAG, R.id.welcome_hello_text)).getText().toString());
    }

    @Test
    public void onboardingKeepsTheFollowsThenOpensTheApp() throws Exception {
        signIn("bob@example.com", "password2");
        click(WelcomeFragment.TAG, R.id.welcome_next_button);
        click(OnboardingRadiostationFragment.TAG, R.id.step_one_next_button);
        assertEquals(View.VISIBLE, view(OnboardingRadiostationFragment.TAG, R.id.choose_one_radiostation).getVisibility());
        click(item(OnboardingRadiostationFragment.TAG, R.id.onboarding_radiostation_recycler_view, R.id.onboarding_radiostation_view));
        click(OnboardingRadiostationFragment.TAG, R.id.step_one_next_button);
        click(((ViewGroup) view(OnboardingTopicsFragment.TAG, R.id.topics_flex_layout)).getChildAt(0));
        click(OnboardingTopicsFragment.TAG, R.id.step_two_next_button);
        click(item(OnboardingPodcastsFragment.TAG, R.id.onboarding_podcasts_recycler_view, R.id.onboarding_podcasts_item));
        click(OnboardingPodcastsFragment.TAG, R.id.step_three_next_button);

        assertEquals(StartActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        List<LikeItemModel> follows = data().getLikesFollowManager().getFollowList();
        assertEquals(3, follows.size());
        for (LikeItemModel follow : follows) {
            assertTrue(PushHandler.getInstance().isRegisteredFor(follow.getId()));
        }
    }

    @Test
    public void closeOpensTheAppAsGuestAndCancelAsksFirst() throws Exception {
        startApp();
        click(StartFragment.TAG, R.id.text_create_meconnect_account);
        view(EmailRegisterFirstScreenFragment.TAG, R.id.email_password).requestFocus();
        click(login.findViewById(R.id.header_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_signin_cancel_canceltext));
        assertNull(login.getSupportFragmentManager().findFragmentByTag(EmailRegisterFirstScreenFragment.TAG));

        click(StartFragment.TAG, R.id.signin_close);
        // On through the start and the splash, which counts the run.
        assertTrue(TestApp.next(TestApp.next(TestApp.next(login))) instanceof MainActivity);
        assertEquals(1, new CacheHelper(login).getRunCounter());
        assertNull(MCMobileSSO.getInstance().get_token());
    }

    @Test
    public void editDetailsSignsOutToTheStart() throws Exception {
        signIn("bob@example.com", "password2");
        click(WelcomeFragment.TAG, R.id.welcome_edit_details);
        assertNull(MCMobileSSO.getInstance().get_token());
        assertTrue(shows(StartFragment.TAG));
        assertEquals(1, login.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void reopeningWithAStoredTokenRenewsItAndSkipsSignIn() throws Exception {
        signIn("bob@example.com", "password2");
        String token = MCMobileSSO.getInstance().get_token().get_tokenString();
        controller.pause().stop().destroy();
        controller = null;
        // Five days later the stored token is due for renewal when the app starts again.
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MCMobileSSO", Context.MODE_PRIVATE).edit().putLong("MCMobileSSORenewTokenExpiry", 0).commit();
        ((MeRadioApp) app).onCreate();
        waitUntil(() -> !token.equals(MCMobileSSO.getInstance().get_token().get_tokenString()));
        assertTrue(sso.calls.contains("renewtoken"));

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    private void connectWithGoogle() throws Exception {
        click(StartFragment.TAG, R.id.google_login);
        ShadowActivity.IntentForResult googleScreen = shadowOf(login).getNextStartedActivityForResult();
        // Google's sign-in screen answers with the account and its server auth code.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-cat\",\"email\":\"cat@example.com\",\"serverAuthCode\":\"google-code-cat\","
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"grantedScopes\":[],\"obfuscatedIdentifier\":\"g-cat\"}");
        shadowOf(login).receiveResult(googleScreen.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        waitUntil(() -> shows(SocialMediaTermsConditionsFragment.TAG));
        assertFalse(sso.hasUser("cat@example.com"));
    }

    private String error(String tag, int layoutId) {
        CharSequence error = ((TextInputLayout) view(tag, layoutId)).getError();
        return error == null ? null : error.toString();
    }

    private View item(String tag, int recyclerId, int viewId) {
        RecyclerView list = (RecyclerView) view(tag, recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0).findViewById(viewId);
    }
}
