/*
 * Checks SplashActivity's consent flow on a fresh start: the TipsDialog is shown, its privacy link
 * opens MyWebActivity on the policy page, agree stores "isAgree" and passes the ConfigSystem
 * fetched from the test server on to MainActivity, and disagree finishes with nothing started. The
 * second open in the first test depends on the stored flag to skip the dialog.
 */
package com.tellalin.titaniumdioxide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.titaniumdioxide.entity.ConfigSystem;
import com.tellalin.titaniumdioxide.ui.activity.SplashActivity;
import com.tellalin.titaniumdioxide.ui.activity.other.MyWebActivity;
import com.tellalin.titaniumdioxide.view.dialog.TipsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's consent, the agreement pages (web page), the config fetch and the hand-over to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    @Test
    public void agreeSavesConsentAndOpensMainWithTheConfig() {
        SplashActivity splash = open(SplashActivity.class, null);
        // With no stored consent, the dialog is shown as soon as the splash opens.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof TipsDialog && tips.isShowing());

        // The dialog stays up while the policy page opens, so agree is later tapped on the same
        // dialog.
        click(tips.findViewById(R.id.id_tv_privacy_policy));
        MyWebActivity web = open(MyWebActivity.class, next());
        assertEquals("隐私协议", text(web, R.id.title_middle_textview));
        // The policy page uses a fixed address, not one built from server().baseUrl().
        assertEquals("https://api.company.example/titaniumdioxideapi/privacyPolicy.html",
                shadowOf((WebView) web.findViewById(R.id.id_web_view)).getLastLoadedUrl());

        click(tips.findViewById(R.id.id_tv_agree));
        assertFalse(tips.isShowing());
        assertTrue(splash.isFinishing());
        assertTrue((boolean) SPUtils.get(splash, "isAgree", false));
        Intent intent = next();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ConfigSystem config = (ConfigSystem) intent.getSerializableExtra("configSystem");
        // The config came from the test server: its upload address is the base url plus "/upload".
        assertEquals(server().baseUrl() + "/upload", config.getData().getUploadAddress());
        open(MainActivity.class, intent);
        // Opening MainActivity with the intent makes the config readable through the static
        // getConfigSystem.
        assertEquals("titaniumdioxide", MainActivity.getConfigSystem().getData().getUploadProjectName());

        // Once agreed, the next start goes straight on without asking again.
        open(SplashActivity.class, null);
        // Still only one dialog shown in the whole test, so the second start asked nothing.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashActivity splash = open(SplashActivity.class, null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_no_agree));
        assertTrue(splash.isFinishing());
        // Nothing was started. The consent flag reads false, which is also what an unset flag
        // would return.
        assertNull(next());
        assertFalse((boolean) SPUtils.get(RuntimeEnvironment.getApplication(), "isAgree", false));
    }
}
