/*
 * Wraps the platform's default TLS socket factory and changes only which protocols its sockets
 * enable. Each createSocket overload lets the wrapped factory build the socket, then passes it
 * through enableTls, so the change applies whichever overload the HTTP client calls. Cipher suite
 * queries go straight to the wrapped factory.
 */
package com.example.lf.applibrary.engine;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory of the default TLS context that also enables TLSv1.1 and TLSv1.2 on every socket
 * it makes (older Android versions support them but leave them off).
 * The wrapped factory is kept in the field {@code delegate}: OkHttp's one-argument
 * sslSocketFactory looks for a field of that name to find the trust manager.
 */
public class SSLSocketFactoryCompat extends SSLSocketFactory {
    private static final String[] TLS_V11_V12 = {"TLSv1.1", "TLSv1.2"};

    private final SSLSocketFactory delegate;

    public SSLSocketFactoryCompat() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make init use the platform defaults,
        // so server certificates are checked against the system trust store.
        sslContext.init(null, null, null);
        delegate = sslContext.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // The layered form wraps an already connected socket, such as a proxy tunnel; autoClose
        // decides whether closing the TLS socket also closes that one.
        return enableTls(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Only adds protocols: those already enabled stay on, one the socket does not support is
     * skipped so setEnabledProtocols does not throw, and a non-TLS socket is returned untouched.
     * Example: supported [TLSv1, TLSv1.1, TLSv1.2] and enabled [TLSv1] give [TLSv1, TLSv1.1,
     * TLSv1.2].
     */
    private Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
            List<String> enabled = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
            for (String protocol : TLS_V11_V12) {
                if (supported.contains(protocol) && !enabled.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        return socket;
    }
}
