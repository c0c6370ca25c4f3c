/*
 * Shows one fragment at a time in a container of FeedbackActivity. It hides and shows fragments
 * instead of replacing them, and records the visible one in the activity's fragment field.
 */
package app.feedback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selvivex.facetedlife.page.feedback.FeedbackActivity;

public class FeedbackFragmentSwitcher {
    public FeedbackFragmentHost host;

    public void showFragment(int containerId, Fragment fragment) {
        // The host must be a FeedbackActivity, or this cast throws ClassCastException.
        FeedbackActivity activity = (FeedbackActivity) host;
        // Asking again for the current fragment does nothing, which skips an empty transaction.
        if (fragment.equals(activity.fragment)) {
            return;
        }
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // A fragment is added only the first time, so it keeps its view and state across later
        // switches.
        if (!fragment.isAdded()) { // 先判断是否被add过
            fragmentTransaction.add(containerId, fragment, fragment.getClass().getName()); // add下一个到Activity中
        }
        if (fragment.isHidden()) {
            fragmentTransaction.show(fragment);
        }
        if (activity.fragment != null) {
            if (activity.fragment.isVisible()) {
                fragmentTransaction.hide(activity.fragment);
            }
        }
        activity.fragment = fragment;
        fragmentTransaction.commit();
    }

    public FeedbackFragmentSwitcher(FeedbackFragmentHost host) {
        this.host = host;
    }
}
