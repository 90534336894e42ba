/*
 * Stand-in for Firebase Instance ID's result (Google's servers can't be had here).
 */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
