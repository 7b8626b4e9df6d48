/*
 * Adds nothing to RegionBean except its own CREATOR. That CREATOR passes a new QuBean to
 * RegionBean.read, which fills id and name, so unparcelling yields QuBean instances.
 */
package com.jm.zanliao.bean;

import android.os.Parcel;

/**
 * A region of area/getByQuList.
 */
public class QuBean extends RegionBean {

    public static final Creator<QuBean> CREATOR = new Creator<QuBean>() {
        @Override
        public QuBean createFromParcel(Parcel source) {
            return read(new QuBean(), source);
        }

        @Override
        public QuBean[] newArray(int size) {
            return new QuBean[size];
        }
    };
}
