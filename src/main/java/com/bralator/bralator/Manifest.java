/*
 * Custom permission names for the app, each prefixed with the package name.
 */
package com.bralator.bralator;

public final class Manifest
{
  public static final class permission
  {
    public static final String JPUSH_MESSAGE = "com.bralator.bralator.permission.JPUSH_MESSAGE";

    public static final String RECEIVE_MSG = "com.bralator.bralator.permission.RECEIVE_MSG";
  }
}
