/*
 * Opens the picture viewer at the tapped grid position over AlbumFragment's imageItems, then shows
 * a Tips hint about long-pressing to save. The position works as a viewer index because imageItems
 * is filled in step with imageUrls.
 */
package app.userdetails.listener;

import adapter.AdapterListeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.picture.PictureHelper;

import adapter.BaseRecyclerAdapter;

import lib.dialog.Tips;

final
public class SaveImageListener implements AdapterListeners.ItemClickListener {
    private final AlbumFragment fragment;

    public SaveImageListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        AlbumFragment fragment = this.fragment;
        PictureHelper.launcher.launchFromFragment(fragment, true, position, fragment.imageItems);
        Tips.Builder hint = Tips.create(fragment.getContext());
        hint.message = "长按可保存图片";
        hint.show();
    }
}
