package app.dynamic2;

import android.view.View;

import com.selvivex.facetedlife.page.DynamicInfoActivity;

import app.bean.DynamicBean;
import app.ui.main.FragmentHolderListener;

public final class OpenDynamicListener implements View.OnClickListener {
    public final DynamicAdapter fragment;
    public final DynamicBean dynamic;

    public OpenDynamicListener(DynamicAdapter fragment, DynamicBean dynamic) {
        this.fragment = fragment;
        this.dynamic = dynamic;
    }

    @Override
    public final void onClick(View v) {
        // The listener is never called, only tested for null to decide whether to open the detail
        // page.
        DynamicAdapter.OnDynamicClickListener listener = fragment.dynamicListener;
        if (listener != null) {
            // Any listener that is not a DynamicFragment makes this cast throw ClassCastException.
            DynamicInfoActivity.start(((DynamicFragment) listener).getActivity(), dynamic.dynamicId);
        }
    }
}
