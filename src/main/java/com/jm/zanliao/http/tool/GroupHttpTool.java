package com.jm.zanliao.http.tool;

import com.jm.zanliao.http.HttpTool;

/**
 * One shared instance per process, built on the first getInstance call.
 */
public class GroupHttpTool extends BaseHttpTool {
    private static GroupHttpTool groupHttpTool;

    private GroupHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static GroupHttpTool getInstance(HttpTool httpTool) {
        if (groupHttpTool == null) groupHttpTool = new GroupHttpTool(httpTool);

        return groupHttpTool;
    }
}
