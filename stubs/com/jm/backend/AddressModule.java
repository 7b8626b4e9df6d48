/* Stand-in for the app's backend server: addresses and regions. */
package com.jm.backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Endpoints for addresses and regions. Regions: area/getByShengList (provinces), area/getByShiList and
 * area/getByQuList (children of parentId), each a list of {id, name}.
 */
public class AddressModule implements Module {

    /** id, name, parent id ("" for a province). */
    private static final String[][] AREAS = {
            {"110000", "北京市", ""}, {"110100", "北京市", "110000"},
            {"110105", "朝阳区", "110100"}, {"110108", "海淀区", "110100"},
            {"440000", "广东省", ""}, {"440100", "广州市", "440000"}, {"440300", "深圳市", "440000"},
            {"440104", "越秀区", "440100"}, {"440106", "天河区", "440100"},
            {"440304", "福田区", "440300"}, {"440305", "南山区", "440300"},
    };

    @Override
    public void install(Backend backend) {
        Backend.Api children = new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                String parent = call.get("parentId") == null ? "" : call.get("parentId");
                JSONArray list = new JSONArray();
                for (String[] area : AREAS) {
                    if (area[2].equals(parent)) list.put(new JSONObject().put("id", area[0]).put("name", area[1]));
                }
                return list;
            }
        };
        backend.open(Backend.API + "area/getByShengList", children);
        backend.open(Backend.API + "area/getByShiList", children);
        backend.open(Backend.API + "area/getByQuList", children);
    }
}
