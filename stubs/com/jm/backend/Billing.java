/* Stand-in for the payment providers (WeChat Pay, Alipay, the HuiJu and Adapay card channels): billing. */
package com.jm.backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Orders the backend opened for payment. Payments answer unpaid unless a test sets paid; a paid order
 * notifies the backend (its onPaid runs once).
 */
public final class Billing {

    public static volatile boolean paid;
    private static final Map<String, Runnable> orders = new HashMap<>();

    private Billing() {
    }

    static synchronized void reset() {
        paid = false;
        orders.clear();
    }

    static synchronized void open(String orderId, Runnable onPaid) {
        orders.put(orderId, onPaid);
    }

    /** Pays an open order: true only when payments go through. */
    public static boolean pay(String orderId) {
        Runnable onPaid;
        synchronized (Billing.class) {
            onPaid = paid ? orders.remove(orderId) : null;
        }
        if (onPaid != null) onPaid.run();
        return onPaid != null;
    }
}
