/*
 * Carries a card's holder, bank and account between screens as a Parcelable. writeToParcel writes
 * five fields, and the protected Parcel constructor that CREATOR calls reads them back in the same
 * order. id has no setter; the other four fields have setters.
 */
package com.jm.zanliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bound bank card (bank/card/queryBankCardPage), also carried between the add-card screens.
 */
public class BankCardBean implements Parcelable {

    private long id;
    private String realName;
    private String bankName;
    private String bankCode;
    private String bankAccount;

    public BankCardBean() {
    }

    public long getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(realName);
        dest.writeString(bankName);
        dest.writeString(bankCode);
        dest.writeString(bankAccount);
    }

    /**
     * Reads a long, then four strings. Changing this or writeToParcel alone misaligns every field
     * after the change.
     */
    protected BankCardBean(Parcel in) {
        id = in.readLong();
        realName = in.readString();
        bankName = in.readString();
        bankCode = in.readString();
        bankAccount = in.readString();
    }

    public static final Creator<BankCardBean> CREATOR = new Creator<BankCardBean>() {
        @Override
        public BankCardBean createFromParcel(Parcel source) {
            return new BankCardBean(source);
        }

        @Override
        public BankCardBean[] newArray(int size) {
            return new BankCardBean[size];
        }
    };
}
