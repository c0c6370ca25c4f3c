/*
 * Answers a tap on a photo's delete control by opening a confirm dialog. Nothing is deleted here;
 * the same adapter and position go to AlbumDeleteConfirmListener, which runs on confirm.
 */
package app.face.listener;

import android.view.View;

import app.ads.AppUtils;

public final class AlbumDeleteClickListener implements View.OnClickListener {

    public final AlbumAdapter host;
    public final int position;

    public AlbumDeleteClickListener(AlbumAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.showConfirmDialog(this.host.activity.mActivity, "删除相片", "确定要删除本张相片吗？",
                new AlbumDeleteConfirmListener(this.host, this.position));
    }
}
