/*
 * A PermissionAction whose run does nothing, shared as the single INSTANCE.
 */
package app.permission;

/**
 * 空操作动作
 */
public final class NoOpAction implements PermissionHelper.PermissionAction {
    public static final NoOpAction INSTANCE = new NoOpAction();
    @Override
    public final void run() {}
}
