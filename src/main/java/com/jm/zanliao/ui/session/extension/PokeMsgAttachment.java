/*
 * Poke message holding one content string, type 4.
 */
package com.jm.zanliao.ui.session.extension;

/**
 * 戳一戳
 */
public class PokeMsgAttachment extends CustomAttachment {
    private String content;

    public String getContent() {
        return content;
    }
}
