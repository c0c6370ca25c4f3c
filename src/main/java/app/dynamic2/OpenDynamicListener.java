/*
 * Opens the detail page for one dynamic by passing its id and the host fragment's activity to
 * DynamicInfoActivity.start.
 */
package app.dynamic2;

import android.view.View;

import com.selvivex.facetedlife.page.DynamicInfoActivity;

import app.bean.DynamicBean;
import app.ui.main.FragmentHolderListener;

public final class OpenDynamicListener implements View.OnClickListener {
    public final DynamicAdapter dynamicAdapter;
    public final DynamicBean dynamic;

    public OpenDynamicListener(DynamicAdapter dynamicAdapter, DynamicBean dynamic) {
        this.dynamicAdapter = dynamicAdapter;
        this.dynamic = dynamic;
    }

    @Override
    public final void onClick(View v) {
        // The feed's host fragment opens the detail page.
        DynamicAdapter.FragmentHost host = dynamicAdapter.host;
        if (host != null) {
            // The host must be a FragmentHolderListener or this cast throws; getActivity() returns
            // null while the fragment is not attached.
            DynamicInfoActivity.start(((FragmentHolderListener) host).fragment.getActivity(), dynamic.dynamicId);
        }
    }
}
