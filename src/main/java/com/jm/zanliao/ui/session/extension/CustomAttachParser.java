/*
 * Converts between {"type":N,"data":{...}} strings and CustomAttachment subclasses. The position
 * in TYPES is the type number. parse reads the type, rejects numbers outside the list and lets
 * Gson fill the matching class from "data". packData does the reverse, looking up the object's
 * class index.
 */
package com.jm.zanliao.ui.session.extension;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import java.util.Arrays;
import java.util.List;

/**
 * 自定义消息解析器，type 为下列常量
 */
public class CustomAttachParser implements MsgAttachmentParser {
    public static final int TYPE_RED_PACKET = 1;
    public static final int TYPE_RED_PACKET_TIP = 2;
    public static final int TYPE_PAY = 3;
    public static final int TYPE_POKE = 4;
    public static final int TYPE_NOT_FRIEND_TIP = 5;
    public static final int TYPE_TRANSFER = 6;
    public static final int TYPE_CARD = 7;

    /**
     * The null at index 0 makes each index equal its TYPE_ constant, so this order must follow the
     * constants. For example, type 6 maps to TransferAttachment.
     */
    private static final List<Class<? extends CustomAttachment>> TYPES = Arrays.asList(null,
            RedPacketAttachment.class, RedPacketTipAttachment.class, PayAttachment.class, PokeMsgAttachment.class,
            NotFriendTipAttachment.class, TransferAttachment.class, CardMsgAttachment.class);
    private static final Gson GSON = new Gson();

    @Override
    public MsgAttachment parse(String attach) {
        JsonObject json = JsonParser.parseString(attach).getAsJsonObject();
        int type = json.get("type").getAsInt();
        // 0, negative numbers and anything from 8 up return null.
        if (type <= 0 || type >= TYPES.size()) {
            return null;
        }
        // Gson fills private fields by reflection, which is why most attachments have getters
        // only.
        return GSON.fromJson(json.get("data"), TYPES.get(type));
    }

    public static String packData(CustomAttachment attachment) {
        JsonObject json = new JsonObject();
        // A class missing from the list gets index -1, which parse rejects.
        json.addProperty("type", TYPES.indexOf(attachment.getClass()));
        json.add("data", GSON.toJsonTree(attachment));
        return json.toString();
    }
}
