// Stand-in for Play services' com.google.android.gms.common.api.Status (not served), with the status
// code and message under the obfuscated names D and E that the library copy
// app.api.status.ApiStatusException reads; not the real library.
package com.google.android.gms.common.api;

public class Status {
    public int D;
    public String E;
}
