/*
 * An OkHttp Dns that caches system lookups per host name in a concurrent map. Each entry stays
 * fresh for ten minutes, and the one shared instance comes from getInstance.
 */
package com.evsalia.secretchat.api;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * The clients' DNS: answers from a ten-minute cache, otherwise from the system resolver.
 */
public final class HttpDnsResolver implements Dns {
    /**
     * Ten minutes in milliseconds, which is 600,000.
     */
    private static final long TTL_MILLIS = 10 * 60 * 1000;
    private static HttpDnsResolver instance;
    private final Map<String, Entry> cache = new ConcurrentHashMap<>();

    private static final class Entry {
        final List<InetAddress> addresses;
        final long expires;

        Entry(List<InetAddress> addresses, long expires) {
            this.addresses = addresses;
            this.expires = expires;
        }
    }

    public static synchronized HttpDnsResolver getInstance(Context context) {
        if (instance == null) {
            instance = new HttpDnsResolver();
        }
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Entry entry = cache.get(hostname);
        // An entry counts as stale once its expiry time is before now. If the system resolver
        // throws UnknownHostException, that exception propagates and nothing is cached.
        if (entry == null || entry.expires < System.currentTimeMillis()) {
            // Two threads missing the same host can both resolve it, and the later put replaces
            // the earlier entry.
            entry = new Entry(Dns.SYSTEM.lookup(hostname), System.currentTimeMillis() + TTL_MILLIS);
            cache.put(hostname, entry);
        }
        return entry.addresses;
    }
}
