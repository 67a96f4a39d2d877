/*
 * Bundles data with the encoder and options used to write it; SourceGenerator puts it into the
 * disk cache.
 */
package app.loader;

import app.options.FileEncoder;
import app.options.Options;

public final class FetchRequest<DataType> {
    public final FileEncoder<DataType> fetcher;
    public final DataType data;
    public final Options options;

    public FetchRequest(FileEncoder<DataType> fetcher, DataType data, Options options) {
        this.fetcher = fetcher;
        this.data = data;
        this.options = options;
    }
}
