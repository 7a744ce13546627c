/*
 * Holds a single shared, non-final static string naming the login activity.
 */
package com.dranenix.libbase.utils;

/**
 * Intent Action
 */
public class IntentAction {

	public static String loginAction = "com.dranenix.libbase.activity.LoginActivity";
}
