package com.jm.zanliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A region (area/getByShiList): id and name; also MineInfoBean's region object.
 */
public class ShiBean implements Parcelable {

    private String id;
    private String name;

    public ShiBean() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<ShiBean> CREATOR = new Creator<ShiBean>() {
        @Override
        public ShiBean createFromParcel(Parcel source) {
            ShiBean bean = new ShiBean();
            bean.id = source.readString();
            bean.name = source.readString();
            return bean;
        }

        @Override
        public ShiBean[] newArray(int size) {
            return new ShiBean[size];
        }
    };
}
