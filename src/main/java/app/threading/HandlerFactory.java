package app.threading;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

/**
 * Hands out one background Handler per index, each on its own HandlerThread made on first use.
 */
public class HandlerFactory {
    private static final SparseArray<Handler> HANDLERS = new SparseArray<>();

    public static synchronized Handler getHandler(int index) {
        Handler handler = HANDLERS.get(index);
        if (handler == null) {
            HandlerThread thread = new HandlerThread("HandlerFactory-" + index);
            thread.start();
            handler = new Handler(thread.getLooper());
            HANDLERS.put(index, handler);
        }
        return handler;
    }
}
