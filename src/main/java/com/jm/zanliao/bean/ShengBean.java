package com.jm.zanliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Region object of MineInfoBean; no member is read, so it carries nothing through the parcel.
 */
public class ShengBean implements Parcelable {

    public ShengBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ShengBean> CREATOR = new Creator<ShengBean>() {
        @Override
        public ShengBean createFromParcel(Parcel source) {
            return new ShengBean();
        }

        @Override
        public ShengBean[] newArray(int size) {
            return new ShengBean[size];
        }
    };
}
