package app.gallery;

import android.widget.ImageView;

import java.util.List;

/**
 * T is the item type. Unlike the click callback, this one returns a boolean.
 */
public interface ImageLongClickListener<T> {
    /**
     * 图片长按事件
     *
     * @param view  被点击的view
     * @param index 被点击的index
     * @param list  被点击index所在数据
     */
    boolean onItemLongClick(ImageView view, int index, List<T> list);
}
