package app.face.listener;

import cn.leancloud.AVObject;
import cn.leancloud.types.AVNull;

import app.remote.ResultObserver;

public class DeleteAlbumCallback extends ResultObserver {

    public final AlbumAdapter adapter;
    public final AVObject album;

    public DeleteAlbumCallback(AlbumAdapter albumAdapter, String str, AVObject album) {
        super(str);
        this.adapter = albumAdapter;
        this.album = album;
    }

    @Override
    public void onData(Object data) {
        AVNull avNull = (AVNull) data;
        // The row is found now, not by the index at tap time: an earlier deletion may have
        // shifted the rows since.
        int position = this.adapter.activity.albumObjects.indexOf(this.album);
        this.adapter.activity.albumObjects.remove(position);
        // The preview list follows the rows.
        this.adapter.activity.albumItems.remove(position);
        this.adapter.activity.adapter.notifyDataSetChanged();
    }
}
