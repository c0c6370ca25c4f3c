package app.face.listener;

import cn.leancloud.AVFile;
import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.UpLoderPicActivity;

import java.util.Objects;

import app.identity.DynamicRepository;
import app.remote.ResultObserver;

public class UploadPicCallback extends ResultObserver {
    public final UpLoderPicActivity activity;

    public UploadPicCallback(UpLoderPicActivity upLoderPicActivity, String tag) {
        super(tag);
        this.activity = upLoderPicActivity;
    }

    @Override
    public void onData(Object data) {
        // After a file upload, a FaceAlbumTab row is created that links its url to this face;
        // AlbumSaveCallback does the countdown.
        AVFile avFile = (AVFile) data;
        avFile.getObjectId();
        DynamicRepository uploader = this.activity.uploader;
        String url = avFile.getUrl();
        String str = this.activity.objectId;
        AlbumSaveCallback albumSaveCallback = new AlbumSaveCallback(this, "添加用户相册", avFile);
        Objects.requireNonNull(uploader);
        AVObject avObject = new AVObject("FaceAlbumTab");
        avObject.put("imgUrl", url);
        avObject.put("faceId", str);
        avObject.saveInBackground().subscribe(albumSaveCallback);
    }

    @Override
    public void onFailed(Throwable e) {
        // A failed upload leaves the outstanding count and adds nothing to urlList or pathList.
        // A failed upload counts as done, so the page still finishes with the others.
        new AlbumSaveCallback(this, null, null).onDone(false);
    }
}
