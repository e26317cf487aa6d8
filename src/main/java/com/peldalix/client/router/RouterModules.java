package com.peldalix.client.router;

/**
 * Router settings handed to the router at start-up: whether the router's debug modules (its log and
 * debug mode) are switched on. Off in the shipped app.
 */
public class RouterModules {

    public static boolean modules = false;
}
