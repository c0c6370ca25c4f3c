package app.face.listener;

import cn.leancloud.types.AVNull;

import app.remote.ResultObserver;

public class DeleteAlbumCallback extends ResultObserver {

    public final AlbumAdapter adapter;
    public final int position;

    public DeleteAlbumCallback(AlbumAdapter albumAdapter, String str, int i) {
        super(str);
        this.adapter = albumAdapter;
        this.position = i;
    }

    @Override // app.remote.ResultObserver
    public void onData(Object obj) {
        AVNull avNull = (AVNull) obj;
        // position is the index captured at bind time, so albumObjects must not change between the
        // click and this callback.
        this.adapter.activity.albumObjects.remove(this.position);
        // The preview list follows the rows.
        this.adapter.activity.albumItems.remove(this.position);
        this.adapter.activity.adapter.notifyDataSetChanged();
    }
}
