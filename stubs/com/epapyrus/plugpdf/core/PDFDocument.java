/*
 * Stand-in for the PDF viewer SDK's document (no registry serves the SDK): opens the file with
 * Apache PDFBox and finds a keyword in a page's text.
 */
package com.epapyrus.plugpdf.core;

import android.graphics.RectF;

import java.io.File;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

public class PDFDocument {
    private final String filePath;
    private final PDDocument document;

    public PDFDocument(String filePath) throws IOException {
        this.filePath = filePath;
        document = Loader.loadPDF(new File(filePath));
    }

    public int getPageCount() { return document.getNumberOfPages(); }

    public String getFilePath() { return filePath; }

    /** One rectangle per match of the keyword on the page, null when the page can't be read. */
    public synchronized RectF[] getSearchPage(int pageIdx, String keyword, boolean includeUnAccent) {
        List<RectF> matches = new ArrayList<>();
        String key = fold(keyword, includeUnAccent);
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String text, List<TextPosition> positions) {
                    String line = fold(text, includeUnAccent);
                    for (int i = line.indexOf(key); i >= 0 && !key.isEmpty() && i + key.length() <= positions.size(); i = line.indexOf(key, i + 1)) {
                        TextPosition first = positions.get(i), last = positions.get(i + key.length() - 1);
                        matches.add(new RectF(first.getXDirAdj(), first.getYDirAdj() - first.getHeightDir(),
                                last.getXDirAdj() + last.getWidthDirAdj(), last.getYDirAdj()));
                    }
                }
            };
            stripper.setStartPage(pageIdx + 1);
            stripper.setEndPage(pageIdx + 1);
            stripper.getText(document);
        } catch (IOException e) {
            return null;
        }
        return matches.toArray(new RectF[0]);
    }

    /** Lower case, and with includeUnAccent each accented letter as its base letter; the length stays. */
    private static String fold(String text, boolean includeUnAccent) {
        StringBuilder folded = new StringBuilder();
        for (char c : text.toLowerCase().toCharArray())
            folded.append(includeUnAccent ? Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD).charAt(0) : c);
        return folded.toString();
    }
}
