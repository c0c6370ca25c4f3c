/*
 * Builds the feedback screen. Once the layout and status bar are set up, it finds the tab row and
 * gives it to a FeedbackTabsController, together with a FeedbackFragmentSwitcher built on this
 * activity, which is the FeedbackFragmentHost.
 */
package com.selvivex.facetedlife.page.feedback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selvivex.moreface.R;

import app.feedback.FeedbackFragmentHost;
import app.feedback.FeedbackFragmentSwitcher;
import app.feedback.FeedbackTabsController;
import app.ui.base.BaseActivity;

/**
 * Feedback: the tabs "我要反馈" (send one) and "我的反馈" (the list) over one container.
 */
public class FeedbackActivity extends BaseActivity implements FeedbackFragmentHost {
    /** The page shown in the container. */
    public Fragment fragment;
    public FeedbackTabsController tabsController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initStatusBar(true);
        // This must run after setContentView, because findViewById finds nothing before the layout
        // is inflated.
        tabsController = new FeedbackTabsController(findViewById(R.id.feedback_tabs_ll), new FeedbackFragmentSwitcher(this));
    }
}
