/*
 * Banner entry that holds either a drawable resource or an image URL with a title, tagged with a
 * view type. Static helpers build a fixed two-item banner list and random color strings.
 */
package com.garsavex.okcam.data.bean;

import com.garsavex.okcam.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeBannerBean {
    public Integer imageRes;

    public int viewType;

    public String imageUrl;
    public String title;

    public HomeBannerBean(Integer imageRes, int viewType) {
        this.imageRes = imageRes;
        this.viewType = viewType;
    }

    /**
     * Builds a new list on each call: news1 with view type 1, then news2 with view type 2.
     * imageUrl and title stay null.
     */
    public static List<HomeBannerBean> getHomeBannerData() {
        List<HomeBannerBean> data = new ArrayList<>();
        data.add(new HomeBannerBean(R.drawable.news1, 1));

        data.add(new HomeBannerBean(R.drawable.news2, 2));

        return data;
    }




    /**
     * Returns number random colors; a number of zero or less gives an empty list.
     */
    public static List<String> getColors(int number) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < number; i++) {
            list.add(getRandColor());
        }

        return list;
    }


    /**
     * 获取十六进制的颜色代码.例如  "#5A6677"
     * 分别取R、G、B的随机值，然后加起来即可
     *
     * @return String
     */
    public static String getRandColor() {
        String R, G, B;
        // Creates a new Random on each call, and each channel is drawn from 0 to 255.
        Random random = new Random();
        R = Integer.toHexString(random.nextInt(256)).toUpperCase();
        G = Integer.toHexString(random.nextInt(256)).toUpperCase();
        B = Integer.toHexString(random.nextInt(256)).toUpperCase();

        // Pads one-digit hex to two digits, so the result is always seven characters. For example,
        // 10 becomes "A" and then "0A".
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;

        return "#" + R + G + B;
    }

}
