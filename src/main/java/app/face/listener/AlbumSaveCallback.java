/*
 * Handles one step of the photo upload flow. When a FaceAlbumTab row saves, its object id and the
 * file's URL are added to the activity's urlList and pathList. Every onDone call, whether it
 * succeeded or not, lowers picCount by one. When the count reaches zero, the loading dialog is
 * dismissed, both lists are returned with result code 201 and the activity finishes.
 */
package app.face.listener;

import android.content.Intent;

import cn.leancloud.AVFile;
import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.UpLoderPicActivity;

import java.util.ArrayList;

import app.ads.AppUtils;
import app.remote.ResultObserver;

public class AlbumSaveCallback extends ResultObserver {

    public final AVFile file;

    public final UploadPicCallback owner;

    public AlbumSaveCallback(UploadPicCallback owner, String tag, AVFile avFile) {
        super(tag);
        this.owner = owner;
        this.file = avFile;
    }

    @Override
    public void onData(Object data) {
        AVObject avObject = (AVObject) data;
        this.owner.activity.urlList.add(avObject.getObjectId());
        this.owner.activity.pathList.add(this.file.getUrl());
    }

    @Override
    public void onDone(boolean success) {
        UploadPicCallback uploadPicCallback = this.owner;
        UpLoderPicActivity upLoderPicActivity = uploadPicCallback.activity;
        // picCount must start at the number of uploads. With 3 pictures, the third onDone takes it
        // from 1 to 0 and closes the page.
        upLoderPicActivity.picCount--;
        if (uploadPicCallback.activity.picCount == 0) {
            AppUtils.dismissDialog(this.owner.activity.loadingDialog);
            Intent intent = new Intent();
            intent.putStringArrayListExtra("albumIdList", (ArrayList) this.owner.activity.urlList);
            intent.putStringArrayListExtra("albumList", (ArrayList) this.owner.activity.pathList);
            this.owner.activity.setResult(201, intent);
            this.owner.activity.finish();
        }
    }
}
