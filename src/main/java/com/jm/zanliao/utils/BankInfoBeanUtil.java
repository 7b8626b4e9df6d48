package com.jm.zanliao.utils;

/**
 * The bank of a card number, by its leading digits (BIN), from a small table; null when none matches.
 */
public class BankInfoBeanUtil {

    /** BIN, bank name, bank code. */
    private static final String[][] BINS = {
            {"622202", "工商银行", "ICBC"}, {"621226", "工商银行", "ICBC"},
            {"621700", "建设银行", "CCB"}, {"436742", "建设银行", "CCB"},
            {"622848", "农业银行", "ABC"}, {"622845", "农业银行", "ABC"},
            {"621661", "中国银行", "BOC"}, {"456351", "中国银行", "BOC"},
            {"622588", "招商银行", "CMB"}, {"621483", "招商银行", "CMB"},
    };

    private String bankName;
    private String bankCode;

    public BankInfoBeanUtil(String cardNumber) {
        for (String[] bin : BINS) {
            if (cardNumber != null && cardNumber.startsWith(bin[0])) {
                bankName = bin[1];
                bankCode = bin[2];
                return;
            }
        }
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }
}
