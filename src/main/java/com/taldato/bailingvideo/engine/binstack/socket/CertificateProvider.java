/*
 * Holds an input stream and turns it, on demand, into an X.509 certificate. The TLS trust checks
 * in the socket classes compare the server's certificate against the one it returns.
 */
package com.taldato.bailingvideo.engine.binstack.socket;

import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class CertificateProvider {
    private InputStream certificateInput;
    private InputStream certificateStream = null;
    private X509Certificate certificate;

    private String password;
    private String alias;

    public CertificateProvider(InputStream input, String password, String alias) {
        this.certificateInput = input;
        this.password = password;
        this.alias = alias;
    }

    public X509Certificate getCertificate() {
        try {
            // The stream is parsed only once and the result is cached for later calls. If parsing
            // fails, the method returns null and the cache stays empty, so the next call tries to
            // read the stream again.
            if (certificate == null) {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                certificate = (X509Certificate) cf.generateCertificate(certificateInput);
            }
        } catch (Exception e) {
            return null;
        }

        return certificate;
    }
}
