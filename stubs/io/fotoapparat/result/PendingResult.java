// Stand-in for Fotoapparat's PendingResult: the work (decoding or saving the picture) is done when
// the result is made, and the value is handed to the whenAvailable callback on the main looper
// (null when the capture failed), or returned by await, which throws when the capture failed.
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PendingResult<T> {

    private final T value;

    PendingResult(Callable<T> work) {
        T result;
        try {
            result = work.call();
        } catch (Exception e) {
            result = null;
        }
        this.value = result;
    }

    public T await() throws ExecutionException {
        if (value == null) {
            throw new ExecutionException("No picture taken", null);
        }
        return value;
    }

    public void whenAvailable(Function1<? super T, Unit> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.invoke(value));
    }
}
