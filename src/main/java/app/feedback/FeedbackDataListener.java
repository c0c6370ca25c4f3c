package app.feedback;

import java.util.List;

/**
 * Callbacks for selected images and for a submitted feedback with a phone number and images.
 */
public interface FeedbackDataListener {
    void onImagesSelected(List<f.i.a.a.h1.a> images);
    void onFeedbackSubmitted(String feedBack,String phone,List<f.i.a.a.h1.a> images);
}
