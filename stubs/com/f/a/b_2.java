// Stand-in for the LoggingInterceptor library's Level enum (com.ihsanbal.logging.Level), which no
// registry serves; named as the app's build names it.
package com.f.a;

public enum b_2 {
    /** The level the app sets: request line and response status. */
    aXO
}
