// Stand-in for SwipeBackLayout's SwipeBackActivity (me.imid.swipebacklayout, built on the old support library):
// an AppCompatActivity; the swipe-from-the-edge-to-close gesture is left out (the app calls none of its members).
package me.imid.swipebacklayout.lib.app;

import androidx.appcompat.app.AppCompatActivity;

public class SwipeBackActivity extends AppCompatActivity {
}
