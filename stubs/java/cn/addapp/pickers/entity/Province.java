/*
 * Stand-in for the AndroidPicker wheel pickers (not served): an area of the address picker, as
 * read from the app's assets/city.json.
 */
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
