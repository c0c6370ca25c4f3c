/*
 * Drives LoginActivity under Robolectric to check the first-run privacy dialog and the three
 * agreement links. Consent is kept in the "appInfo" preferences under "isReadPrivate". The dialog
 * tests start without it, so the dialog shows on setup. The link test stores it first, so no
 * dialog covers the links. Each link's intent is then fed to a fresh AgreementActivity to check
 * the page it opens and its back control.
 */
package com.selvivex.facetedlife.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvivex.facetedlife.AppTestCase;
import com.selvivex.moreface.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTestCase {

    /**
     * Reads the stored consent flag with a false default, so an unset key counts as not agreed.
     */
    private static boolean consent() {
        return app().getSharedPreferences("appInfo", Context.MODE_PRIVATE).getBoolean("isReadPrivate", false);
    }

    @Test
    public void privacyDialogAcceptedSetsConsentAndTicksTheBox() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.privacyDialog.isShowing());

        // One click on the dialog's accept view must close the dialog, store consent and tick the
        // agreement box.
        activity.privacyDialog.findViewById(R.id.right_tv).performClick();

        assertFalse(activity.privacyDialog.isShowing());
        assertTrue(consent());
        assertTrue(activity.agreedCb.isChecked());
    }

    @Test
    public void privacyDialogRefusedLeavesConsentUnset() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.privacyDialog.findViewById(R.id.refuse_tv).performClick();

        assertFalse(activity.privacyDialog.isShowing());
        assertFalse(consent());
        assertFalse(activity.agreedCb.isChecked());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        // Consent is stored before the activity is built, so the privacy dialog does not appear on
        // setup.
        setPref("appInfo", "isReadPrivate", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Titles are in link order, and each link sends its position plus one as "index", so the
        // links carry 1, 2 and 3.
        String[] titles = {"服务协议", "隐私政策", "第三方SDK共享信息"};
        View[] links = {login.privacyTv, login.privacy2Tv, login.privacy3Tv};
        for (int i = 0; i < links.length; i++) {
            links[i].performClick();
            Intent intent = nextStarted(login);
            assertEquals(i + 1, intent.getBundleExtra("bundle").getInt("index"));

            AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
            assertTrue(stubs.StartApp.visibleText(page.getWindow().getDecorView()).contains(titles[i]));
            // Only the scheme of the loaded URL is checked, so any https page passes.
            assertTrue(shadowOf(page.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl().startsWith("https://"));
            page.findViewById(R.id.back_ll).performClick();
            assertTrue(page.isFinishing());
        }
    }
}
