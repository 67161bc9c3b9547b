// Stand-in for the krishna FileLoader library (a file downloader), which is not served: only the members the app calls.
package com.krishna.fileloader.pojo;

/**
 * What a load gave: the file.
 */
public class FileResponse<T> {

    private final T body;

    public FileResponse(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }
}
