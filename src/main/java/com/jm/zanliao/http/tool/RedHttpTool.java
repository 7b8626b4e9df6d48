package com.jm.zanliao.http.tool;

import com.jm.zanliao.http.HttpTool;

/**
 * One shared instance per process, built on the first getInstance call.
 */
public class RedHttpTool extends BaseHttpTool {
    private static RedHttpTool redHttpTool;

    private RedHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static RedHttpTool getInstance(HttpTool httpTool) {
        if (redHttpTool == null) redHttpTool = new RedHttpTool(httpTool);

        return redHttpTool;
    }
}
