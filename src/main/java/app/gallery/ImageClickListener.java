package app.gallery;

import android.widget.ImageView;

import java.util.List;

/**
 * T is the item type of the list passed back with the clicked index.
 */
public interface ImageClickListener<T> {
    /**
     * 图片点击事件
     *
     * @param imageView 被点击的view
     * @param index     被点击的index
     * @param list      被点击index所在数据
     */
    void onItemClick(ImageView imageView, int index, List<T> list);
}
