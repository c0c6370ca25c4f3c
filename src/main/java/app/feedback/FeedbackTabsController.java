/*
 * Drives the two tabs of the feedback screen. Tapping a tab gives it the highlight background,
 * greys the other tab, and has the switcher show that tab's fragment in the feedback container.
 * The constructor finds both tab views, creates both fragments once and selects the submit tab.
 * Both FeedbackDataListener callbacks are empty, so nothing here reacts to image selection or
 * submission.
 */
package app.feedback;

import com.luck.picture.lib.entity.LocalMedia;

import android.view.View;
import android.widget.TextView;

import com.selvivex.moreface.R;

import java.util.List;

import app.feedback.me.MeFeedbackFragment;
import app.feedback.submit.FeedbackSubmitFragment;

/**
 * 意见反馈页面，两个TextView的相关操作
 */
public class FeedbackTabsController implements FeedbackDataListener {

    public TextView toFeedbackView;
    public TextView meFeedbackView;

    /**
     * The switcher keeps track of the current fragment in the activity, so tapping the tab that is
     * already selected changes nothing.
     */
    public FeedbackFragmentSwitcher switcher;
    public FeedbackSubmitFragment firstFragment;
    public MeFeedbackFragment secondFragment;

    /**
     * 按钮点击事件
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // An id other than the two tabs falls to default and changes nothing.
            switch (view.getId()) {
                case R.id.to_feedback_tv: {
                    toFeedbackView.setBackgroundResource(R.drawable.full_0abffa_round5);
                    meFeedbackView.setBackgroundResource(R.drawable.full_c0c0c0_round5);

                    switcher.showFragment(R.id.feedback_fl, firstFragment);
                    break;
                }
                case R.id.me_feedback_tv: {
                    toFeedbackView.setBackgroundResource(R.drawable.full_c0c0c0_round5);
                    meFeedbackView.setBackgroundResource(R.drawable.full_0abffa_round5);

                    switcher.showFragment(R.id.feedback_fl, secondFragment);
                    break;
                }
                default:
                    break;
            }
        }
    };

    public FeedbackTabsController(View tabLayout, FeedbackFragmentSwitcher switcher) {
        this.switcher = switcher;
        toFeedbackView = tabLayout.findViewById(R.id.to_feedback_tv);
        meFeedbackView = tabLayout.findViewById(R.id.me_feedback_tv);

        // 给按钮设置点击监听器
        toFeedbackView.setOnClickListener(clickListener);
        meFeedbackView.setOnClickListener(clickListener);

        // 初始化点击事件对应的内容Fragment实例
        firstFragment = new FeedbackSubmitFragment();
        // Each fragment is created once and reused on every tab switch, so it keeps its state
        // while hidden.
        secondFragment = new MeFeedbackFragment();

        // 设置第一个按钮为选中状态，并显示对应的内容页
        toFeedbackView.setBackgroundResource(R.drawable.full_0abffa_round5);
        meFeedbackView.setBackgroundResource(R.drawable.full_c0c0c0_round5);
        // Showing the submit fragment here makes it the first current fragment, so a later tap on
        // its tab is a no-op.
        switcher.showFragment(R.id.feedback_fl, firstFragment);
    }

    @Override
    public void onFeedbackSubmitted(String feedback, String phone, List<LocalMedia> images) {
    }

    @Override
    public void onImagesSelected(List<LocalMedia> images) {
    }
}
