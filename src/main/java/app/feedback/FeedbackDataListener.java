/*
 * Callbacks for selected images and for a submitted feedback text with its phone number and image
 * list.
 */
package app.feedback;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface FeedbackDataListener {
    void onImagesSelected(List<LocalMedia> images);
    void onFeedbackSubmitted(String feedBack,String phone,List<LocalMedia> images);
}
