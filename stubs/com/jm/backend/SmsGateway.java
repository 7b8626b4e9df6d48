/* Stand-in for the SMS gateway the backend sends verification codes through. */
package com.jm.backend;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Keeps the last code "sent" to each account or mobile so tests can read it.
 */
public class SmsGateway {

    private final Map<String, String> last = new HashMap<>();
    private final Random random = new Random();

    public synchronized String send(String to) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        last.put(to, code);
        return code;
    }

    public synchronized String lastCode(String to) {
        return last.get(to);
    }

    /** Refuses with 验证码错误 unless code is the last one sent to to. */
    public synchronized void check(String to, String code) throws Backend.Refused {
        if (code == null || !code.equals(last.get(to))) throw new Backend.Refused("验证码错误");
    }
}
