package com.jm.zanliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Region object of MineInfoBean; no member is read, so it carries nothing through the parcel.
 */
public class ShiBean implements Parcelable {

    public ShiBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ShiBean> CREATOR = new Creator<ShiBean>() {
        @Override
        public ShiBean createFromParcel(Parcel source) {
            return new ShiBean();
        }

        @Override
        public ShiBean[] newArray(int size) {
            return new ShiBean[size];
        }
    };
}
