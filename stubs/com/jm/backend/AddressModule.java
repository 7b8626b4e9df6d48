/* Stand-in for the app's backend server: addresses and regions. */
package com.jm.backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Endpoints for addresses and regions. Delivery addresses (store.addresses): address/list, add, edit
 * (by id, the fields sent) and del. Regions (seeded in store.areas): area/getByShengList (provinces),
 * area/getByShiList and area/getByQuList (children of parentId), each a list of {id, name}.
 */
public class AddressModule implements Module {

    private static final String[] FIELDS = {"name", "mobile", "code", "sheng", "shi", "qu", "address", "isChoice", "areaId"};
    private long nextId = 1;

    @Override
    public void install(final Backend backend) {
        Backend.Api children = new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                String parent = call.get("parentId") == null ? "" : call.get("parentId");
                JSONArray list = new JSONArray();
                for (int i = 0; i < backend.store.areas.length(); i++) {
                    JSONArray area = backend.store.areas.getJSONArray(i);
                    if (area.getString(2).equals(parent)) {
                        list.put(new JSONObject().put("id", area.getString(0)).put("name", area.getString(1)));
                    }
                }
                return list;
            }
        };
        backend.open(Backend.API + "area/getByShengList", children);
        backend.open(Backend.API + "area/getByShiList", children);
        backend.open(Backend.API + "area/getByQuList", children);
        backend.post(Backend.API + "address/list", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                JSONArray list = new JSONArray();
                for (JSONObject address : backend.store.addresses) {
                    if (address.getString("accid").equals(call.user.accid())) list.put(address);
                }
                return list;
            }
        });
        backend.post(Backend.API + "address/add", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                if (call.get("name") == null || call.get("mobile") == null || call.get("address") == null) {
                    throw new Backend.Refused("请填写完整的收货信息");
                }
                JSONObject address = copy(call, new JSONObject().put("id", nextId++).put("accid", call.user.accid()));
                backend.store.addresses.add(address);
                return address;
            }
        });
        backend.post(Backend.API + "address/edit", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                return copy(call, find(backend.store, call));
            }
        });
        backend.post(Backend.API + "address/del", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                backend.store.addresses.remove(find(backend.store, call));
                return null;
            }
        });
    }

    private static JSONObject copy(Backend.Call call, JSONObject address) throws Exception {
        for (String field : FIELDS) {
            if (call.get(field) != null) address.put(field, call.get(field));
        }
        return address;
    }

    private static JSONObject find(Store store, Backend.Call call) throws Exception {
        for (JSONObject address : store.addresses) {
            if (String.valueOf(address.get("id")).equals(call.get("id")) && address.getString("accid").equals(call.user.accid())) {
                return address;
            }
        }
        throw new Backend.Refused("地址不存在");
    }
}
