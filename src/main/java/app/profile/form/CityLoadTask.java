/*
 * Loads the province, city and district tree from the city.json asset on a background thread, then
 * shows an AddressPicker on the UI thread. The optional string arguments choose which names start
 * selected, and the public cyclic and weightLayout fields tune the wheels. The listener, set
 * before execute, receives the chosen address. An empty or unreadable asset leads to a failure tip
 * instead of the picker.
 */
package app.profile.form;

import lib.dialog.Tips;

import android.app.Activity;
import android.os.AsyncTask;

import app.ads.AppUtils;
import app.face.listener.AddOrEditFaceCityPickListener;
import cn.addapp.pickers.listeners.OnLinkageListener;
import cn.addapp.pickers.picker.AddressPicker;
import app.ui.base.BaseActivity;

import cn.addapp.pickers.entity.Province;

import com.alibaba.fastjson.JSON;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityLoadTask extends AsyncTask<String, Void, ArrayList<Province>> {
    public String selectedProvince = "";//默认选中的省份
    public String selectedCity = "";//默认选中的城市
    public String selectedDistrict = "";//默认选中的地区
    public boolean cyclic = false;//滚轮是否循环滚动
    public boolean weightLayout = false;//是否滑动均分各个标签的显示比重
    /**
     * Set by the caller before execute; it reaches the picker only in onPostExecute.
     */
    public CityPickListener listener;
    public Activity activity;


    public CityLoadTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList<Province> doInBackground(String... params) {
        // One to three arguments fill the selection fields in the order province, city, district.
        // Any other count, or null, leaves the empty defaults.
        String[] objects = params;
        if (null != objects) {
            switch (objects.length) {
                case 1:
                    //省份
                    selectedProvince = objects[0];
                    break;
                case 2:
                    //省份、城市
                    selectedProvince = objects[0];
                    selectedCity = objects[1];
                    break;
                case 3:
                    //省份、城市、县、区
                    selectedProvince = objects[0];
                    selectedCity = objects[1];
                    selectedDistrict = objects[2];
                    break;
                default:
                    break;
            }
        }

        // Read and parse errors are only logged, so the returned list is never null but may be
        // empty.
        ArrayList<Province> result = new ArrayList<>();
        try {
            InputStream inputStream = activity.getAssets().open("city.json");
            String json = AppUtils.readStream(inputStream);
            result.addAll(JSON.parseArray(json, Province.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onPreExecute() {
    }


    @Override
    public void onPostExecute(final ArrayList<Province> data) {
        // 数据加载完成，显示选择器
        if (data.size() > 0) {
            AddressPicker picker = new AddressPicker(activity, data);
            picker.setHideProvince(false);
            picker.setCanLoop(cyclic);
            picker.setWeightEnable(weightLayout);
            picker.setWheelModeEnable(true);
            if (weightLayout) {
                // With weights enabled, the district column gets weight 0 and the split is 1/3 and
                // 2/3. Otherwise it is 1/4, 3/8 and 3/8, which sum to 1.
                picker.setColumnWeight(1F / 3, 2F / 3, 0);
            } else {
                picker.setColumnWeight(1F / 4, 3F / 8, 3F / 8);
            }
            // The first province, city and district containing the given names are selected.
            picker.setSelectedItem(selectedProvince, selectedCity, selectedDistrict);
            picker.setOnLinkageListener(listener);
            picker.show();
        } else {
            // This branch only works when listener is an AddOrEditFaceCityPickListener; any other
            // listener type fails the cast here.
            BaseActivity page = ((AddOrEditFaceCityPickListener) listener).activity;
            Tips.Builder tip = Tips.create(page.mActivity);
            tip.message = "地区选择失败";
            tip.show();
        }
    }

    public interface CityPickListener extends OnLinkageListener {
    }
}
