/*
 * Builds form-parameter maps for shipping-address and region requests and posts them through the
 * shared HttpTool, which hands each response to the caller's ResultListener. One instance is
 * created lazily on the first getInstance call and kept in a static field. Each address method
 * first calls the inherited checkSessionIdNull guard and returns without sending anything if it
 * reports true. The region lookups skip that guard. The city and district lists take the parent
 * region's id as the parentId parameter.
 */
package com.jm.zanliao.http.tool;

import android.text.TextUtils;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.zanliao.http.HttpTool;
import com.jm.zanliao.http.api.AddressCloudApi;

import java.util.HashMap;
import java.util.Map;

public class AddressHttpTool extends BaseHttpTool {
    private static AddressHttpTool addressHttpTool;

    private AddressHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static AddressHttpTool getInstance(HttpTool httpTool) {
        // Only the HttpTool from the first call is stored; every later call gets the same object
        // back and ignores the HttpTool it passes.
        if (addressHttpTool == null) addressHttpTool = new AddressHttpTool(httpTool);

        return addressHttpTool;
    }


    /**地址添加*/
    public void httpAddressAdd(String sessionId, String name, String mobile, String code,
                               String sheng, String shi, String qu, String address,
                               int isChoice, String areaId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        // Optional text fields are sent only when they are non-null and non-empty, so a blank
        // value is left out rather than posted as an empty parameter.
        if(!TextUtils.isEmpty(name)){
            map.put("name", name);
        }
        if(!TextUtils.isEmpty(mobile)){
            map.put("mobile", mobile);
        }
        if(!TextUtils.isEmpty(code)){
            map.put("code", code);
        }
        if(!TextUtils.isEmpty(sheng)){
            map.put("sheng", sheng);
        }
        if(!TextUtils.isEmpty(shi)){
            map.put("shi", shi);
        }
        if(!TextUtils.isEmpty(qu)){
            map.put("qu", qu);
        }
        if(!TextUtils.isEmpty(address)){
            map.put("address", address);
        }
        // isChoice is a primitive and is always sent as decimal text, so 0 becomes "0".
        map.put("isChoice", String.valueOf(isChoice));
        // Unlike the other fields, areaId is tested only for null, so an empty areaId is still
        // sent as areaId="". httpAddressEdit below leaves it out in that case.
        if(areaId!=null){
            map.put("areaId", areaId);
        }
        httpTool.httpLoadPost(AddressCloudApi.ADDRESS_ADD, map, resultListener);
    }

    /**地址列表*/
    public void httpAddressList(String sessionId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty parameter map and goes through httpLoadPostSaveData rather than
        // httpLoadPost.
        httpTool.httpLoadPostSaveData(AddressCloudApi.ADDRESS_LIST, map, resultListener);
    }

    /**地址编辑*/
    public void httpAddressEdit(String sessionId, long id, String name, String mobile,
                                String code, String sheng, String shi, String qu, String address,
                                int isChoice, String areaId, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        // The record id is always sent so the request names which address to change; the remaining
        // fields follow the same omit-when-empty rule as httpAddressAdd.
        map.put("id", String.valueOf(id));
        if(!TextUtils.isEmpty(name)){
            map.put("name", name);
        }
        if(!TextUtils.isEmpty(mobile)){
            map.put("mobile", mobile);
        }
        if(!TextUtils.isEmpty(code)){
            map.put("code", code);
        }
        if(!TextUtils.isEmpty(sheng)){
            map.put("sheng", sheng);
        }
        if(!TextUtils.isEmpty(shi)){
            map.put("shi", shi);
        }
        if(!TextUtils.isEmpty(qu)){
            map.put("qu", qu);
        }
        if(!TextUtils.isEmpty(address)){
            map.put("address", address);
        }
        map.put("isChoice", String.valueOf(isChoice));
        // Here an empty areaId is left out, whereas httpAddressAdd still sends it.
        if(!TextUtils.isEmpty(areaId)){
            map.put("areaId", areaId);
        }
        httpTool.httpLoadPost(AddressCloudApi.ADDRESS_EDIT, map, resultListener);
    }

    /**地址删除*/
    public void httpAddressDel(String sessionId, long id, ResultListener resultListener) {
        if (checkSessionIdNull(sessionId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        httpTool.httpLoadPost(AddressCloudApi.ADDRESS_DEL, map, resultListener);
    }

    /**地区--省级列表*/
    public void httpAreaGetByShengList(ResultListener resultListener) {
        // The province list needs no session check and no parameters.
        HashMap<String, String> map = new HashMap<>();
        httpTool.httpLoadPost(AddressCloudApi.AREA_GETBYSHENGLIST, map, resultListener);
    }

    /**地区--市级列表*/
    public void httpAreaGetByShiList(String id, ResultListener resultListener) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf on a String returns it unchanged, but a null id becomes the text "null"
        // instead of being omitted.
        map.put("parentId", String.valueOf(id));
        httpTool.httpLoadPost(AddressCloudApi.AREA_GETBYSHILIST, map, resultListener);
    }

    /**地区--区级列表*/
    public void httpAreaGetByQuList(String id, ResultListener resultListener) {
        Map<String, String> map = new HashMap<>();
        // Same parentId handling as the city list, including a null id being sent as "null".
        map.put("parentId", String.valueOf(id));
        httpTool.httpLoadPost(AddressCloudApi.AREA_GETBYQULIST, map, resultListener);
    }
}
