/*
 * Permission action that, once run, asks the host fragment's input bar to show its audio layout.
 */
package app.ui.main;

import app.permission.PermissionHelper;

public final class AudioLayoutTask implements PermissionHelper.PermissionAction {
    public final HostFragment host;

    public AudioLayoutTask(HostFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.binding.inputBar.showAudioLayout();
    }
}
