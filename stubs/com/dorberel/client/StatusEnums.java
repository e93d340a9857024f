// Stand-in for the Bitmoji SDK's model client (com.dorberel.client), a JNI bridge that is not published.
package com.dorberel.client;

public enum StatusEnums { SUCCESS, FAILEDGENERIC, FAILEDNETWORK, FAILEDDISK }
