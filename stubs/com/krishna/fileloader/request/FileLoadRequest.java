// Stand-in for the krishna FileLoader library (a file downloader), which is not served: only the members the app calls.
package com.krishna.fileloader.request;

/**
 * One load: the address and the cache folder it goes to.
 */
public class FileLoadRequest {

    private final String uri;
    private final String directoryName;

    public FileLoadRequest(String uri, String directoryName) {
        this.uri = uri;
        this.directoryName = directoryName;
    }

    @Override
    public String toString() {
        return uri + " -> " + directoryName;
    }
}
