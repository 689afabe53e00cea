/*
 * Province node for a picker: getPickerViewText returns the province name, and CityBean nests each
 * city with its district strings, so the data forms a three-level list.
 */
package com.sollevex.mom.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * assets/province.json 的一个省份：省名、城市列表（城市名、区县列表）。
 */
public class JsonBean implements IPickerViewData {

    private String name; // 省份
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * City level; area holds district names directly as strings, with no further nesting.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
