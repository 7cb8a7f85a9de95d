// Stand-in for Google Play services (not served here): the result a failed connection hands to
// GoogleApiClient.OnConnectionFailedListener. This stand-in's sign-in does not fail.
package com.google.android.gms.common;

public class ConnectionResult {
}
