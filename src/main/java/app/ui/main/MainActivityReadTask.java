/*
 * Stateless permission action exposed as one shared INSTANCE. Its run reads only a static constant
 * and touches no fields, so a single object serves every caller.
 */
package app.ui.main;

import app.permission.PermissionHelper;

import com.selvivex.facetedlife.page.main.MainActivity;

public final class MainActivityReadTask implements PermissionHelper.PermissionAction {

    public static final MainActivityReadTask INSTANCE = new MainActivityReadTask();

    @Override
    public final void run() {
        int index = MainActivity.DEFAULT_TAB;
    }

    public MainActivityReadTask() {
        super();
    }
}
