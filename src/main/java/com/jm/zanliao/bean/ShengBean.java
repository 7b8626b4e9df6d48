/*
 * A RegionBean subtype whose CREATOR builds an empty ShengBean and lets the inherited read helper
 * fill it, so unparcelling keeps the subtype.
 */
package com.jm.zanliao.bean;

import android.os.Parcel;

/**
 * A region of area/getByShengList.
 */
public class ShengBean extends RegionBean {

    public static final Creator<ShengBean> CREATOR = new Creator<ShengBean>() {
        @Override
        public ShengBean createFromParcel(Parcel source) {
            return read(new ShengBean(), source);
        }

        @Override
        public ShengBean[] newArray(int size) {
            return new ShengBean[size];
        }
    };
}
