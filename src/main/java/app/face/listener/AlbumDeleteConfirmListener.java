package app.face.listener;

import android.content.DialogInterface;

import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.AlbumActivity;

public final class AlbumDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final AlbumAdapter host;
    public final int position;

    public AlbumDeleteConfirmListener(AlbumAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final AlbumActivity albumAct = this.host.activity;
        // Looks up the photo by the position captured at click time, so albumObjects must not
        // shift before the user confirms. DeleteAlbumCallback gets the photo itself.
        AVObject album = albumAct.albumObjects.get(this.position);
        String objectId = album.getObjectId();
        DeleteAlbumCallback callback = new DeleteAlbumCallback(this.host, "删除照片", album);
        // 删除相册中的该张照片
        AVObject.createWithoutData("FaceAlbumTab", objectId).deleteInBackground().subscribe(callback);
    }
}
