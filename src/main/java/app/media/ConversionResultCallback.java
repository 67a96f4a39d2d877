/*
 * Turns the integer result code of a ConversionTask into a ConversionCallback call. Code 0 reports
 * success with the output path given at construction, the task's cancel code reports a cancel, and
 * any other code reports failure.
 */
package app.media;

import callback.ConversionCallback;
import ffmpeg.ConversionTask;
import ffmpeg.ResultListener;

public final class ConversionResultCallback implements ResultListener {
    public final ConversionCallback callback;
    public final String path;

    public ConversionResultCallback(ConversionCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public final void apply(int returnCode) {
        if (returnCode == 0) {
            this.callback.onSuccess(path);
        } else if (returnCode == ConversionTask.RETURN_CODE_CANCEL) {
            this.callback.onCancel();
        } else {
            this.callback.onFailure();
        }
    }
}
