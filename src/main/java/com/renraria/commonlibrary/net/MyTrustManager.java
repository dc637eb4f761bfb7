/*
 * Wraps the platform's default X509TrustManager, built once in the constructor, and forwards the
 * two chain checks and the issuer query to it unchanged.
 */
package com.renraria.commonlibrary.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts the certificate chains that the platform's certificate authorities sign.
 */
public class MyTrustManager implements X509TrustManager {
    private final X509TrustManager platform;

    public MyTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default set of certificate
            // authorities.
            factory.init((KeyStore) null);
            // Takes the first manager the factory returns and casts it to X509TrustManager.
            platform = (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            // An algorithm or key-store failure becomes an unchecked exception, so construction
            // fails rather than leaving the final field unassigned.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A CertificateException from the default manager propagates unchanged, so the chain is
        // rejected.
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
