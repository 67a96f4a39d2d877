package appcontext;

import android.content.Context;

/** Holds the Application context that App.onCreate stores. */
public final class AppContextHolder {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context get() {
        return context;
    }
}
