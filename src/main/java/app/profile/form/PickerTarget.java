package app.profile.form;

/**
 * 生日选择结果的接收者
 */
public interface PickerTarget {}
