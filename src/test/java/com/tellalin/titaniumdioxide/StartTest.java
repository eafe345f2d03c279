package com.tellalin.titaniumdioxide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.titaniumdioxide.entity.ConfigSystem;
import com.tellalin.titaniumdioxide.ui.activity.SplashActivity;
import com.tellalin.titaniumdioxide.ui.activity.other.MyWebActivity;
import com.tellalin.titaniumdioxide.view.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J1: the launcher's consent, the agreement pages, the config fetch and the hand-over to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        TestSupport.server().reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        TestSupport.settle();
        return c.get();
    }

    @Test
    public void agreeSavesConsentAndOpensMainWithTheConfig() {
        SplashActivity splash = start(SplashActivity.class, null);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof TipsDialog && tips.isShowing());

        tips.findViewById(R.id.id_tv_privacy_policy).performClick();
        MyWebActivity web = start(MyWebActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("隐私协议", ((TextView) web.findViewById(R.id.title_middle_textview)).getText().toString());
        assertEquals("https://api.company.example/titaniumdioxideapi/privacyPolicy.html",
                shadowOf((WebView) web.findViewById(R.id.id_web_view)).getLastLoadedUrl());

        tips.findViewById(R.id.id_tv_agree).performClick();
        TestSupport.settle();
        assertFalse(tips.isShowing());
        assertTrue(splash.isFinishing());
        assertTrue((boolean) SPUtils.get(app, "isAgree", false));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ConfigSystem config = (ConfigSystem) intent.getSerializableExtra("configSystem");
        assertEquals(TestSupport.server().baseUrl() + "/upload", config.getData().getUploadAddress());
        start(MainActivity.class, intent);
        assertEquals("titaniumdioxide", MainActivity.getConfigSystem().getData().getUploadProjectName());

        // Once agreed, the next start goes straight on without asking again.
        start(SplashActivity.class, null);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashActivity splash = start(SplashActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_no_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse((boolean) SPUtils.get(app, "isAgree", false));
    }
}
