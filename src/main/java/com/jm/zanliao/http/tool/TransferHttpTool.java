package com.jm.zanliao.http.tool;

import com.jm.zanliao.http.HttpTool;

/**
 * One shared instance per process, built on the first getInstance call.
 */
public class TransferHttpTool extends BaseHttpTool {
    private static TransferHttpTool transferHttpTool;

    private TransferHttpTool(HttpTool httpTool) {
        super(httpTool);
    }

    public static TransferHttpTool getInstance(HttpTool httpTool) {
        if (transferHttpTool == null) transferHttpTool = new TransferHttpTool(httpTool);

        return transferHttpTool;
    }
}
