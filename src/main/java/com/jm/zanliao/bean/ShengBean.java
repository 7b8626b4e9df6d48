package com.jm.zanliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A region (area/getByShengList): id and name; also MineInfoBean's region object.
 */
public class ShengBean implements Parcelable {

    private String id;
    private String name;

    public ShengBean() {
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

    public static final Creator<ShengBean> CREATOR = new Creator<ShengBean>() {
        @Override
        public ShengBean createFromParcel(Parcel source) {
            ShengBean bean = new ShengBean();
            bean.id = source.readString();
            bean.name = source.readString();
            return bean;
        }

        @Override
        public ShengBean[] newArray(int size) {
            return new ShengBean[size];
        }
    };
}
