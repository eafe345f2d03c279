/*
 * Builds a full request address by plain concatenation of a base and a path.
 */
package com.tellalin.titaniumdioxide.config;

/**
 * Addresses of the server requests: the API base, read from the system property
 * "titaniumdioxide.api" (the start and the tests set it to the stand-in server), else the
 * production address, followed by the request path.
 */
public class InterfaceUrl {

    public static String getInterfaceUrl(String path) {
        // The property is read on each call, and the path is appended as given, so it must carry
        // its own leading slash.
        return System.getProperty("titaniumdioxide.api", "https://api.company.example/titaniumdioxideapi") + path;
    }
}
