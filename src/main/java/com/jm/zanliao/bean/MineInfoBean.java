/*
 * Holds one record of numeric, text and nested-object fields behind plain getter and setter pairs,
 * and lets that record be sent between Android components through a Parcel. writeToParcel writes
 * every field in one fixed sequence, and the protected Parcel constructor reads them back in
 * exactly that sequence. CREATOR is how the platform rebuilds an instance, by calling that
 * constructor. Three nested objects, ShengBean, ShiBean and QuBean, travel inside the same parcel,
 * so those types must be Parcelable as well. No accessor checks, converts or derives anything;
 * each one only stores or returns its field.
 */
package com.jm.zanliao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The class is mutable and has no validation, so any value a setter receives is kept as given and
 * is later written to a parcel unchanged.
 */
public class MineInfoBean implements Parcelable {

    /**
     * Until a setter or the Parcel constructor assigns them, int and long fields stay 0, double
     * fields stay 0.0, and String and nested-object fields stay null.
     */
    private double income;
    private int isRecommend;
    private String img;
    private String occupation;
    private String shengId;
    private int followCount;
    /**
     * latitude and longitude are held as strings rather than numbers, and nothing in this class
     * parses or range-checks them.
     */
    private String latitude;
    private double consume;
    private String video;
    private int isMember;
    private int openTopic;
    private int isAlbumCharge;
    private String nick;
    private String otherNick;
    private double balance;
    private double price;
    private int onlineTime;
    private int topicCount;
    /**
     * id is the only long field, so it goes through writeLong and readLong; changing its type
     * means changing both of those calls together.
     */
    private long id;
    private int state;
    private String tag;
    private String longitude;
    private String img4;
    private int byFollowCount;
    private String img3;
    private String memberOutTime;
    private String img5;
    private int sex;
    private String mobile;
    private String birth;
    private int groupNum;
    private String shiId;
    private String quId;
    private String avatar;
    private int balanceVersion;
    private String accid;
    private String realName;
    private String idcard;
    private double integralBalance;
    private int grade;
    private double albumChargePrice;
    private int isCharge;
    private String otherAvatar;
    private String age;
    private int isHot;
    private int identityAuthentication;
    private String topicWall;
    private String img2;
    private String desc;
    private String img1;
    private String no;
    private String account;
    /**
     * The nested sheng, shi and qu objects sit alongside the separate String fields shengId, shiId
     * and quId, and nothing here keeps each pair in step: setting one never updates the other.
     */
    private ShengBean sheng;
    private ShiBean shi;
    private QuBean qu;
    private int hasSetNo;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getIdentityAuthentication() {
        return identityAuthentication;
    }

    public void setIdentityAuthentication(int identityAuthentication) {
        this.identityAuthentication = identityAuthentication;
    }

    /**
     * The getter returns the stored reference itself, so changes a caller makes to the returned
     * ShengBean are also seen through this object.
     */
    public ShengBean getSheng() {
        return sheng;
    }

    public void setSheng(ShengBean sheng) {
        this.sheng = sheng;
    }

    public ShiBean getShi() {
        return shi;
    }

    public void setShi(ShiBean shi) {
        this.shi = shi;
    }

    public QuBean getQu() {
        return qu;
    }

