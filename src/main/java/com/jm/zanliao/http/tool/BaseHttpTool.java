/*
 * Holds the HttpTool that subclasses post through; its checkSessionIdNull returns false for every
 * session id.
 */
package com.jm.zanliao.http.tool;

import com.jm.zanliao.http.HttpTool;

public class BaseHttpTool {

    private String mToken;
    protected HttpTool httpTool;

    public BaseHttpTool(HttpTool httpTool) {
        this.httpTool = httpTool;
    }

    public boolean checkSessionIdNull(String sessionId) {
       return false;
    }
}
