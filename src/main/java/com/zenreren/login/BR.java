package com.zenreren.login;

/**
 * Variable ids used by bindings; 0 (_all) stands for every variable.
 */
public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int data = 2;

  public static final int item = 3;

  public static final int presenter = 4;

  public static final int remind = 5;

  public static final int title = 6;

  public static final int viewmodel = 7;

  public static final int vm = 8;
}
