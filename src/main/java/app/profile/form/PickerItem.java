package app.profile.form;

/**
 * 选择器选项类
 * 用于表示选择器中的选项数据
 */
public class PickerItem {
    public String name;  // 选项显示名称


    /**
     * 构造函数
     * @param id   未使用
     * @param name 选项显示名称
     */
    public PickerItem(int id, String name) {
        this.name = name;
    }

    public PickerItem() {
    }

    /**
     * 重写toString方法，返回选项名称
     * 使选择器能正确显示选项内容
     * @return 选项显示名称
     */
    @Override
    public String toString() {
        // Returns name as it is. This is null when the no-argument constructor was used.
        return name;
    }
}
