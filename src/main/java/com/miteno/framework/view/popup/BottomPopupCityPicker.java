/*
 * Shows a bottom popup with three wheels side by side for province, city and area, filled from a
 * JSON asset of provinces that hold cities, which in turn hold area lists. Picking a province
 * reloads the city wheel and selects its first entry, which then reloads the area wheel, so each
 * choice cascades to the wheels on its right. The selection callbacks keep the current names in
 * three fields, and the listener receives those names when the done button is pressed. The wheels
 * are created inside createContentView, so it must run before setOffset and loadData use them.
 */
package com.miteno.framework.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.miteno.framework.view.wheel.WheelView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择底部弹出框
 */
public class BottomPopupCityPicker extends BottomPopupWindow {

    private static final String TAG = "BottomPopupCityPicker";
    private static final String DATA_PATH = "locations.json";
    private WheelView<Province> provinces;
    private WheelView<City> cities;
    private WheelView<String> areas;
    private OnCitySelectedListener listener;
    /**
     * When false, the area wheel offers only the single entry "全部". When true, it shows the chosen
     * city's own areas with that entry removed.
     */
    private Boolean showRegion = Boolean.FALSE;
    private String province;
    private String city;
    private String area;

    /**
     * createContentView must run first because it creates the wheels that setOffset and loadData
     * use. The city and area wheels get items only from the selection callbacks, so selecting
     * province 0 is what fills them.
     */
    public BottomPopupCityPicker(Context context, OnCitySelectedListener listener) {
        setContentView(createContentView(context));
        this.listener = listener;
        setOffset(2);
        loadData();
        provinces.setSelection(0);
    }

    /**
     * showRegion is assigned before the first selection because the city callback reads it when
     * choosing the area list.
     */
    public BottomPopupCityPicker(Context context, Boolean showRegion, OnCitySelectedListener listener) {
        this.showRegion = showRegion;
        setContentView(createContentView(context));
        this.listener = listener;
        setOffset(2);
        loadData();
        provinces.setSelection(0);
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Without a listener, the done button only dismisses; a listener can be added later with
     * setOnCitySelectedListener.
     */
    public BottomPopupCityPicker(Context context) {
        this(context, null);
    }

    private View createContentView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        areas = new WheelView<String>(context) {
            @Override
            public String showItemText(String area) {
                return area;
            }

            @Override
            protected void onItemSelected(int position, String item) {
                area = item;
            }
        };

        cities = new WheelView<City>(context) {
            @Override
            public String showItemText(City city) {
                return city.getName();
            }

            @Override
            protected void onItemSelected(int position, City item) {
                city = item.getName();
                List<String> list = new ArrayList<String>();
                list.add("全部");
                // Removing "全部" changes the City's stored list itself, so later selections of the
                // same city find it already gone.
                if (showRegion) {
                    list = item.getArea();
                    list.remove("全部");
                }
                areas.setItems(list);
                areas.setSelection(0);
            }
        };

        provinces = new WheelView<Province>(context) {
            @Override
            public String showItemText(Province province) {
                return province.getName();
            }

            @Override
            protected void onItemSelected(int position, Province item) {
                BottomPopupCityPicker.this.province = item.getName();
                cities.setItems(item.getCity());
                //默认选中第一个
                cities.setSelection(0);
            }
        };

        areas.setLayoutParams(getChildParam());
        cities.setLayoutParams(getChildParam());
        provinces.setLayoutParams(getChildParam());

        layout.addView(provinces);
        layout.addView(cities);
        layout.addView(areas);
        return layout;
    }

    /**
     * A width of 0 with weight 1 on each wheel gives every wheel a third of the row.
     */
    private LinearLayout.LayoutParams getChildParam() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        return params;
    }

    public void setOffset(int offset) {
        provinces.setOffset(offset);
        cities.setOffset(offset);
        areas.setOffset(offset);
    }

    /**
     * Reports the names from the most recent wheel selections, after super has dismissed the
     * popup.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (listener != null) {
            listener.onCitySelected(province, city, area);
        }
    }

    /**
     * Lines are joined without separators, which JSON accepts because line breaks between tokens
     * are only whitespace.
     */
    private void loadData() {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream is = getContentView().getContext().getAssets().open(DATA_PATH);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            isr.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Fastjson fills each Province and City through its setters, so the JSON keys must be
        // "name" and "city" for provinces and "name" and "area" for cities.
        List<Province> result = JSON.parseArray(sb.toString(), Province.class);
        provinces.setItems(result);
    }

    public static class Province {

        private String name;

        private List<City> city;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<City> getCity() {
            return city;
        }

        public void setCity(List<City> city) {
            this.city = city;
        }

        @Override
        public String toString() {
            return "Province{" +
                    "name='" + name + '\'' +
                    ", city=" + city +
                    '}';
        }
    }

    public static class City {
        private String name;

        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        /**
         * The areas are copied into a new ArrayList, so the later remove in the city callback
         * works on this City's own modifiable list.
         */
        public void setArea(List<String> area) {
            this.area = new ArrayList<>();
            this.area.addAll(area);
        }

        @Override
        public String toString() {
            return "City{" +
                    "name='" + name + '\'' +
                    ", area=" + area +
                    '}';
        }
    }
    /**
     * Receives names rather than wheel indexes.
     */
    public interface OnCitySelectedListener {
        public void onCitySelected(String province, String city, String area);
    }
}
