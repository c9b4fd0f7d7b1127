package compat;

import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompat's activity (served only as an AAR whose resources Maven can't
 * build): a plain framework Activity that every screen extends.
 */
public class BaseActivity extends Activity {
}
