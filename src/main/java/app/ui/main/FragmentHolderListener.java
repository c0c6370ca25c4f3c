/*
 * Adapter host that only keeps a reference to the DynamicFragment it was built for and declares no
 * methods of its own.
 */
package app.ui.main;

import app.dynamic2.DynamicAdapter.FragmentHost;

public final class FragmentHolderListener implements FragmentHost {

    public final DynamicFragment fragment;

    public FragmentHolderListener(final DynamicFragment fragment) {
        this.fragment = fragment;
    }
}
