/*
 * Formats a float to one decimal place, rounding ties down on its exact binary value: 2.25f gives
 * "2.2", while 0.15f gives "0.2".
 */
package com.garsavex.okcam.util;

import java.math.BigDecimal;

public class StringUtil {

    /**
     * 将float转为布局所需要的样式（保留小数点后位一位小数）
     *
     * @param f 需要被转换的float
     * @return 已经转换后的float
     */
    public static String floatFormat( float f) {
        return new BigDecimal(f).setScale(1, BigDecimal.ROUND_HALF_DOWN).toString();

    }

}
