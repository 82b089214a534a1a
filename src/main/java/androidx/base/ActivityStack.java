/*
 * Holds one static stack of Activity objects shared by all code; it stays null until something
 * assigns it.
 */
package androidx.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The open activities.
 */
public class ActivityStack {
    public static Stack<Activity> activities;
}
