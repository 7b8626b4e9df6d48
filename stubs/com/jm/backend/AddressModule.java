/* Stand-in for the app's backend server: addresses and regions. */
package com.jm.backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Endpoints for addresses and regions. Regions (seeded in store.areas): area/getByShengList (provinces),
 * area/getByShiList and area/getByQuList (children of parentId), each a list of {id, name}.
 */
public class AddressModule implements Module {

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
    }
}
