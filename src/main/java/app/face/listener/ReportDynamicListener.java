/*
 * Reports the shown dynamic once the dialog is confirmed. The current user's id is added to the
 * activity's reportUserIds. The DynamicTab row for dynamicId is then saved with reportNum
 * incremented and reporter set to the whole list, and DynamicReportCallback receives the result.
 */
package app.face.listener;

import android.content.DialogInterface;

import cn.leancloud.AVObject;
import cn.leancloud.AVUser;

import com.selvivex.facetedlife.page.DynamicInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.identity.DynamicRepository;

public final class ReportDynamicListener implements DialogInterface.OnClickListener {
    public final DynamicInfoActivity activity;

    public ReportDynamicListener(DynamicInfoActivity dynamicInfoActivity) {
        this.activity = dynamicInfoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DynamicInfoActivity dynamicInfoActivity = this.activity;
        if (dynamicInfoActivity.reportUserIds == null) {
            // reportUserIds holds reporter user ids and is created on first report.
            dynamicInfoActivity.reportUserIds = new ArrayList<>();
        }
        // There is no duplicate check, so a user who reports twice appears twice in the list.
        dynamicInfoActivity.reportUserIds.add(AVUser.getCurrentUser().getObjectId());
        DynamicRepository dynamicRepository = dynamicInfoActivity.dynamicService;
        String dynamicId = dynamicInfoActivity.dynamicId;
        List<String> reporters = dynamicInfoActivity.reportUserIds;
        DynamicReportCallback dynamicReportCallback = new DynamicReportCallback(dynamicInfoActivity, "举报计数加一");
        Objects.requireNonNull(dynamicRepository);
        AVObject avObject = AVObject.createWithoutData("DynamicTab", dynamicId);
        // increment asks the server to add one to its stored value, and setFetchWhenSave has the
        // save return the updated fields.
        avObject.increment("reportNum");
        avObject.put("reporter", reporters);
        avObject.setFetchWhenSave(true);
        avObject.saveInBackground().subscribe(dynamicReportCallback);
    }
}
