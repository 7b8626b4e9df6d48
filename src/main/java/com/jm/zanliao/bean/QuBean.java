package com.jm.zanliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A region (area/getByQuList): id and name; also MineInfoBean's region object.
 */
public class QuBean implements Parcelable {

    private String id;
    private String name;

    public QuBean() {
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

    public static final Creator<QuBean> CREATOR = new Creator<QuBean>() {
        @Override
        public QuBean createFromParcel(Parcel source) {
            QuBean bean = new QuBean();
            bean.id = source.readString();
            bean.name = source.readString();
            return bean;
        }

        @Override
        public QuBean[] newArray(int size) {
            return new QuBean[size];
        }
    };
}
