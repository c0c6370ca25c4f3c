/*
 * Stand-in for the AndroidPicker wheel pickers (not served): a dialog to pick a province, city and
 * county from the given areas, listed as "province city county".
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

public class AddressPicker extends WheelPicker {
    private final List<Province> provinces;
    private final List<Object[]> choices = new ArrayList<>();
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    private OnLinkageListener listener;
    /**
     * hideProvince and the weights from setColumnWeight are only stored. show() still puts the
     * province in every label in a single list, unlike the library, which drops the province wheel
     * and sizes its wheels by these weights.
     */
    public boolean hideProvince, hideCounty;
    public float[] columnWeight;
    public AlertDialog dialog;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hide) {
        hideProvince = hide;
    }

    public void setHideCounty(boolean hide) {
        hideCounty = hide;
    }

    public void setColumnWeight(float province, float city, float county) {
        columnWeight = new float[]{province, city, county};
    }

    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.listener = listener;
    }

    public void show() {
        List<CharSequence> labels = new ArrayList<>();
        int checked = 0;
        for (Province p : provinces) {
            for (City c : p.getCities()) {
                List<County> counties = c.getCounties().isEmpty() || hideCounty ? null : c.getCounties();
                for (int i = 0; i < (counties == null ? 1 : counties.size()); i++) {
                    County county = counties == null ? null : counties.get(i);
                    if (p.getAreaName().contains(selectedProvince) && c.getAreaName().contains(selectedCity)
                            && (county == null || county.getAreaName().contains(selectedCounty)) && checked == 0) {
                        checked = choices.size();
                    }
                    choices.add(new Object[]{p, c, county});
                    labels.add(p.getAreaName() + " " + c.getAreaName() + (county == null ? "" : " " + county.getAreaName()));
                }
            }
        }
        dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels.toArray(new CharSequence[0]), checked, (d, which) -> {
                    d.dismiss();
                    Object[] picked = choices.get(which);
                    if (listener != null) listener.onAddressPicked((Province) picked[0], (City) picked[1], (County) picked[2]);
                })
                .show();
    }
}
