// Hand-written views of activity_main for `import kotlinx.android.synthetic.main.activity_main.*`:
// the Kotlin Android Extensions plugin that generated these no longer runs.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melmemex.player.R

val Activity.nav_view: BottomNavigationView get() = findViewById(R.id.nav_view)
