/*
 * Holds a single directory path string.
 */
package app.model2;

/**
 * 目录存放的地址
 */
public final class PathItem {

    public String path;

    public PathItem(String path) {
        this.path = path;
    }
}
