/*
 * Drives the sign-in screens against the backend. A fresh LoginActivity is built, a sign-in icon
 * tapped, the request code of the result activity checked, and a result intent fed back. The test
 * then checks the stored backend user, the saved preferences and the next activity. Other tests
 * fill LoginDetailActivity's phone and referral fields, and one opens a received push.
 */
package com.pritatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import backend.BackendServer;

import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.pritatec.app.activities.LoginActivity;
import com.pritatec.app.activities.LoginDetailActivity;
import com.pritatec.app.activities.MainActivity;
import com.pritatec.app.activities.SplashActivity;
import com.pritatec.app.activities.SubscribeActivity;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.funny.video.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** Google and Facebook sign-in, phone and referral, push opened. */
public class LoginTest extends HostTestBase {

    private Application app;
    private PreferencesHelper prefs;
    private LoginActivity login;

    @Before
    public void openPrefs() {
        app = RuntimeEnvironment.getApplication();
        prefs = new PreferencesHelper(app);
    }

    /**
     * Each call builds a new activity. Clearing the started queue makes nextStarted later return
     * only what the result caused.
     */
    private ShadowActivity.IntentForResult clickLogin(int icon, int requestCode) {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, icon);
        ShadowActivity.IntentForResult sent = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(requestCode, sent.requestCode);
        shadowOf(login).clearNextStartedActivities();
        return sent;
    }

    private void google(String id) {
        ShadowActivity.IntentForResult sent = clickLogin(R.id.google, 9001);
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, sent.intent.getAction());
        // receiveResult hands this intent to the activity as the answer to the request it started.
        shadowOf(login).receiveResult(sent.intent, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInApi.EXTRA_ID, id).putExtra(GoogleSignInApi.EXTRA_DISPLAY_NAME, "Ravi Kumar")
                .putExtra(GoogleSignInApi.EXTRA_EMAIL, "ravi@example.com")
                .putExtra(GoogleSignInApi.EXTRA_PHOTO_URL, "http://photo.example/ravi.png"));
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void googleSignInPostsAccountAndOpensLoginDetail() {
        google("g-7");
        // The latest dialog is the progress dialog, shown while the backend request runs and
        // closed before the login finishes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor("login to finish", login::isFinishing);
        assertFalse(progress.isShowing());
        assertEquals(LoginDetailActivity.class.getName(), started(nextStarted(login)));
        BackendServer.User user = server.user(prefs.getString("user_id"));
        // The backend fields are joined with spaces so one assertion checks type, social id, name
        // and email together.
        assertEquals("g g-7 Ravi Kumar ravi@example.com", user.type + " " + user.socialId + " " + user.name + " " + user.email);
        assertEquals(user.token, prefs.getString("token"));
        assertEquals("http://photo.example/ravi.png", prefs.getString("user_url"));
    }

    @Test
    public void googleSignInGoesOnBySignupAndActive() {
        // The first pass has a phone but no active flag, so the app stores the phone and opens
        // SubscribeActivity. After isActive = 1, the second pass opens MainActivity.
        BackendServer.User user = server.signIn("g", "g-8", "Ravi", "ravi@example.com");
        user.phone = "9876543210";
        google("g-8");
        waitFor("login to finish", login::isFinishing);
        assertEquals(SubscribeActivity.class.getName(), started(nextStarted(login)));
        assertEquals("9876543210", prefs.getString("phone"));
        user.isActive = 1;
        google("g-8");
        waitFor("login to finish", login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(nextStarted(login)));
    }

    @Test
    public void refusedSignInShowsServerMessage() {
        // An empty id is refused by the backend. Its message appears in a dialog and the activity
        // stays open.
        google("");
        waitFor("error dialog", () -> "Sign in failed.".equals(message()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void failedGoogleResultReachesOnSignInError() {
        ShadowActivity.IntentForResult sent = clickLogin(R.id.google, 9001);
        // A canceled result with no data leads to two googleutils log lines, one starting with the
        // given text. No dialog is shown and no activity is started.
        shadowOf(login).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        waitFor("sign-out answer", () -> ShadowLog.getLogsForTag("googleutils").size() >= 2);
        assertTrue(ShadowLog.getLogsForTag("googleutils").stream().anyMatch(l -> l.msg.startsWith("onFailed : 16 ")));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted(login));
    }

    @Test
    public void facebookSignInPostsProfileOfTheLogin() {
        ShadowActivity.IntentForResult sent = clickLogin(R.id.facebook, FacebookSdk.LOGIN_REQUEST_CODE);
        // The login intent carries the requested read permissions in this order.
        assertEquals(Arrays.asList("public_profile", "email"), Arrays.asList(sent.intent.getStringArrayExtra(FacebookSdk.EXTRA_PERMISSIONS)));
        click(login, R.id.facebook); // a second tap starts the login again
        shadowOf(login).receiveResult(sent.intent, Activity.RESULT_OK, new Intent()
                .putExtra(FacebookSdk.EXTRA_ACCESS_TOKEN, "fb-token").putExtra(FacebookSdk.EXTRA_USER_ID, "f-42")
                .putExtra(FacebookSdk.EXTRA_NAME, "Meera Shah").putExtra(FacebookSdk.EXTRA_EMAIL, "meera@example.com"));
        waitFor("login to finish", login::isFinishing);
        assertEquals(LoginDetailActivity.class.getName(), started(nextStarted(login)));
        BackendServer.User user = server.user(prefs.getString("user_id"));
        assertEquals("f f-42 Meera Shah meera@example.com", user.type + " " + user.socialId + " " + user.name + " " + user.email);
        // The picture URL is built from the Facebook user id f-42.
        assertEquals("https://graph.facebook.com/f-42/picture?type=large", prefs.getString("user_url"));
        // The key hash log comes from the signature installed in HostTestBase.
        assertFalse(ShadowLog.getLogsForTag("KeyHash:").isEmpty());
        // one profile tracker, stopped before the logout that follows the profile
        assertEquals(1, ShadowLog.getLogsForTag("f").stream().filter(l -> l.msg.startsWith("onCurrentProfileChanged")).count());
    }

    private LoginDetailActivity detail;

    /**
     * The phone checks are answered at once, with no wait, while the referral check needs the
     * server.
     */
    private void next(String phone, String referral) {
        ((EditText) detail.findViewById(R.id.number)).setText(phone);
        ((EditText) detail.findViewById(R.id.referral)).setText(referral);
        click(detail, R.id.btn_next);
    }

    @Test
    public void phoneWithGoodReferralIsStoredAndOpensSubscribe() {
        BackendServer.User referrer = server.signIn("g", "g-1", "Asha", "asha@example.com");
        BackendServer.User user = signedIn();
        detail = Robolectric.buildActivity(LoginDetailActivity.class).setup().get();
        // The spaces around the number are trimmed before it is stored, locally and at the
        // backend.
        next(" 9876543210 ", referrer.id);
        waitFor("detail to finish", detail::isFinishing);
        assertEquals(SubscribeActivity.class.getName(), started(nextStarted(detail)));
        assertEquals("9876543210", prefs.getString("phone"));
        assertEquals("9876543210 " + referrer.id, user.phone + " " + user.referBy);
    }

    @Test
    public void badPhoneOrUnknownReferralShowsErrorDialog() {
        BackendServer.User user = signedIn();
        detail = Robolectric.buildActivity(LoginDetailActivity.class).setup().get();
        // A blank number, 9 digits and 14 digits are all rejected locally. Only the 10-digit
        // number reaches the server, which refuses the unknown referral.
        next("  ", "");
        assertEquals("Please enter mobile number", message());
        next("987654321", "");
        assertEquals("Please enter valid mobile number", message());
        next("98765432101234", "");
        assertEquals("Please enter valid mobile number", message());
        next("9876543210", "999");
        waitFor("server answer", () -> "Invalid referral code.".equals(message()));
        // The concatenation is empty only if both values are empty strings. A null would give
        // "null", so nothing was stored anywhere.
        assertEquals("", user.phone + prefs.getString("phone"));
        assertNull(nextStarted(detail));
    }

    @Test
    public void openedPushStartsSplash() {
        // The notification is received and then opened through OneSignal's host hooks. The app
        // must answer by starting SplashActivity with FLAG_ACTIVITY_NEW_TASK set.
        OSNotification notification = new OSNotification();
        notification.payload.notificationID = "n-1";
        OneSignal.hostReceive(notification);
        OneSignal.hostOpen(notification);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started(intent));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
