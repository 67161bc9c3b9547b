// Stand-in for the pdfium binding of the android-pdf-viewer library (a renderer), which is not served: only the members the app calls.
package com.shockwave.pdfium;

/**
 * An open PDF document; here only its links.
 */
public class PdfDocument {

    /**
     * A link in the document and the address it points at.
     */
    public static class Link {

        /**
         * pdfium's Link also carries bounds and target page.
         */
        private final String uri;

        public Link(String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }
    }
}
