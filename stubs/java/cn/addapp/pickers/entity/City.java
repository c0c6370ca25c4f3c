/*
 * Stand-in for the AndroidPicker wheel pickers (not served): an area of the address picker, as
 * read from the app's assets/city.json.
 */
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class City extends Area {
    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
