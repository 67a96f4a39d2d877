package callback;

/** The outcome of an MP3 conversion. */
public interface ConversionCallback {
    void onSuccess(String path);

    void onFailure();

    void onCancel();
}
