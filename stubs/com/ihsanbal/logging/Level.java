// Stand-in for the LoggingInterceptor library's Level enum (com.ihsanbal.logging.Level), which no
// registry serves.
package com.ihsanbal.logging;

public enum Level {
    /** The level the app sets: request line and response status. */
    BASIC
}
