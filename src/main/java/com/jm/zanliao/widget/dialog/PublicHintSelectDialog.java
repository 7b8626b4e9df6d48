package com.jm.zanliao.widget.dialog;

/**
 * A hint with a choice; ChargeMoneyAct only declares a field of it.
 */
public class PublicHintSelectDialog {
}
