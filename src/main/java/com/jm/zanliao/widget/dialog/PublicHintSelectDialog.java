package com.jm.zanliao.widget.dialog;

/**
 * A hint dialog with two choices; the recharge screen only declares one.
 */
public class PublicHintSelectDialog {
}
