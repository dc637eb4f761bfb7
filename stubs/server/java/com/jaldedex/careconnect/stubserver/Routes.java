package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): one area's routes.

/**
 * One area of the stand-in server. A class named {@code *Routes} in this package with a public
 * no-argument constructor is found and registered by {@link StubServer#start} without any list
 * to edit; it adds its routes with {@link StubServer#route}.
 */
public interface Routes {
    void register(StubServer server);
}
