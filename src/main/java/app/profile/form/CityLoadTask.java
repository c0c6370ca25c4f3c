package app.profile.form;

import lib.dialog.AppSettings;

import android.app.Activity;
import android.os.AsyncTask;

import app.ads.AppUtils;
import app.face.listener.AddOrEditFaceCallbackB;
import app.ui.base.BaseActivity;

import cn.addapp.pickers.entity.Province;

import com.alibaba.fastjson.JSON;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the province tree from the "city.json" asset off the main thread, then builds the picker
 * on the main thread with the preset province, city and district.
 */
public class CityLoadTask extends AsyncTask {
    public String selectedProvince = "";//默认选中的省份
    public String selectedCity = "";//默认选中的城市
    public String selectedDistrict = "";//默认选中的地区
    public boolean cyclic = false;//滚轮是否循环滚动
    public boolean weightLayout = false;//是否滑动均分各个标签的显示比重
    public CityPickListener listener;
    public Activity activity;


    public CityLoadTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Arguments are positional: one sets the province, two add the city, three add the
        // district. A null array or any other count keeps the empty defaults.
        String[] objects = (String[]) params;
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

        ArrayList<Province> result = new ArrayList<>();
        // A missing or unparsable asset is only logged, so the list stays empty and onPostExecute
        // takes the failure branch.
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
    public void onPostExecute(final Object result) {
        ArrayList<Province> data = (ArrayList<Province>) result;
        if (data.size() > 0) {
            //条件选择器
            e.a.a.e.a picker = new e.a.a.e.a(activity, data);
            picker.F = true;
            //滚轮是否循环滚动
            picker.X = cyclic;
            //滑动均分各个标签的显示比重
            picker.Y = weightLayout;
            picker.G = true;
            //各列的显示比重
            if (weightLayout) {
                picker.T = 1F / 3;
                picker.U = 2F / 3;
                picker.V = 0;
            } else {
                picker.T = 1F / 4;
                picker.U = 3F / 8;
                picker.V = 3F / 8;
            }

            //设置默认显示的省/市/区
            e.a.a.e.f_2.g_2 provider = picker.S;
            if (provider == null) {
                throw new IllegalArgumentException("please set data provider at first");
            }
            List<String> provinces = ((e.a.a.e.a.g_2) provider).a;
            // This is a substring match, and the first province that contains the selection wins.
            // With no match, P keeps its previous value.
            for (int index = 0; index < provinces.size(); index++) {
                if (provinces.get(index).contains(selectedProvince)) {
                    picker.P = index;
                    break;
                }
            }
            // Cities are looked up under the province index chosen above, so this search must run
            // after the province search.
            List<String> cities = ((e.a.a.e.a.g_2) picker.S).b(picker.P);
            for (int index = 0; index < cities.size(); index++) {
                if (cities.get(index).contains(selectedCity)) {
                    picker.Q = index;
                    break;
                }
            }
            // The district search is skipped when the provider's a() returns true. Otherwise it
            // uses the same first-substring-match rule under P and Q.
            if (!((e.a.a.e.a.g_2) picker.S).a()) {
                List<String> districts = ((e.a.a.e.a.g_2) picker.S).c(picker.P, picker.Q);
                for (int index = 0; index < districts.size(); index++) {
                    if (districts.get(index).contains(selectedDistrict)) {
                        picker.R = index;
                        break;
                    }
                }
            }
            //设置选择结果监听器
            picker.W = listener;
            picker.d();
        } else {
            // This branch only works when listener is an AddOrEditFaceCallbackB; any other
            // listener type fails the cast here.
            BaseActivity page = ((AddOrEditFaceCallbackB) listener).activity;
            AppSettings.DialogBuilder tip = AppSettings.createDialog(page.mActivity);
            tip.message = "地区选择失败";
            tip.show();
        }
    }

    public interface CityPickListener extends e.a.a.c.b {
    }
}
