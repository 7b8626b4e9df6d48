package com.jm.zanliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Region object of MineInfoBean; no member is read, so it carries nothing through the parcel.
 */
public class QuBean implements Parcelable {

    public QuBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<QuBean> CREATOR = new Creator<QuBean>() {
        @Override
        public QuBean createFromParcel(Parcel source) {
            return new QuBean();
        }

        @Override
        public QuBean[] newArray(int size) {
            return new QuBean[size];
        }
    };
}
