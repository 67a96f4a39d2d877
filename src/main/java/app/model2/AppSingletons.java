/*
 * Lazily creates one shared instance of this class and one shared Gson, each through a null check
 * repeated inside a lock on the class object.
 */
package app.model2;

import com.google.gson.Gson;

public final class AppSingletons {

    public static AppSingletons instance;
    public static Gson gson;

    public static AppSingletons getInstance() {
        // The second check inside the lock keeps two threads that both saw null from each creating
        // an instance.
        if (instance == null) {
            synchronized (AppSingletons.class) {
                if (instance == null) {
                    instance = new AppSingletons();
                }
            }
        }
        return instance;
    }

    public static Gson getGson() {
        if (gson == null) {
            synchronized (AppSingletons.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }

}
