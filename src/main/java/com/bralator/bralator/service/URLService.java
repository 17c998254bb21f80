/*
 * Declares one base URL constant, whose trailing slash lets relative paths append.
 */
package com.bralator.bralator.service;

public interface URLService {
    String URL = "https://freightapp.example/info/";
}
