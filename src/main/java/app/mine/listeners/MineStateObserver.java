/*
 * Implements a LiveData string observer whose callback ignores every value it receives.
 */
package app.mine.listeners;

import androidx.lifecycle.Observer;

public final class MineStateObserver implements Observer<String> {
    @Override
    public final void onChanged(String state) {
    }
}
