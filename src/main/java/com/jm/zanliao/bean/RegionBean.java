/*
 * Carries a region's id and name as a Parcelable. A subclass supplies a CREATOR that passes a
 * fresh instance to read, which fills both strings in writeToParcel's order.
 */
package com.jm.zanliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A region (area/getBy{Sheng,Shi,Qu}List): id and name; also MineInfoBean's region objects.
 */
public class RegionBean implements Parcelable {

    private String id;
    private String name;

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

    static <T extends RegionBean> T read(T bean, Parcel source) {
        // The upcast is needed because private fields cannot be reached through an expression of a
        // type variable, even inside the declaring class.
        RegionBean region = bean;
        region.id = source.readString();
        region.name = source.readString();
        return bean;
    }
}
