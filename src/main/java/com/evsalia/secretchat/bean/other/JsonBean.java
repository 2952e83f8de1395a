/*
 * A province with its list of cities, the two levels of the picker. Each level holds a name, and
 * the province's toString gives that name for display.
 */
package com.evsalia.secretchat.bean.other;

import java.util.List;

/**
 * 省份（省市选择器的第一级）及其城市，从省市 JSON 解析
 */
public class JsonBean {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    /**
     * The picker shows an item through toString().
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * A city, the picker's second level, holding only its name.
     */
    public static class CityBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
