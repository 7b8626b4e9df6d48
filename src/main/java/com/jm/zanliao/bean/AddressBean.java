/*
 * Holds one address and carries it between screens as a Parcelable. writeToParcel and CREATOR
 * handle all nine fields in the same order, so any new field must go into both at the same
 * position. id, name, mobile, address and isChoice have no setters; CREATOR fills them directly.
 */
package com.jm.zanliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address (address/list); isChoice 1 marks the default one.
 */
public class AddressBean implements Parcelable {

    private long id;
    private String name;
    private String mobile;
    private String address;
    private String sheng;
    private String shi;
    private String qu;
    private int isChoice;
    private String areaId;

    public AddressBean() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getQu() {
        return qu;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public int getIsChoice() {
        return isChoice;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order, which CREATOR reads back identically: a long, six strings, an int, then a
        // string.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeString(sheng);
        dest.writeString(shi);
        dest.writeString(qu);
        dest.writeInt(isChoice);
        dest.writeString(areaId);
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            // The nested CREATOR may assign private fields because it is declared inside
            // AddressBean. The no-arg constructor plus direct writes therefore rebuilds the whole
            // object.
            AddressBean bean = new AddressBean();
            bean.id = in.readLong();
            bean.name = in.readString();
            bean.mobile = in.readString();
            bean.address = in.readString();
            bean.sheng = in.readString();
            bean.shi = in.readString();
            bean.qu = in.readString();
            bean.isChoice = in.readInt();
            bean.areaId = in.readString();
            return bean;
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
