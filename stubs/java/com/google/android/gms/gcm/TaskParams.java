package com.google.android.gms.gcm;

/**
 * Stand-in for the GCM Network Manager's task parameters (play-services-gcm is not served).
 */
public class TaskParams {
}
