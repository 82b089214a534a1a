package androidx.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The open activities.
 */
public class u697 {
    public static Stack<Activity> Ϳ;
}
