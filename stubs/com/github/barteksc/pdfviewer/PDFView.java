// Stand-in for the android-pdf-viewer library (a renderer), which is not served: only the members the app calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain layout in place of the PDF renderer: a document given to it is kept but not drawn,
 * except its links (URI link annotations), one line each, which tell the link handler when tapped.
 */
public class PDFView extends RelativeLayout {

    private static final Pattern URI_LINK = Pattern.compile("/URI\\s*\\(([^)]*)\\)");

    private File file;
    private LinkHandler linkHandler;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Collects the options of one document; load() hands the document to the view.
     */
    public class Configurator {

        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * This option and the next three are ignored in this stub, as no page is drawn, so the
         * page-error listener is never called.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            return this;
        }

        public Configurator linkHandler(LinkHandler linkHandler) {
            PDFView.this.linkHandler = linkHandler;
            return this;
        }

        public void load() {
            PDFView.this.file = file;
            showLinks();
        }
    }

    private void showLinks() {
        removeAllViews();
        LinearLayout lines = new LinearLayout(getContext());
        lines.setOrientation(LinearLayout.VERTICAL);
        addView(lines);
        String text;
        try {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            // An unreadable file leaves the view empty and no error is reported.
            return;
        }
        Matcher link = URI_LINK.matcher(text);
        // Only plain, uncompressed "/URI (...)" text is matched, so links inside compressed
        // streams, or with a ")" in the URI, give no line.
        while (link.find()) {
            final String uri = link.group(1);
            TextView line = new TextView(getContext());
            line.setText(uri);
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (linkHandler != null) {
                        linkHandler.handleLinkEvent(new LinkTapEvent(new PdfDocument.Link(uri)));
                    }
                }
            });
            lines.addView(line);
        }
    }
}
