/*
 * Once the report confirmation dialog is confirmed, files a report of type 4 against the
 * activity's faceId through its repository, and ReportCallback shows the outcome.
 */
package app.userdetails.listener;

import android.content.DialogInterface;

import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;

public class ReportDialogListener implements DialogInterface.OnClickListener {
    private final UserDetailsActivity activity;

    public ReportDialogListener(UserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button this listener is attached to files the
        // report.
        UserDetailsActivity t = this.activity;
        t.repository.reportContent(4, t.faceId, null, null, "举报内容",
                new ReportCallback(t, "举报用户"));
    }
}
