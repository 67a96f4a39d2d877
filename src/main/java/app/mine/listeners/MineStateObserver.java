package app.mine.listeners;

import androidx.lifecycle.Observer;

import com.melmemex.player.ui.mine.MineFragment;

public final class MineStateObserver implements Observer<String> {
    @Override
    public final void onChanged(String state) {
        int task = MineFragment.DEFAULT_POSITION;
    }
}
