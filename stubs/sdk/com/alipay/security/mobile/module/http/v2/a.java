// Stand-in for the Alipay SDK's bundled security module (com.alipay.security.mobile.module.http.v2.a):
// the uploader d.b sends a log through; a(json) answers whether the upload succeeded. The module's
// HTTP client implements it; no server of Alipay's is reachable here, so nothing in this build does.
package com.alipay.security.mobile.module.http.v2;

public interface a {

    boolean a(String json);
}
