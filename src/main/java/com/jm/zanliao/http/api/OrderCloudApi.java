/*
 * Holds the order endpoint URLs, covering creation, paging, detail, cancel, refunds, receipt,
 * logistics and order counts, plus one freight calculation. All are the main API prefix plus a
 * path, set once at class initialization.
 */
package com.jm.zanliao.http.api;

public class OrderCloudApi extends BaseCloudApi {

    public static String ORDER_CREATE = getHttpUrl("order/create");
    public static String ORDER_PAGE = getHttpUrl("order/page");
    public static String ORDER_DETAIL = getHttpUrl("order/detail");
    public static String ORDER_CANCEL = getHttpUrl("order/cancel");
    /**
     * Cart checkout is a separate path from ORDER_CREATE.
     */
    public static String CREATE_CART = getHttpUrl("order/createCart");
    /**
     * The two refund variants are distinct paths. REFUND_LIST and CANCEL_REFUND follow them.
     */
    public static String REFUND_ONLY_MONEY = getHttpUrl("order/refundOnlyMoney");
    public static String REFUND_MONEY_GOODS = getHttpUrl("order/refundMoneyGoods");
    public static String REFUND_LIST = getHttpUrl("order/refundList");
    public static String CANCEL_REFUND = getHttpUrl("order/cancelRefund");
    public static String CONFIRM_RECEIPT = getHttpUrl("order/confirmReceipt");
    public static String CONFIRM_DEL_ORDER = getHttpUrl("order/delOrder");
    public static String REFUND_LOGISTICS_NO = getHttpUrl("order/refundLogisticsNo");//退款物流填写
    public static String ORDER_SELECTORDERLOGISTICS = getHttpUrl("order/logistics");//订单物流查询
    /**
     * An address/ path kept with the order constants. It uses the same main prefix.
     */
    public static String ADDRESS_CALCULATIONFREIGHT = getHttpUrl("address/calculationFreight");//计算运费
    public static String ORDER_ORDERNUMS = getHttpUrl("order/orderNums");//异常退款订单数

}