    public void setQu(QuBean qu) {
        this.qu = qu;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getShengId() {
        return shengId;
    }

    public void setShengId(String shengId) {
        this.shengId = shengId;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public double getConsume() {
        return consume;
    }

    public void setConsume(double consume) {
        this.consume = consume;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getOpenTopic() {
        return openTopic;
    }

    public void setOpenTopic(int openTopic) {
        this.openTopic = openTopic;
    }

    public int getIsAlbumCharge() {
        return isAlbumCharge;
    }

    public void setIsAlbumCharge(int isAlbumCharge) {
        this.isAlbumCharge = isAlbumCharge;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getOtherNick() {
        return otherNick;
    }

    public void setOtherNick(String otherNick) {
        this.otherNick = otherNick;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(int onlineTime) {
        this.onlineTime = onlineTime;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getImg4() {
        return img4;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public int getByFollowCount() {
        return byFollowCount;
    }

    public void setByFollowCount(int byFollowCount) {
        this.byFollowCount = byFollowCount;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getMemberOutTime() {
        return memberOutTime;
    }

    public void setMemberOutTime(String memberOutTime) {
        this.memberOutTime = memberOutTime;
    }

    public String getImg5() {
        return img5;
    }

    public void setImg5(String img5) {
        this.img5 = img5;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public String getShiId() {
        return shiId;
    }

    public void setShiId(String shiId) {
        this.shiId = shiId;
    }

    public String getQuId() {
        return quId;
    }

    public void setQuId(String quId) {
        this.quId = quId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getBalanceVersion() {
        return balanceVersion;
    }

    public void setBalanceVersion(int balanceVersion) {
        this.balanceVersion = balanceVersion;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public double getIntegralBalance() {
        return integralBalance;
    }

    public void setIntegralBalance(double integralBalance) {
        this.integralBalance = integralBalance;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public double getAlbumChargePrice() {
        return albumChargePrice;
    }

    public void setAlbumChargePrice(double albumChargePrice) {
        this.albumChargePrice = albumChargePrice;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public String getOtherAvatar() {
        return otherAvatar;
    }

    public void setOtherAvatar(String otherAvatar) {
        this.otherAvatar = otherAvatar;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public String getTopicWall() {
        return topicWall;
    }

    public void setTopicWall(String topicWall) {
        this.topicWall = topicWall;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getHasSetNo() {
        return hasSetNo;
    }

    public void setHasSetNo(int hasSetNo) {
        this.hasSetNo = hasSetNo;
    }

    /**
     * These fields are declared after the accessors above them, which Java allows. Where a field
     * is declared has no effect on the parcel layout, which comes solely from the order of the
     * calls in writeToParcel and the Parcel constructor.
     */
    private int mobileSearch;
    private int noSearch;
    private int cardSearh;
    private int qrcodeSearch;
    private int encryption;

    public int getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(int mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public int getNoSearch() {
        return noSearch;
    }

    public void setNoSearch(int noSearch) {
        this.noSearch = noSearch;
    }

    /**
     * The accessors keep the field's spelling cardSearh, so renaming the field also renames the
     * getCardSearh and setCardSearh methods that callers use.
     */
    public int getCardSearh() {
        return cardSearh;
    }

    public void setCardSearh(int cardSearh) {
        this.cardSearh = cardSearh;
    }

    public int getQrcodeSearch() {
        return qrcodeSearch;
    }

    public void setQrcodeSearch(int qrcodeSearch) {
        this.qrcodeSearch = qrcodeSearch;
    }

    public int getEncryption() {
        return encryption;
    }

    public void setEncryption(int encryption) {
        this.encryption = encryption;
    }

    public int getIsIdentify() {
        return isIdentify;
    }

    public void setIsIdentify(int isIdentify) {
        this.isIdentify = isIdentify;
    }

    public String getCustomerServiceId() {
        return customerServiceId;
    }

    public void setCustomerServiceId(String customerServiceId) {
        this.customerServiceId = customerServiceId;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    /**
     * Of these three fields, customerServiceId is written to the parcel before isIdentify, which
     * is the reverse of their declaration order here.
     */
    private int isIdentify;
    private String customerServiceId;
    private String ossUrl;
    
    /**
     * Returning 0 declares that the parcel written by this class carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence of writes is the parcel format: each call must match one read in
     * MineInfoBean(Parcel), both in type and in position. Adding, dropping or moving a line on
     * only one side makes every later read pick up the wrong bytes. For example, if the income
     * double were written after the isRecommend int, the reader would treat part of the int as
     * income, and every field after it would be misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.income);
        dest.writeInt(this.isRecommend);
        // writeString accepts null and readString returns null for it, so a null img, nick or
        // other string field comes back as null rather than as an empty string.
        dest.writeString(this.img);
        dest.writeString(this.occupation);
        dest.writeString(this.shengId);
        dest.writeInt(this.followCount);
        dest.writeString(this.latitude);
        dest.writeDouble(this.consume);
        dest.writeString(this.video);
        dest.writeInt(this.isMember);
        dest.writeInt(this.openTopic);
        dest.writeInt(this.isAlbumCharge);
        dest.writeString(this.nick);
        dest.writeString(this.otherNick);
        dest.writeDouble(this.balance);
        dest.writeDouble(this.price);
        dest.writeInt(this.onlineTime);
        dest.writeInt(this.topicCount);
        dest.writeLong(this.id);
        dest.writeInt(this.state);
        dest.writeString(this.tag);
        dest.writeString(this.longitude);
        dest.writeString(this.img4);
        dest.writeInt(this.byFollowCount);
        dest.writeString(this.img3);
        dest.writeString(this.memberOutTime);
        dest.writeString(this.img5);
        dest.writeInt(this.sex);
        dest.writeString(this.mobile);
        dest.writeString(this.birth);
        dest.writeInt(this.groupNum);
        dest.writeString(this.shiId);
        dest.writeString(this.quId);
        dest.writeString(this.avatar);
        dest.writeInt(this.balanceVersion);
        dest.writeString(this.accid);
        dest.writeString(this.realName);
        dest.writeString(this.idcard);
        dest.writeDouble(this.integralBalance);
        dest.writeInt(this.grade);
        dest.writeDouble(this.albumChargePrice);
        dest.writeInt(this.isCharge);
        dest.writeString(this.otherAvatar);
        dest.writeString(this.age);
        dest.writeInt(this.isHot);
        dest.writeInt(this.identityAuthentication);
        dest.writeString(this.topicWall);
        dest.writeString(this.img2);
        dest.writeString(this.desc);
        dest.writeString(this.img1);
        dest.writeString(this.no);
        dest.writeString(this.account);
        // writeParcelable records the nested object's class name ahead of its data, or a null
        // marker when the field is null, so a null sheng, shi or qu reads back as null. flags is
        // passed through so the nested types are written with the same flags as this object.
        dest.writeParcelable(this.sheng, flags);
        dest.writeParcelable(this.shi, flags);
        dest.writeParcelable(this.qu, flags);
        dest.writeInt(this.hasSetNo);
        dest.writeInt(this.mobileSearch);
        dest.writeInt(this.noSearch);
        dest.writeInt(this.cardSearh);
        dest.writeInt(this.qrcodeSearch);
        dest.writeInt(this.encryption);
        // customerServiceId goes before isIdentify here, and the constructor reads them in this
        // same order; keep the two sides matching if either line moves.
        dest.writeString(this.customerServiceId);
        dest.writeInt(this.isIdentify);
        dest.writeString(this.ossUrl);
    }

    /**
     * The no-argument constructor leaves every field at its default, so an object built this way
     * holds values only from whatever setters are called afterwards.
     */
    public MineInfoBean() {
    }

    /**
     * Reads are purely positional, with no field tags or version marker, so this constructor gives
     * correct values only for a parcel written by this class's writeToParcel with the same field
     * order.
     */
    protected MineInfoBean(Parcel in) {
        this.income = in.readDouble();
        this.isRecommend = in.readInt();
        this.img = in.readString();
        this.occupation = in.readString();
        this.shengId = in.readString();
        this.followCount = in.readInt();
        this.latitude = in.readString();
        this.consume = in.readDouble();
        this.video = in.readString();
        this.isMember = in.readInt();
        this.openTopic = in.readInt();
        this.isAlbumCharge = in.readInt();
        this.nick = in.readString();
        this.otherNick = in.readString();
        this.balance = in.readDouble();
        this.price = in.readDouble();
        this.onlineTime = in.readInt();
        this.topicCount = in.readInt();
        this.id = in.readLong();
        this.state = in.readInt();
        this.tag = in.readString();
        this.longitude = in.readString();
        this.img4 = in.readString();
        this.byFollowCount = in.readInt();
        this.img3 = in.readString();
        this.memberOutTime = in.readString();
        this.img5 = in.readString();
        this.sex = in.readInt();
        this.mobile = in.readString();
        this.birth = in.readString();
        this.groupNum = in.readInt();
        this.shiId = in.readString();
        this.quId = in.readString();
        this.avatar = in.readString();
        this.balanceVersion = in.readInt();
        this.accid = in.readString();
        this.realName = in.readString();
        this.idcard = in.readString();
        this.integralBalance = in.readDouble();
        this.grade = in.readInt();
        this.albumChargePrice = in.readDouble();
        this.isCharge = in.readInt();
        this.otherAvatar = in.readString();
        this.age = in.readString();
        this.isHot = in.readInt();
        this.identityAuthentication = in.readInt();
        this.topicWall = in.readString();
        this.img2 = in.readString();
        this.desc = in.readString();
        this.img1 = in.readString();
        this.no = in.readString();
        this.account = in.readString();
        // Each nested read is given that type's own class loader, so the class name recorded by
        // writeParcelable can be resolved to ShengBean, ShiBean or QuBean when the object is
        // rebuilt.
        this.sheng = in.readParcelable(ShengBean.class.getClassLoader());
        this.shi = in.readParcelable(ShiBean.class.getClassLoader());
        this.qu = in.readParcelable(QuBean.class.getClassLoader());
        this.hasSetNo = in.readInt();
        this.mobileSearch = in.readInt();
        this.noSearch = in.readInt();
        this.cardSearh = in.readInt();
        this.qrcodeSearch = in.readInt();
        this.encryption = in.readInt();
        this.customerServiceId = in.readString();
        this.isIdentify = in.readInt();
        this.ossUrl = in.readString();
    }

    /**
     * The Parcelable contract requires this public static CREATOR field, and the platform looks it
     * up by that name. createFromParcel hands the parcel to the protected constructor, and
     * newArray returns an array of the requested size in which every slot is null.
     */
    public static final Parcelable.Creator<MineInfoBean> CREATOR = new Parcelable.Creator<MineInfoBean>() {
        @Override
        public MineInfoBean createFromParcel(Parcel source) {
            return new MineInfoBean(source);
        }

        @Override
        public MineInfoBean[] newArray(int size) {
            return new MineInfoBean[size];
        }
    };
}
