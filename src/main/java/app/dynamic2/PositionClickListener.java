package app.dynamic2;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final DynamicAdapter fragment;
    public final int position;

    public PositionClickListener(DynamicAdapter fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Reports the position captured at construction, not the view's current one; with no
        // listener the click does nothing.
        DynamicAdapter.OnImageItemListener listener = fragment.listener;
        if (listener != null) {
            listener.onImageRemoved(position);
        }
    }
}
