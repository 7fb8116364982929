/*
 * Shared configuration: HOST is the base that RequestUtil puts in front of relative API paths, and
 * the string arrays feed pickers by index. The public arrays are fields, while the other four are
 * reached through instance getters that hand back the same array object each time, so writing into
 * a returned array changes it for every caller.
 */
package com.ixririo.adspace.utils;

/**
 * Hosts and the option lists of the wheel pickers. "不限" clears a filter.
 */
public class Constants {

    public static final String HOST = "http://www.adsite.example";

    public static final String WEB_HOST = "http://www.adboard.example";

    public static final String[] RANGE = {"请选择附近的距离", "500M", "1KM", "2KM", "5KM", "10KM", "15KM", "30KM", "50KM"};

    public static final String[] UP_OR_DOWNS = {"不限", "上行", "下行"};

    public static final String[] DISTANCES = {"不限", "50米", "100米", "200米", "500米", "1000米"};

    public static final String[] TYPE = {"不限", "自有媒体", "代理媒体"};

    private static final String[] FORMS = {"不限", "单立柱", "双立柱", "三面翻", "跨线桥", "门架", "LED屏", "出口", "服务区",
            "收费站", "界线牌", "界牌"};

    private static final String[] PRICES = {"不限", "5万", "10万", "20万", "50万", "100万"};

    private static final String[] AREAS = {"不限", "50", "100", "200", "300", "500"};

    /**
     * Unlike the filter lists, CATEGORY has no "不限" entry, so its index 0 is a real category.
     */
    private static final String[] CATEGORY = {"房地产", "汽车", "金融", "快消", "通讯", "旅游", "酒类", "医药", "家电", "其他"};

    public String[] getFORMS() {
        return FORMS;
    }

    public String[] getPRICES() {
        return PRICES;
    }

    public String[] getAREAS() {
        return AREAS;
    }

    public String[] getCATEGORY() {
        return CATEGORY;
    }
}
