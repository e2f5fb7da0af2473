// Stand-in for the Garrevo ad, analytics and push SDK (me.garrevo.android.sdk): the event names
// FcmRegistrar reports.
package me.garrevo.android.sdk.core.g;

public class LogEventNames {
    public static final String ERROR_NULL_TOKEN = "error_null_token";
    public static final String ERROR_SHORT_TOKEN = "error_short_token";
    public static final String ERROR_REGISTRATION = "error_registration";
}
