package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for androidx.appcompat.app.AppCompatActivity: the app's activity base, with the support
 * FragmentManager and Lifecycle of FragmentActivity.
 */
public class AppCompatActivity extends FragmentActivity {
}
