package com.garrolor.safe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * The permission string is the application id followed by ".permission.JPUSH_MESSAGE".
   */
  public static final class permission {
    /**
     * Permission to receive JPush messages.
     */
    public static final String JPUSH_MESSAGE="com.garrolor.safe.permission.JPUSH_MESSAGE";
  }
}
