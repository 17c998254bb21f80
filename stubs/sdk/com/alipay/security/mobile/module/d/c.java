// Stand-in for the Alipay SDK's bundled security module (com.alipay.security.mobile.module.d.c): the
// background task that b.a() starts; it runs b's upload-and-clean-up of the log directory.
package com.alipay.security.mobile.module.d;

final class c implements Runnable {

    private final b a;

    c(b logs) {
        this.a = logs;
    }

    @Override
    public void run() {
        a.b();
    }
}
