/*
 * Base for fragments that inflate getLayoutId once and pass the view to initViews. rootView is
 * cached and returned on later onCreateView calls, so initViews runs only for the first view, for
 * example not again when the fragment returns from the back stack. onCreate captures the host
 * activity and turns on options menus.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import lib.view.ViewHelper;

/**
 * 基础片段
 */
public abstract class BaseFragment extends Fragment implements ViewHelper.ViewProvider {

    public Context hostActivity;
    public View rootView;

    public abstract int getLayoutId();
    public abstract void initViews(View rootView);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public View provideView() {
        // Returns null here. Subclasses acting as a ViewHelper.ViewProvider override it.
        return null;
    }

    /**
     * Empty hook that subclasses override.
     */
    public void loadData() {

    }
}
