package com.evsalia.secretchat.util;

import android.content.Context;

import com.evsalia.secretchat.bean.other.JsonBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the province and city list from an asset file for the two-level area picker.
 */
public final class ProvinceUtils {

    /**
     * Element 0 is the List&lt;JsonBean&gt; of provinces, element 1 the List&lt;List&lt;String&gt;&gt; of each
     * province's city names.
     */
    public static List parse(Context context, String fileName) throws IOException {
        List<JsonBean> provinces;
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8")) {
            provinces = new Gson().fromJson(reader, new TypeToken<List<JsonBean>>() {
            }.getType());
        }
        List<List<String>> cities = new ArrayList<>();
        for (JsonBean province : provinces) {
            List<String> names = new ArrayList<>();
            for (JsonBean.CityBean city : province.getCity()) {
                names.add(city.getName());
            }
            cities.add(names);
        }
        return Arrays.asList(provinces, cities);
    }
}
