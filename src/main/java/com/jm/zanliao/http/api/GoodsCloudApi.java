/*
 * Holds the goods, shopping-cart and shop home ad endpoint URLs. Each is the main API prefix plus
 * a path, computed once at class initialization.
 */
package com.jm.zanliao.http.api;

public class GoodsCloudApi extends BaseCloudApi {


    // 商品
    public static String GOODS_PAGE = getHttpUrl("goods/page");// 商品分页
    public static String ADD_CART = getHttpUrl("goods/addCart");// 添加购物车
    public static String PAGE_CART = getHttpUrl("goods/pageCart");// 购物车分页
    public static String EDIT_CART = getHttpUrl("goods/editCart");// 编辑购物车
    public static String DEL_CART = getHttpUrl("goods/delCart");// 删除购物车
    public static String SUM_CART_NUM = getHttpUrl("goods/sumCartNum");// 购物车商品数量
    public static String GOODS_DETAIL = getHttpUrl("goods/detail");// 商品详情


    /**
     * Label, search-word and marketing lookups. Each is a separate path under goods/.
     */
    public static String GOODS_GOODS_LABEL = getHttpUrl("goods/goodsLabel");// 获取商品标签
    public static String GOODS_RECOMMENDGOODSLABEL = getHttpUrl("goods/recommendGoodsLabel");// 获取推荐商品标签
    public static String GOODS_HOT_SEARCH = getHttpUrl("goods/hostWords");// 获取热门搜索词
    public static String GOODS_LIST_MARKETING = getHttpUrl("goods/listMarketing");// 获取商品营销列表
    public static String GOODS_PAGE_GOODS_BY_MARKETING = getHttpUrl("goods/pageGoodsByMarketing");// 分页查询营销商品
    /**
     * Same path as DEL_CART above, so the two constants hold identical URLs. Changing one does not
     * change the other.
     */
    public static String GOODS_DELCART = getHttpUrl("goods/delCart");// 删除购物车
    public static String GOODS_SERVICELABELS = getHttpUrl("goods/serviceLabels");// 系统默认商品服务类标签
    /**
     * Lives under shop/ rather than goods/, though it is kept in this class.
     */
    public static String SHOP_INDEX_ADS = getHttpUrl("shop/index/ads");// 商城首页广告



}
