/*
 * Follows ShengBean's pattern: CREATOR fills a new ShiBean through the inherited read helper, so a
 * parcelled ShiBean comes back as one.
 */
package com.jm.zanliao.bean;

import android.os.Parcel;

/**
 * A region of area/getByShiList.
 */
public class ShiBean extends RegionBean {

    public static final Creator<ShiBean> CREATOR = new Creator<ShiBean>() {
        @Override
        public ShiBean createFromParcel(Parcel source) {
            return read(new ShiBean(), source);
        }

        @Override
        public ShiBean[] newArray(int size) {
            return new ShiBean[size];
        }
    };
}
