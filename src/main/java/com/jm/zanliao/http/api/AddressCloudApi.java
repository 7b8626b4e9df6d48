/*
 * Holds the address and region lookup endpoint URLs. Each constant is built once, when this class
 * first initializes, by appending a relative path to BaseCloudApi's main prefix, so the prefix
 * must already be set by then.
 */
package com.jm.zanliao.http.api;

public class AddressCloudApi extends BaseCloudApi {

    public static String ADDRESS_ADD = getHttpUrl("address/add");
    public static String ADDRESS_LIST = getHttpUrl("address/list");
    public static String ADDRESS_EDIT = getHttpUrl("address/edit");
    public static String ADDRESS_DEL = getHttpUrl("address/del");

    /**
     * The four region paths sit under area/ with the same main prefix. A given path only changes
     * by editing its string here.
     */
    public static String AREA_GETCHILDREN = getHttpUrl("area/getSonList");
    public static String AREA_GETBYSHENGLIST = getHttpUrl("area/getByShengList");
    public static String AREA_GETBYSHILIST = getHttpUrl("area/getByShiList");
    public static String AREA_GETBYQULIST = getHttpUrl("area/getByQuList");
}
