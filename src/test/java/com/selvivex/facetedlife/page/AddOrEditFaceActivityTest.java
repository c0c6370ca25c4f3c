/*
 * Drives the face editor screen against the test server, covering the edit, create and back-press
 * paths. Each test logs in first. open then builds the activity with or without an
 * identityObjectId extra, and that extra decides whether an existing face is loaded or a new one
 * is made. Dialog choices go through pickItem and confirm. A finished save shows as the activity
 * finishing with result code 204, with the IdentityTab row on the server holding the new values.
 */
package com.selvivex.facetedlife.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.selvivex.facetedlife.AppTestCase;
import com.selvivex.moreface.R;

import app.remote.AppGlobals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

public class AddOrEditFaceActivityTest extends AppTestCase {

    /**
     * A null id leaves the extra out entirely, which is how the add path is reached; setup takes
     * the activity through create, start and resume before it is returned.
     */
    private AddOrEditFaceActivity open(String identityId) {
        Intent intent = new Intent(app(), AddOrEditFaceActivity.class);
        if (identityId != null) intent.putExtra("identityObjectId", identityId);
        return Robolectric.buildActivity(AddOrEditFaceActivity.class, intent).setup().get();
    }

    /**
     * Clicks the given row of the newest list dialog, then idles the main looper so work the click
     * posts has run before the caller asserts on the screen.
     */
    private static void pickItem(int index) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView list = dialog.getListView();
        shadowOf(list).performItemClick(index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void editingLoadsTheFacePicksItsFieldsAndSaves() {
        String me = logIn("amy");
        AddOrEditFaceActivity activity = open(me);
        waitFor(() -> "amy".equals(activity.nickNameEt.getText().toString()));
        assertEquals("北京市", activity.cityTv.getText().toString());

        activity.findViewById(R.id.sex_rl).performClick();
        pickItem(2);
        assertEquals("女", activity.sexTv.getText().toString());

        activity.findViewById(R.id.age_rl).performClick();
        AlertDialog dateDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        DatePicker picker = (DatePicker) shadowOf(dateDialog).getView();
        // A birth date on the first day of the year exactly thirty years back has always passed
        // its birthday this year, whatever today is, so the age shown is 30 and never 29.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        picker.updateDate(year, 0, 1);
        confirm();
        assertEquals("30", activity.ageTv.getText().toString());

        activity.findViewById(R.id.city_rl).performClick();
        // The city dialog is only usable once it has replaced the date picker as the newest
        // dialog, so the test waits for that before choosing row 3.
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != dateDialog);
        pickItem(3);
        assertEquals("上海市", activity.cityTv.getText().toString());
        assertTrue(activity.hasChanges);

        activity.nickNameEt.setText("Amy Two");
        activity.findViewById(R.id.submit_btn).performClick();
        waitFor(activity::isFinishing);
        assertEquals(204, shadowOf(activity).getResultCode());
        JSONObject saved = server.table("IdentityTab").get(me);
        assertEquals("Amy Two", saved.getString("nickName"));
        assertEquals(2, saved.getIntValue("sex"));
        assertEquals("上海市", saved.getString("city"));
    }

    @Test
    public void addingUploadsTheAvatarAndCreatesTheFace() throws Exception {
        String me = logIn("amy");
        AddOrEditFaceActivity activity = open(null);
        activity.onActivityResult(100, Activity.RESULT_OK, picked(picture()));
        activity.nickNameEt.setText("Bee");
        activity.findViewById(R.id.submit_btn).performClick();

        waitFor(activity::isFinishing);
        assertEquals(204, shadowOf(activity).getResultCode());
        // Two rows: the face created at log-in plus the new one, which the filter below tells
        // apart by its differing objectId.
        assertEquals(2, server.table("IdentityTab").size());
        JSONObject made = server.table("IdentityTab").values().stream()
                .filter(o -> !o.getString("objectId").equals(me)).findFirst().get();
        assertEquals("Bee", made.getString("nickName"));
        assertTrue(made.getString("headImg").startsWith("http://127.0.0.1:18089/files/"));
        assertEquals(AppGlobals.userSession.userObjectId, made.getJSONObject("userTab").getString("objectId"));
        assertEquals(1, server.files.size());
    }

    @Test
    public void backWithChangesAsksFirst() {
        logIn("amy");
        AddOrEditFaceActivity activity = open(null);
        // Touching the nickname row counts as a change, so the back press below shows a confirm
        // dialog instead of finishing.
        activity.findViewById(R.id.nick_name_rl).performClick();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        confirm();
        assertTrue(activity.isFinishing());
    }
}
