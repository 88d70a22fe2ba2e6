package com.appnext.core;

/**
 * Stand-in for the Appnext error handed to a banner listener.
 */
public class AppnextError {
}
