package app.profile.form;

/**
 * 日期选择器包装类
 */
public final class DatePickerWrapper implements e.a.a.e.d_2.b {
    /**
     * Holds the picker it was built with; the field is final and never reassigned.
     */
    public final e.a.a.e.d_2 picker;  // 日期选择器实例

    /**
     * 构造方法
     * @param picker 日期选择器实例
     */
    public DatePickerWrapper(e.a.a.e.d_2 picker) {
        this.picker = picker;
    }

}
